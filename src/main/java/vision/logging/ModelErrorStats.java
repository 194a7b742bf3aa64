package vision.logging;

/**
 * Singleton encoder that describes a model error statistics record as seven named fields with tags
 * 1 to 7.
 */
final class ModelErrorStats
	implements EncoderCore.ObjectEncoder {
	/**
	 * Shared instance; the constructor is private, so every caller uses this one object.
	 */
	final static ModelErrorStats INSTANCE = new ModelErrorStats();
	private final static EncoderCore.FieldDescriptor durationMsField;
	private final static EncoderCore.FieldDescriptor handledErrorsField;
	private final static EncoderCore.FieldDescriptor partiallyHandledErrorsField;
	private final static EncoderCore.FieldDescriptor unhandledErrorsField;
	private final static EncoderCore.FieldDescriptor modelNamespaceField;
	private final static EncoderCore.FieldDescriptor delegateFilterField;
	private final static EncoderCore.FieldDescriptor httpResponseCodeField;
	
	static {
		final EncoderCore.FieldDescriptor.FieldDescriptorBuilder durationMsBuilder;
		// Each field pairs a name with a numeric tag; the tag, not the name, should stay stable
		// once records are written, so renumbering would change the encoded layout.
		durationMsBuilder = EncoderCore.FieldDescriptor.of("durationMs");
		final FieldOptionsBuilder durationMsOptions;
		durationMsOptions = new FieldOptionsBuilder();
		// Tags run 1 to 7 in declaration order, each used once; a new field needs an unused tag
		// such as 8.
		durationMsOptions.tag(1);
		durationMsField = durationMsBuilder.withProperty(durationMsOptions.build()).build();
		final EncoderCore.FieldDescriptor.FieldDescriptorBuilder handledErrorsBuilder;
		handledErrorsBuilder = EncoderCore.FieldDescriptor.of("handledErrors");
		final FieldOptionsBuilder handledErrorsOptions;
		handledErrorsOptions = new FieldOptionsBuilder();
		handledErrorsOptions.tag(2);
		handledErrorsField = handledErrorsBuilder.withProperty(handledErrorsOptions.build()).build();
		final EncoderCore.FieldDescriptor.FieldDescriptorBuilder partiallyHandledErrorsBuilder;
		partiallyHandledErrorsBuilder = EncoderCore.FieldDescriptor.of("partiallyHandledErrors");
		final FieldOptionsBuilder partiallyHandledErrorsOptions;
		partiallyHandledErrorsOptions = new FieldOptionsBuilder();
		partiallyHandledErrorsOptions.tag(3);
		partiallyHandledErrorsField = partiallyHandledErrorsBuilder.withProperty(partiallyHandledErrorsOptions.build()).build();
		final EncoderCore.FieldDescriptor.FieldDescriptorBuilder unhandledErrorsBuilder;
		unhandledErrorsBuilder = EncoderCore.FieldDescriptor.of("unhandledErrors");
		final FieldOptionsBuilder unhandledErrorsOptions;
		unhandledErrorsOptions = new FieldOptionsBuilder();
		unhandledErrorsOptions.tag(4);
		unhandledErrorsField = unhandledErrorsBuilder.withProperty(unhandledErrorsOptions.build()).build();
		final EncoderCore.FieldDescriptor.FieldDescriptorBuilder modelNamespaceBuilder;
		modelNamespaceBuilder = EncoderCore.FieldDescriptor.of("modelNamespace");
		final FieldOptionsBuilder modelNamespaceOptions;
		modelNamespaceOptions = new FieldOptionsBuilder();
		modelNamespaceOptions.tag(5);
		modelNamespaceField = modelNamespaceBuilder.withProperty(modelNamespaceOptions.build()).build();
		final EncoderCore.FieldDescriptor.FieldDescriptorBuilder delegateFilterBuilder;
		delegateFilterBuilder = EncoderCore.FieldDescriptor.of("delegateFilter");
		final FieldOptionsBuilder delegateFilterOptions;
		delegateFilterOptions = new FieldOptionsBuilder();
		delegateFilterOptions.tag(6);
		delegateFilterField = delegateFilterBuilder.withProperty(delegateFilterOptions.build()).build();
		final EncoderCore.FieldDescriptor.FieldDescriptorBuilder httpResponseCodeBuilder;
		httpResponseCodeBuilder = EncoderCore.FieldDescriptor.of("httpResponseCode");
		final FieldOptionsBuilder httpResponseCodeOptions;
		httpResponseCodeOptions = new FieldOptionsBuilder();
		httpResponseCodeOptions.tag(7);
		// httpResponseCode takes tag 7, the last in the sequence.
		httpResponseCodeField = httpResponseCodeBuilder.withProperty(httpResponseCodeOptions.build()).build();

	}

	private ModelErrorStats() {
		super();
	}

	@Override
	public final void encode(final Object o, final Object o2) {
		// The value is passed to this helper before the context is cast; the cast fails with
		// ClassCastException if the context is not an ObjectEncoderContext.
		android.support.v4.media.OooO00o_2.OooO00o(o);
		final EncoderCore.ObjectEncoderContext objectEncoderContext = (EncoderCore.ObjectEncoderContext)o2;
		// Encoding is not implemented; always fails
		throw null;
	}
}
