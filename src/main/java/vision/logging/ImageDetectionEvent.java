package vision.logging;

/**
 * Singleton encoder for an image detection record with three tagged fields, 1 to 3.
 */
final class ImageDetectionEvent
	implements EncoderCore.ObjectEncoder {
	final static ImageDetectionEvent INSTANCE = new ImageDetectionEvent();
	private final static EncoderCore.FieldDescriptor inferenceCommonLogEventField;
	private final static EncoderCore.FieldDescriptor imageInfoField;
	private final static EncoderCore.FieldDescriptor detectorOptionsField;
	
	static {
		final EncoderCore.FieldDescriptor.FieldDescriptorBuilder inferenceCommonLogEventBuilder;
		// These three names and tags match the first three of ObjectDetectionEvent and
		// DetectorSessionEvent.
		inferenceCommonLogEventBuilder = EncoderCore.FieldDescriptor.of("inferenceCommonLogEvent");
		final FieldOptionsBuilder inferenceCommonLogEventOptions;
		inferenceCommonLogEventOptions = new FieldOptionsBuilder();
		inferenceCommonLogEventOptions.tag(1);
		inferenceCommonLogEventField = inferenceCommonLogEventBuilder.withProperty(inferenceCommonLogEventOptions.build()).build();
		final EncoderCore.FieldDescriptor.FieldDescriptorBuilder imageInfoBuilder;
		imageInfoBuilder = EncoderCore.FieldDescriptor.of("imageInfo");
		final FieldOptionsBuilder imageInfoOptions;
		imageInfoOptions = new FieldOptionsBuilder();
		imageInfoOptions.tag(2);
		imageInfoField = imageInfoBuilder.withProperty(imageInfoOptions.build()).build();
		final EncoderCore.FieldDescriptor.FieldDescriptorBuilder detectorOptionsBuilder;
		detectorOptionsBuilder = EncoderCore.FieldDescriptor.of("detectorOptions");
		final FieldOptionsBuilder detectorOptionsOptions;
		detectorOptionsOptions = new FieldOptionsBuilder();
		detectorOptionsOptions.tag(3);
		detectorOptionsField = detectorOptionsBuilder.withProperty(detectorOptionsOptions.build()).build();

	}

	private ImageDetectionEvent() {
		super();
	}

	@Override
	public final void encode(final Object o, final Object o2) {
		// The value passes through this helper, then the context is cast.
		android.support.v4.media.OooO00o_2.OooO00o(o);
		final EncoderCore.ObjectEncoderContext objectEncoderContext = (EncoderCore.ObjectEncoderContext)o2;
		// Encoding is not implemented; always fails
		throw null;
	}
}
