/*
 * Builds the three protobuf field descriptors of a model-result message once, when the class is
 * initialized, and shares one encoder instance that keeps no per-call state.
 */
package app.logging.encode;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;

/**
 * ObjectEncoder for a model result with three fields: modelType (tag 1), isSuccessful (tag 2) and
 * modelName (tag 3).
 */
final class ModelResultEncoder implements ObjectEncoder {
    /**
     * Created before the static block assigns the descriptors, which is harmless only while the
     * constructor reads none of them.
     */
    static final ModelResultEncoder instance = new ModelResultEncoder();
    private static final FieldDescriptor modelTypeField;
    private static final FieldDescriptor isSuccessfulField;
    private static final FieldDescriptor modelNameField;

    static {
        FieldDescriptor.Builder modelTypeBuilder = FieldDescriptor.builder("modelType");
        AtProtobuf modelTypeProtobuf = new AtProtobuf();
        // modelType and modelName use numbers 1 and 3, as in ModelInfoEncoder; only field 2
        // differs between the two layouts.
        modelTypeProtobuf.tag(1);
        modelTypeField = modelTypeBuilder.withProperty(modelTypeProtobuf.build()).build();
        FieldDescriptor.Builder isSuccessfulBuilder = FieldDescriptor.builder("isSuccessful");
        AtProtobuf isSuccessfulProtobuf = new AtProtobuf();
        // isSuccessful is field number 2; readers match it by this number, so changing it breaks
        // data already written.
        isSuccessfulProtobuf.tag(2);
        isSuccessfulField = isSuccessfulBuilder.withProperty(isSuccessfulProtobuf.build()).build();
        FieldDescriptor.Builder modelNameBuilder = FieldDescriptor.builder("modelName");
        AtProtobuf modelNameProtobuf = new AtProtobuf();
        modelNameProtobuf.tag(3);
        modelNameField = modelNameBuilder.withProperty(modelNameProtobuf.build()).build();
    }

    /**
     * Private, so no second instance can be made.
     */
    private ModelResultEncoder() {
        super();
    }

    @Override
    public final void encode(Object value, Object contextObject) {
        android.support.v4.media.UncreatedTypeCast.check(value);
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) contextObject;
        throw null;
    }
}
