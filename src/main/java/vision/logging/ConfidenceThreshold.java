package vision.logging;

/**
 * Singleton encoder with a single field, confidence, at tag 1.
 */
final class ConfidenceThreshold
	implements EncoderCore.ObjectEncoder {
	final static ConfidenceThreshold INSTANCE = new ConfidenceThreshold();
	private final static EncoderCore.FieldDescriptor confidenceField;
	
	static {
		final EncoderCore.FieldDescriptor.FieldDescriptorBuilder confidenceBuilder;
		confidenceBuilder = EncoderCore.FieldDescriptor.of("confidence");
		final FieldOptionsBuilder confidenceOptions;
		confidenceOptions = new FieldOptionsBuilder();
		confidenceOptions.tag(1);
		confidenceField = confidenceBuilder.withProperty(confidenceOptions.build()).build();

	}

	private ConfidenceThreshold() {
		super();
	}

	@Override
	public final void encode(final Object o, final Object o2) {
		// The value is passed to this helper before the context is cast.
		android.support.v4.media.OooO00o_2.OooO00o(o);
		final EncoderCore.ObjectEncoderContext objectEncoderContext = (EncoderCore.ObjectEncoderContext)o2;
		// Encoding is not implemented; always fails
		throw null;
	}
}
