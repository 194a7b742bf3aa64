package app.logging.encode;

/**
 * Encoder for face detection with four fields, tagged 1 to 4.
 */
final class FaceDetectionDescriptor implements encoders.ObjectEncoder {
	static final FaceDetectionDescriptor INSTANCE = new FaceDetectionDescriptor();
	private static final encoders.FieldDescriptor errorCodeDescriptor;
	private static final encoders.FieldDescriptor isColdCallDescriptor;
	private static final encoders.FieldDescriptor imageInfoDescriptor;
	private static final encoders.FieldDescriptor detectorOptionsDescriptor;

	private FaceDetectionDescriptor() {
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
		// Tags 1 to 4 must stay stable. The same names and order appear in the first four tags of
		// FaceContourDescriptor.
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
	}
}
