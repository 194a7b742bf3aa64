/*
 * Supplies the Firebase encoders library with the schema of an inference event made of five fields
 * (inferenceCommonLogEvent, options, modelInitializationMs, confidenceThreshold and imageInfo),
 * tagged 1 to 5 in that order for protobuf encoding. The static block builds the descriptors once.
 * INSTANCE, created earlier in textual order, needs none of them in its empty constructor. encode
 * takes the event and an ObjectEncoderContext, the context through which the library writes named
 * fields.
 */
package vision.logging;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;

final class InferenceEventSchema2 implements ObjectEncoder {
    static final InferenceEventSchema2 INSTANCE = new InferenceEventSchema2();
    /**
     * Protobuf output marks each field by its tag, not its name string. Renaming a field leaves
     * the binary form unchanged, while changing a tag does not.
     */
    private static final FieldDescriptor inferenceCommonLogEvent;
    private static final FieldDescriptor options;
    private static final FieldDescriptor modelInitializationMs;
    private static final FieldDescriptor confidenceThreshold;
    private static final FieldDescriptor imageInfo;

    static {
        // Tags follow declaration order and must stay distinct within this message.
        // modelInitializationMs is tag 3 here but tag 4 in the remote model schema.
        FieldDescriptor.Builder inferenceCommonLogEventBuilder = FieldDescriptor.builder("inferenceCommonLogEvent");
        AtProtobuf inferenceCommonLogEventOptions = AtProtobuf.builder();
        inferenceCommonLogEventOptions.tag(1);
        inferenceCommonLogEvent = inferenceCommonLogEventBuilder.withProperty(inferenceCommonLogEventOptions.build()).build();
        FieldDescriptor.Builder optionsBuilder = FieldDescriptor.builder("options");
        AtProtobuf optionsOptions = AtProtobuf.builder();
        optionsOptions.tag(2);
        options = optionsBuilder.withProperty(optionsOptions.build()).build();
        FieldDescriptor.Builder modelInitializationMsBuilder = FieldDescriptor.builder("modelInitializationMs");
        AtProtobuf modelInitializationMsOptions = AtProtobuf.builder();
        modelInitializationMsOptions.tag(3);
        modelInitializationMs = modelInitializationMsBuilder.withProperty(modelInitializationMsOptions.build()).build();
        FieldDescriptor.Builder confidenceThresholdBuilder = FieldDescriptor.builder("confidenceThreshold");
        AtProtobuf confidenceThresholdOptions = AtProtobuf.builder();
        confidenceThresholdOptions.tag(4);
        confidenceThreshold = confidenceThresholdBuilder.withProperty(confidenceThresholdOptions.build()).build();
        FieldDescriptor.Builder imageInfoBuilder = FieldDescriptor.builder("imageInfo");
        AtProtobuf imageInfoOptions = AtProtobuf.builder();
        imageInfoOptions.tag(5);
        imageInfo = imageInfoBuilder.withProperty(imageInfoOptions.build()).build();
    }

    private InferenceEventSchema2() {
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        android.support.v4.media.UncreatedTypeCast.check(obj);
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) obj2;
         throw null ;
    }
}
