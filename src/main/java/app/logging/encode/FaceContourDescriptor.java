package app.logging.encode;

/**
 * Encoder for face-contour detection with six fields, tagged 1 to 6.
 */
final class FaceContourDescriptor implements encoders.ObjectEncoder {
	/**
	 * Single shared instance; the private constructor keeps it the only one.
	 */
	static final FaceContourDescriptor INSTANCE = new FaceContourDescriptor();
	private static final encoders.FieldDescriptor errorCodeDescriptor;
	private static final encoders.FieldDescriptor isColdCallDescriptor;
	private static final encoders.FieldDescriptor imageInfoDescriptor;
	private static final encoders.FieldDescriptor detectorOptionsDescriptor;
	private static final encoders.FieldDescriptor contourDetectedFacesDescriptor;
	private static final encoders.FieldDescriptor nonContourDetectedFacesDescriptor;

	private FaceContourDescriptor() {
	}

	@Override
	public final void apply(Object obj, Object contextObj) {
		android.support.v4.media.OooO00o_2.OooO00o(obj);
		// The context must be an encoders.ObjectEncoderContext, or this cast throws
		// ClassCastException.
		encoders.ObjectEncoderContext context = (encoders.ObjectEncoderContext) contextObj;
		throw null;
	}

	static {
		// Tags 1 to 4 match FaceDetectionDescriptor's field order. Tags 5 and 6 split detected
		// faces into contour and non-contour counts.
		encoders.FieldDescriptor.FieldDescriptorBuilder builder2 = encoders.FieldDescriptor.builder("errorCode");
		ProtobufTagBuilder builder3 = new ProtobufTagBuilder();
		builder3.tag(1);
		errorCodeDescriptor = builder2.withProperty(builder3.build()).build();
		encoders.FieldDescriptor.FieldDescriptorBuilder builder4 = encoders.FieldDescriptor.builder("isColdCall");
		ProtobufTagBuilder builder5 = new ProtobufTagBuilder();
		builder5.tag(2);
		isColdCallDescriptor = builder4.withProperty(builder5.build()).build();
		encoders.FieldDescriptor.FieldDescriptorBuilder builder6 = encoders.FieldDescriptor.builder("imageInfo");
		ProtobufTagBuilder builder7 = new ProtobufTagBuilder();
		builder7.tag(3);
		imageInfoDescriptor = builder6.withProperty(builder7.build()).build();
		encoders.FieldDescriptor.FieldDescriptorBuilder builder8 = encoders.FieldDescriptor.builder("detectorOptions");
		ProtobufTagBuilder builder9 = new ProtobufTagBuilder();
		builder9.tag(4);
		detectorOptionsDescriptor = builder8.withProperty(builder9.build()).build();
		// New fields must take tag 7 or above; reusing 5 or 6 would mix up the two face counts in
		// data written earlier.
		encoders.FieldDescriptor.FieldDescriptorBuilder builder10 = encoders.FieldDescriptor.builder("contourDetectedFaces");
		ProtobufTagBuilder builder11 = new ProtobufTagBuilder();
		builder11.tag(5);
		contourDetectedFacesDescriptor = builder10.withProperty(builder11.build()).build();
		encoders.FieldDescriptor.FieldDescriptorBuilder builder12 = encoders.FieldDescriptor.builder("nonContourDetectedFaces");
		ProtobufTagBuilder builder13 = new ProtobufTagBuilder();
		builder13.tag(6);
		nonContourDetectedFacesDescriptor = builder12.withProperty(builder13.build()).build();
	}
}
