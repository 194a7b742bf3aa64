package app.logging.encode;

/**
 * Encoder for a barcode result with seven fields, tagged 1 to 7 in declaration order.
 */
final class BarcodeResultDescriptor implements encoders.ObjectEncoder {
	/**
	 * Single shared instance; the private constructor keeps it the only one.
	 */
	static final BarcodeResultDescriptor INSTANCE = new BarcodeResultDescriptor();
	private static final encoders.FieldDescriptor errorCodeDescriptor;
	private static final encoders.FieldDescriptor hasResultDescriptor;
	private static final encoders.FieldDescriptor isColdCallDescriptor;
	private static final encoders.FieldDescriptor imageInfoDescriptor;
	private static final encoders.FieldDescriptor optionsDescriptor;
	private static final encoders.FieldDescriptor detectedBarcodeFormatsDescriptor;
	private static final encoders.FieldDescriptor detectedBarcodeValueTypesDescriptor;

	private BarcodeResultDescriptor() {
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
		// Field name and protobuf tag are set together. Changing a tag breaks decoding of records
		// encoded earlier, and two fields must never share a tag.
		encoders.FieldDescriptor.FieldDescriptorBuilder builder2 = encoders.FieldDescriptor.builder("errorCode");
		ProtobufTagBuilder builder3 = new ProtobufTagBuilder();
		builder3.tag(1);
		errorCodeDescriptor = builder2.withProperty(builder3.build()).build();
		encoders.FieldDescriptor.FieldDescriptorBuilder builder4 = encoders.FieldDescriptor.builder("hasResult");
		ProtobufTagBuilder builder5 = new ProtobufTagBuilder();
		builder5.tag(2);
		hasResultDescriptor = builder4.withProperty(builder5.build()).build();
		encoders.FieldDescriptor.FieldDescriptorBuilder builder6 = encoders.FieldDescriptor.builder("isColdCall");
		ProtobufTagBuilder builder7 = new ProtobufTagBuilder();
		builder7.tag(3);
		isColdCallDescriptor = builder6.withProperty(builder7.build()).build();
		encoders.FieldDescriptor.FieldDescriptorBuilder builder8 = encoders.FieldDescriptor.builder("imageInfo");
		ProtobufTagBuilder builder9 = new ProtobufTagBuilder();
		builder9.tag(4);
		imageInfoDescriptor = builder8.withProperty(builder9.build()).build();
		encoders.FieldDescriptor.FieldDescriptorBuilder builder10 = encoders.FieldDescriptor.builder("options");
		ProtobufTagBuilder builder11 = new ProtobufTagBuilder();
		builder11.tag(5);
		optionsDescriptor = builder10.withProperty(builder11.build()).build();
		// Tags 6 and 7 hold the detected formats and value types, after the shared errorCode,
		// hasResult, isColdCall, imageInfo and options fields.
		encoders.FieldDescriptor.FieldDescriptorBuilder builder12 = encoders.FieldDescriptor.builder("detectedBarcodeFormats");
		ProtobufTagBuilder builder13 = new ProtobufTagBuilder();
		builder13.tag(6);
		detectedBarcodeFormatsDescriptor = builder12.withProperty(builder13.build()).build();
		encoders.FieldDescriptor.FieldDescriptorBuilder builder14 = encoders.FieldDescriptor.builder("detectedBarcodeValueTypes");
		ProtobufTagBuilder builder15 = new ProtobufTagBuilder();
		builder15.tag(7);
		detectedBarcodeValueTypesDescriptor = builder14.withProperty(builder15.build()).build();
	}
}
