/*
 * Provides a shared ObjectEncoder with four descriptors: remoteModelOptions, localModelOptions,
 * errorCodes and modelInitializationMs. The static block tags them 1 to 4 in declaration order.
 * Each tag is the protobuf field number that identifies the value in binary output, so renaming a
 * field leaves its wire identity unchanged, while changing a tag alters it. The descriptors are
 * built once at class load and shared through INSTANCE.
 */
package telemetry.encoders;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;

final class ModelOptionsEncoder implements ObjectEncoder {
    static final ModelOptionsEncoder INSTANCE = new ModelOptionsEncoder();
    /**
     * Remote and local options take tags 1 and 2, ahead of errorCodes and the initialization time.
     */
    private static final FieldDescriptor remoteModelOptionsDescriptor;
    private static final FieldDescriptor localModelOptionsDescriptor;
    private static final FieldDescriptor errorCodesDescriptor;
    private static final FieldDescriptor modelInitializationMsDescriptor;

    private ModelOptionsEncoder() {
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        android.support.v4.media.UncreatedTypeCast.check(obj);
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) obj2;
        throw null;
    }

    static {
        // The builder name comes first, and the tag is attached afterward through withProperty
        // before build seals the descriptor.
        FieldDescriptor.Builder of = FieldDescriptor.builder("remoteModelOptions");
        AtProtobuf fieldTagBuilder = new AtProtobuf();
        fieldTagBuilder.tag(1);
        remoteModelOptionsDescriptor = of.withProperty(fieldTagBuilder.build()).build();
        FieldDescriptor.Builder of2 = FieldDescriptor.builder("localModelOptions");
        AtProtobuf fieldTagBuilder2 = new AtProtobuf();
        fieldTagBuilder2.tag(2);
        localModelOptionsDescriptor = of2.withProperty(fieldTagBuilder2.build()).build();
        FieldDescriptor.Builder of3 = FieldDescriptor.builder("errorCodes");
        AtProtobuf fieldTagBuilder3 = new AtProtobuf();
        fieldTagBuilder3.tag(3);
        errorCodesDescriptor = of3.withProperty(fieldTagBuilder3.build()).build();
        // modelInitializationMs takes tag 4, the highest number in this message.
        FieldDescriptor.Builder of4 = FieldDescriptor.builder("modelInitializationMs");
        AtProtobuf fieldTagBuilder4 = new AtProtobuf();
        fieldTagBuilder4.tag(4);
        modelInitializationMsDescriptor = of4.withProperty(fieldTagBuilder4.build()).build();
    }
}
