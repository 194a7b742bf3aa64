/*
 * Declares a singleton ObjectEncoder and five protobuf field descriptors: remoteModelOptions,
 * localModelOptions, errorCodes, modelInitializationMs and isNnApiEnabled, tagged 1 to 5 in that
 * order. The static block builds each from a field name and its own AtProtobuf tag. encode passes
 * its argument to UncreatedTypeCast.check and casts the target to an ObjectEncoderContext.
 */
package acceleration.benchmark;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.proto.AtProtobuf;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

final class ModelOptionsEncoder2 implements ObjectEncoder {
    /**
     * Created once, through the private constructor, before the static block assigns the
     * descriptor fields.
     */
    static final ModelOptionsEncoder2 INSTANCE = new ModelOptionsEncoder2();
    private static final FieldDescriptor remoteModelOptionsKey;
    private static final FieldDescriptor localModelOptionsKey;
    private static final FieldDescriptor errorCodesKey;
    private static final FieldDescriptor modelInitializationMsKey;
    private static final FieldDescriptor isNnApiEnabledKey;

    private ModelOptionsEncoder2() {
    }

    @Override
    public final void encode(Object value, Object target) {
        // The argument is checked through UncreatedTypeCast.check ahead of the target cast.
        android.support.v4.media.UncreatedTypeCast.check(value);
        ObjectEncoderContext context = (ObjectEncoderContext) target;
        // Always fails with a NullPointerException.
        throw null;
    }

    static {
        // remoteModelOptions and localModelOptions take tags 1 and 2, and errorCodes takes tag 3.
        FieldDescriptor.Builder fieldBuilder = FieldDescriptor.builder("remoteModelOptions");
        AtProtobuf propertyBuilder = AtProtobuf.builder();
        propertyBuilder.tag(1);
        remoteModelOptionsKey = fieldBuilder.withProperty(propertyBuilder.build()).build();
        fieldBuilder = FieldDescriptor.builder("localModelOptions");
        propertyBuilder = AtProtobuf.builder();
        propertyBuilder.tag(2);
        localModelOptionsKey = fieldBuilder.withProperty(propertyBuilder.build()).build();
        fieldBuilder = FieldDescriptor.builder("errorCodes");
        propertyBuilder = AtProtobuf.builder();
        propertyBuilder.tag(3);
        errorCodesKey = fieldBuilder.withProperty(propertyBuilder.build()).build();
        fieldBuilder = FieldDescriptor.builder("modelInitializationMs");
        propertyBuilder = AtProtobuf.builder();
        propertyBuilder.tag(4);
        modelInitializationMsKey = fieldBuilder.withProperty(propertyBuilder.build()).build();
        // isNnApiEnabled closes the numbering at tag 5; every tag in this message appears once.
        fieldBuilder = FieldDescriptor.builder("isNnApiEnabled");
        propertyBuilder = AtProtobuf.builder();
        propertyBuilder.tag(5);
        isNnApiEnabledKey = fieldBuilder.withProperty(propertyBuilder.build()).build();
    }
}
