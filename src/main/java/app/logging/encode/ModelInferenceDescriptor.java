package app.logging.encode;

/**
 * Encoder for a model-inference record with five fields, tagged 1 to 5 in declaration order.
 */
final class ModelInferenceDescriptor implements encoders.ObjectEncoder {
	/**
	 * Single shared instance; the private constructor keeps it the only one.
	 */
	static final ModelInferenceDescriptor INSTANCE = new ModelInferenceDescriptor();
	private static final encoders.FieldDescriptor errorCodeDescriptor;
	private static final encoders.FieldDescriptor isColdCallDescriptor;
	private static final encoders.FieldDescriptor inputsFormatsDescriptor;
	private static final encoders.FieldDescriptor outputFormatsDescriptor;
	private static final encoders.FieldDescriptor optionsDescriptor;

	private ModelInferenceDescriptor() {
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
		// Each field pairs its name with a protobuf tag. Tags identify fields in encoded data, so
		// renumbering one breaks reading data written earlier.
		encoders.FieldDescriptor.FieldDescriptorBuilder builder2 = encoders.FieldDescriptor.builder("errorCode");
		ProtobufTagBuilder builder3 = new ProtobufTagBuilder();
		builder3.tag(1);
		errorCodeDescriptor = builder2.withProperty(builder3.build()).build();
		encoders.FieldDescriptor.FieldDescriptorBuilder builder4 = encoders.FieldDescriptor.builder("isColdCall");
		ProtobufTagBuilder builder5 = new ProtobufTagBuilder();
		builder5.tag(2);
		isColdCallDescriptor = builder4.withProperty(builder5.build()).build();
		encoders.FieldDescriptor.FieldDescriptorBuilder builder6 = encoders.FieldDescriptor.builder("inputsFormats");
		ProtobufTagBuilder builder7 = new ProtobufTagBuilder();
		builder7.tag(3);
		inputsFormatsDescriptor = builder6.withProperty(builder7.build()).build();
		encoders.FieldDescriptor.FieldDescriptorBuilder builder8 = encoders.FieldDescriptor.builder("outputFormats");
		ProtobufTagBuilder builder9 = new ProtobufTagBuilder();
		builder9.tag(4);
		outputFormatsDescriptor = builder8.withProperty(builder9.build()).build();
		// Tag 5 is the highest here; a new field needs an unused number such as 6.
		encoders.FieldDescriptor.FieldDescriptorBuilder builder10 = encoders.FieldDescriptor.builder("options");
		ProtobufTagBuilder builder11 = new ProtobufTagBuilder();
		builder11.tag(5);
		optionsDescriptor = builder10.withProperty(builder11.build()).build();
	}
}
