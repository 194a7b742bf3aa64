package vision.logging;

/**
 * Singleton encoder for an object detection record with four tagged fields, 1 to 4.
 */
final class ObjectDetectionEvent
	implements EncoderCore.ObjectEncoder {
	final static ObjectDetectionEvent INSTANCE = new ObjectDetectionEvent();
	private final static EncoderCore.FieldDescriptor inferenceCommonLogEventField;
	private final static EncoderCore.FieldDescriptor imageInfoField;
	private final static EncoderCore.FieldDescriptor detectorOptionsField;
	private final static EncoderCore.FieldDescriptor objectInfosField;
	
	static {
		final EncoderCore.FieldDescriptor.FieldDescriptorBuilder inferenceCommonLogEventBuilder;
		// The first three fields match ImageDetectionEvent in name and tag; objectInfos adds tag
		// 4.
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
		final EncoderCore.FieldDescriptor.FieldDescriptorBuilder objectInfosBuilder;
		objectInfosBuilder = EncoderCore.FieldDescriptor.of("objectInfos");
		final FieldOptionsBuilder objectInfosOptions;
		objectInfosOptions = new FieldOptionsBuilder();
		// Tag 4 must stay distinct from tags 1 to 3 or two fields would share one slot.
		objectInfosOptions.tag(4);
		objectInfosField = objectInfosBuilder.withProperty(objectInfosOptions.build()).build();

	}

	private ObjectDetectionEvent() {
		super();
	}

	@Override
	public final void encode(final Object o, final Object o2) {
		// The value goes through this helper first, then the context is cast.
		android.support.v4.media.OooO00o_2.OooO00o(o);
		final EncoderCore.ObjectEncoderContext objectEncoderContext = (EncoderCore.ObjectEncoderContext)o2;
		// Encoding is not implemented; always fails
		throw null;
	}
}
