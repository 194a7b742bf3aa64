/*
 * Builds the maxResults and modelType descriptors once, when the class loads, and exposes one
 * encoder through INSTANCE. encode takes the value and an untyped context, which it casts to
 * ObjectEncoderContext.
 */
package telemetry.encoders;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;

/**
 * ObjectEncoder for two fields, maxResults with tag 1 and modelType with tag 2.
 */
final class ModelOptionsEncoder2 implements ObjectEncoder {
    /**
     * This is created before the static block runs, because static initializers execute in textual
     * order. The empty constructor never touches the descriptors.
     */
    static final ModelOptionsEncoder2 INSTANCE = new ModelOptionsEncoder2();
    private static final FieldDescriptor maxResults;
    private static final FieldDescriptor modelType;

    private ModelOptionsEncoder2() {
    }

    static {
        FieldDescriptor.Builder builderAttachProtocolBuffers = FieldDescriptor.builder("maxResults");
        AtProtobuf fieldTagBuilder = new AtProtobuf();
        // This is the protobuf field number on the wire, and it must differ from modelType's tag
        // of 2.
        fieldTagBuilder.tag(1);
        maxResults = builderAttachProtocolBuffers.withProperty(fieldTagBuilder.build()).build();
        FieldDescriptor.Builder builderAttachProtocolBuffers2 = FieldDescriptor.builder("modelType");
        AtProtobuf fieldTagBuilder2 = new AtProtobuf();
        fieldTagBuilder2.tag(2);
        modelType = builderAttachProtocolBuffers2.withProperty(fieldTagBuilder2.build()).build();
    }

    @Override
    public final void encode(Object value, Object objectEncoderContext) {
        android.support.v4.media.UncreatedTypeCast.check(value);
        // A context of any other type raises ClassCastException here.
        ObjectEncoderContext context = (ObjectEncoderContext) objectEncoderContext;
        throw null;
    }
}
