/*
 * Singleton Firebase ObjectEncoder describing a model update message with four protobuf fields:
 * modelInfo at tag 1, initialDownloadConditions at tag 2, updateDownloadConditions at tag 3 and
 * isModelUpdateEnabled at tag 4. Descriptors are built once at class initialization and shared
 * through INSTANCE. The private constructor prevents other instances.
 */
package acceleration.benchmark;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;

final class ModelUpdateSchema implements ObjectEncoder {
    static final ModelUpdateSchema INSTANCE = new ModelUpdateSchema();
    private static final FieldDescriptor modelInfo;
    /**
     * initialDownloadConditions and updateDownloadConditions are separate fields with tags 2 and
     * 3, so the two sets of conditions are encoded independently.
     */
    private static final FieldDescriptor initialDownloadConditions;
    private static final FieldDescriptor updateDownloadConditions;
    private static final FieldDescriptor isModelUpdateEnabled;

    static {
        // Tags follow declaration order from 1 to 4. Protobuf readers match fields by these
        // numbers, so they must stay unique and unchanged.
        AtProtobuf modelInfoTag = AtProtobuf.builder();
        modelInfoTag.tag(1);
        modelInfo = FieldDescriptor.builder("modelInfo").withProperty(modelInfoTag.build()).build();
        AtProtobuf initialConditionsTag = AtProtobuf.builder();
        initialConditionsTag.tag(2);
        initialDownloadConditions = FieldDescriptor.builder("initialDownloadConditions").withProperty(initialConditionsTag.build()).build();
        AtProtobuf updateConditionsTag = AtProtobuf.builder();
        updateConditionsTag.tag(3);
        updateDownloadConditions = FieldDescriptor.builder("updateDownloadConditions").withProperty(updateConditionsTag.build()).build();
        AtProtobuf updateEnabledTag = AtProtobuf.builder();
        updateEnabledTag.tag(4);
        isModelUpdateEnabled = FieldDescriptor.builder("isModelUpdateEnabled").withProperty(updateEnabledTag.build()).build();
    }

    private ModelUpdateSchema() {
    }

    @Override
    public final void encode(final Object obj, final Object o) {
        android.support.v4.media.UncreatedTypeCast.check(obj);
        final ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) o;
        // Always fails with a NullPointerException.
        throw null;
    }
}
