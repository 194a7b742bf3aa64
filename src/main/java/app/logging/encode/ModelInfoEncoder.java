/*
 * Builds the three protobuf field descriptors of a model-info message once, when the class is
 * initialized, and shares one encoder instance that keeps no per-call state.
 */
package app.logging.encode;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;

/**
 * ObjectEncoder for model info with three fields: modelType (tag 1), isDownloaded (tag 2) and modelName
 * (tag 3).
 */
final class ModelInfoEncoder implements ObjectEncoder {
    /**
     * Created before the static block assigns the descriptors, which is harmless only while the
     * constructor reads none of them.
     */
    static final ModelInfoEncoder instance = new ModelInfoEncoder();
    private static final FieldDescriptor modelTypeField;
    private static final FieldDescriptor isDownloadedField;
    private static final FieldDescriptor modelNameField;

    static {
        // Each descriptor pairs a field name with an AtProtobuf tag, attached through withProperty
        // before the descriptor is built.
        FieldDescriptor.Builder modelTypeBuilder = FieldDescriptor.builder("modelType");
        AtProtobuf modelTypeProtobuf = new AtProtobuf();
        modelTypeProtobuf.tag(1);
        modelTypeField = modelTypeBuilder.withProperty(modelTypeProtobuf.build()).build();
        FieldDescriptor.Builder isDownloadedBuilder = FieldDescriptor.builder("isDownloaded");
        AtProtobuf isDownloadedProtobuf = new AtProtobuf();
        // isDownloaded takes number 2; readers match the field by this number, so it must stay
        // unchanged for data already written.
        isDownloadedProtobuf.tag(2);
        isDownloadedField = isDownloadedBuilder.withProperty(isDownloadedProtobuf.build()).build();
        FieldDescriptor.Builder modelNameBuilder = FieldDescriptor.builder("modelName");
        AtProtobuf modelNameProtobuf = new AtProtobuf();
        modelNameProtobuf.tag(3);
        modelNameField = modelNameBuilder.withProperty(modelNameProtobuf.build()).build();
    }

    /**
     * Private, so instance is the only object of this class.
     */
    private ModelInfoEncoder() {
        super();
    }

    @Override
    public final void encode(Object value, Object contextObject) {
        android.support.v4.media.UncreatedTypeCast.check(value);
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) contextObject;
        throw null;
    }
}
