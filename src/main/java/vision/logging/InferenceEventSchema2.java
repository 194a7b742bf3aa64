package vision.logging;

import encoders.FieldDescriptor;
import encoders.ObjectEncoder;
import encoders.ObjectEncoderContext;

/**
 * Encoder for inference events: common event, options, init time, confidence threshold and image
 * info, tagged 1 to 5.
 */
final class InferenceEventSchema2 implements ObjectEncoder {
    static final InferenceEventSchema2 INSTANCE = new InferenceEventSchema2();
    private static final FieldDescriptor inferenceCommonLogEvent;
    private static final FieldDescriptor options;
    private static final FieldDescriptor modelInitializationMs;
    private static final FieldDescriptor confidenceThreshold;
    private static final FieldDescriptor imageInfo;

    static {
        FieldDescriptor.Builder inferenceCommonLogEventBuilder = FieldDescriptor.of("inferenceCommonLogEvent");
        FieldOptionsBuilder inferenceCommonLogEventOptions = new FieldOptionsBuilder();
        inferenceCommonLogEventOptions.tag(1);
        inferenceCommonLogEvent = inferenceCommonLogEventBuilder.withProperty(inferenceCommonLogEventOptions.build()).build();
        FieldDescriptor.Builder optionsBuilder = FieldDescriptor.of("options");
        FieldOptionsBuilder optionsOptions = new FieldOptionsBuilder();
        optionsOptions.tag(2);
        options = optionsBuilder.withProperty(optionsOptions.build()).build();
        FieldDescriptor.Builder modelInitializationMsBuilder = FieldDescriptor.of("modelInitializationMs");
        FieldOptionsBuilder modelInitializationMsOptions = new FieldOptionsBuilder();
        modelInitializationMsOptions.tag(3);
        modelInitializationMs = modelInitializationMsBuilder.withProperty(modelInitializationMsOptions.build()).build();
        FieldDescriptor.Builder confidenceThresholdBuilder = FieldDescriptor.of("confidenceThreshold");
        FieldOptionsBuilder confidenceThresholdOptions = new FieldOptionsBuilder();
        confidenceThresholdOptions.tag(4);
        confidenceThreshold = confidenceThresholdBuilder.withProperty(confidenceThresholdOptions.build()).build();
        FieldDescriptor.Builder imageInfoBuilder = FieldDescriptor.of("imageInfo");
        FieldOptionsBuilder imageInfoOptions = new FieldOptionsBuilder();
        imageInfoOptions.tag(5);
        imageInfo = imageInfoBuilder.withProperty(imageInfoOptions.build()).build();
    }

    private InferenceEventSchema2() {
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        android.support.v4.media.OooO00o_2.OooO00o(obj);
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) obj2;
         throw null ;
    }
}
