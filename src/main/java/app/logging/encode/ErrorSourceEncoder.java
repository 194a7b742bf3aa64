/*
 * Builds the two protobuf field descriptors of an error record once, when the class is
 * initialized, and shares one encoder instance that keeps no per-call state.
 */
package app.logging.encode;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;

/**
 * ObjectEncoder for an error record with two fields: source under tag 1 and errorCode under tag 2.
 */
final class ErrorSourceEncoder implements ObjectEncoder {
    /**
     * Initialized before the static block, which does no harm only while the constructor uses
     * neither descriptor.
     */
    static final ErrorSourceEncoder instance = new ErrorSourceEncoder();
    private static final FieldDescriptor sourceField;
    private static final FieldDescriptor errorCodeField;

    static {
        FieldDescriptor.Builder sourceBuilder = FieldDescriptor.builder("source");
        AtProtobuf sourceProtobuf = new AtProtobuf();
        sourceProtobuf.tag(1);
        sourceField = sourceBuilder.withProperty(sourceProtobuf.build()).build();
        FieldDescriptor.Builder errorCodeBuilder = FieldDescriptor.builder("errorCode");
        AtProtobuf errorCodeProtobuf = new AtProtobuf();
        // The protobuf field number written with errorCode; changing it breaks decoding of data
        // written with the old number.
        errorCodeProtobuf.tag(2);
        errorCodeField = errorCodeBuilder.withProperty(errorCodeProtobuf.build()).build();
    }

    /**
     * Private, so no second instance can be made.
     */
    private ErrorSourceEncoder() {
        super();
    }

    @Override
    public final void encode(Object value, Object contextObject) {
        android.support.v4.media.UncreatedTypeCast.check(value);
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) contextObject;
        throw null;
    }
}
