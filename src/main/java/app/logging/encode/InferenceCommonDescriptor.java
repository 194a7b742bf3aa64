package app.logging.encode;

/**
 * Encoder that pairs a common inference log event (tag 1) with options (tag 2) and imageInfo (tag
 * 3).
 */
final class InferenceCommonDescriptor implements encoders.ObjectEncoder {
	static final InferenceCommonDescriptor INSTANCE = new InferenceCommonDescriptor();
	private static final encoders.FieldDescriptor inferenceCommonLogEventDescriptor;
	private static final encoders.FieldDescriptor optionsDescriptor;
	private static final encoders.FieldDescriptor imageInfoDescriptor;

	private InferenceCommonDescriptor() {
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
		// Tags 1 to 3 must stay fixed so that records encoded earlier keep decoding into the same
		// fields.
		encoders.FieldDescriptor.FieldDescriptorBuilder builder2 = encoders.FieldDescriptor.builder("inferenceCommonLogEvent");
		ProtobufTagBuilder builder3 = new ProtobufTagBuilder();
		builder3.tag(1);
		inferenceCommonLogEventDescriptor = builder2.withProperty(builder3.build()).build();
		encoders.FieldDescriptor.FieldDescriptorBuilder builder4 = encoders.FieldDescriptor.builder("options");
		ProtobufTagBuilder builder5 = new ProtobufTagBuilder();
		builder5.tag(2);
		optionsDescriptor = builder4.withProperty(builder5.build()).build();
		encoders.FieldDescriptor.FieldDescriptorBuilder builder6 = encoders.FieldDescriptor.builder("imageInfo");
		ProtobufTagBuilder builder7 = new ProtobufTagBuilder();
		builder7.tag(3);
		imageInfoDescriptor = builder6.withProperty(builder7.build()).build();
	}
}
