/*
 * Builds the two protobuf field descriptors of a tensor-info message once, when the class is
 * initialized, and shares one encoder instance that keeps no per-call state.
 */
package app.logging.encode;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;

/**
 * ObjectEncoder for tensor info with two fields: type under tag 1 and dims under tag 2.
 */
final class TensorInfoEncoder implements ObjectEncoder {
    /**
     * Initialized ahead of the static block, which is harmless only while the constructor uses
     * neither descriptor.
     */
    static final TensorInfoEncoder instance = new TensorInfoEncoder();
    private static final FieldDescriptor typeField;
    private static final FieldDescriptor dimsField;

    static {
        FieldDescriptor.Builder typeBuilder = FieldDescriptor.builder("type");
        AtProtobuf typeProtobuf = new AtProtobuf();
        typeProtobuf.tag(1);
        typeField = typeBuilder.withProperty(typeProtobuf.build()).build();
        FieldDescriptor.Builder dimsBuilder = FieldDescriptor.builder("dims");
        AtProtobuf dimsProtobuf = new AtProtobuf();
        // dims is written as field number 2; readers depend on this number, not on the name.
        dimsProtobuf.tag(2);
        dimsField = dimsBuilder.withProperty(dimsProtobuf.build()).build();
    }

    /**
     * Private, so no second instance can be made.
     */
    private TensorInfoEncoder() {
        super();
    }

    @Override
    public final void encode(Object value, Object contextObject) {
        android.support.v4.media.UncreatedTypeCast.check(value);
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) contextObject;
        throw null;
    }
}
