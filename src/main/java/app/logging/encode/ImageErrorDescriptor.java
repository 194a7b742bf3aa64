package app.logging.encode;

/**
 * Encoder for an image error with three fields: errorCode, imageInfo and isColdCall.
 */
final class ImageErrorDescriptor implements encoders.ObjectEncoder {
	static final ImageErrorDescriptor INSTANCE = new ImageErrorDescriptor();
	private static final encoders.FieldDescriptor errorCodeDescriptor;
	private static final encoders.FieldDescriptor imageInfoDescriptor;
	private static final encoders.FieldDescriptor isColdCallDescriptor;

	private ImageErrorDescriptor() {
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
		encoders.FieldDescriptor.FieldDescriptorBuilder builder2 = encoders.FieldDescriptor.builder("errorCode");
		ProtobufTagBuilder builder3 = new ProtobufTagBuilder();
		builder3.tag(1);
		errorCodeDescriptor = builder2.withProperty(builder3.build()).build();
		// Here imageInfo takes tag 2 and isColdCall tag 3, the reverse of their order in other
		// encoders. Each tag matters only within its own record.
		encoders.FieldDescriptor.FieldDescriptorBuilder builder4 = encoders.FieldDescriptor.builder("imageInfo");
		ProtobufTagBuilder builder5 = new ProtobufTagBuilder();
		builder5.tag(2);
		imageInfoDescriptor = builder4.withProperty(builder5.build()).build();
		encoders.FieldDescriptor.FieldDescriptorBuilder builder6 = encoders.FieldDescriptor.builder("isColdCall");
		ProtobufTagBuilder builder7 = new ProtobufTagBuilder();
		builder7.tag(3);
		isColdCallDescriptor = builder6.withProperty(builder7.build()).build();
	}
}
