/*
 * Singleton Firebase ObjectEncoder describing a model info message with three protobuf fields:
 * modelType at tag 1, isDownloaded at tag 2 and modelName at tag 3. The static block fills in the
 * static final descriptors once. The private constructor leaves INSTANCE as the only instance.
 */
package acceleration.benchmark;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;

final class ModelInfoSchema implements ObjectEncoder {
    static final ModelInfoSchema INSTANCE = new ModelInfoSchema();
    private static final FieldDescriptor modelType;
    private static final FieldDescriptor isDownloaded;
    private static final FieldDescriptor modelName;

    static {
        // Each field gets its own AtProtobuf builder, so each descriptor carries only its own tag
        // number.
        AtProtobuf modelTypeTag = AtProtobuf.builder();
        modelTypeTag.tag(1);
        modelType = FieldDescriptor.builder("modelType").withProperty(modelTypeTag.build()).build();
        AtProtobuf isDownloadedTag = AtProtobuf.builder();
        isDownloadedTag.tag(2);
        isDownloaded = FieldDescriptor.builder("isDownloaded").withProperty(isDownloadedTag.build()).build();
        AtProtobuf modelNameTag = AtProtobuf.builder();
        modelNameTag.tag(3);
        modelName = FieldDescriptor.builder("modelName").withProperty(modelNameTag.build()).build();
    }

    private ModelInfoSchema() {
    }

    @Override
    public final void encode(final Object obj, final Object o) {
        android.support.v4.media.UncreatedTypeCast.check(obj);
        final ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) o;
        // Always fails with a NullPointerException.
        throw null;
    }
}
