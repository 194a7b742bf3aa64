/*
 * Describes a proto message with one field, errorCode, tagged 1, through a static descriptor built
 * at class load. INSTANCE is the only instance, because the constructor is private.
 */
package acceleration.benchmark;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;

final class ErrorCodeEncoder4 implements ObjectEncoder {
    static final ErrorCodeEncoder4 INSTANCE = new ErrorCodeEncoder4();
    private ErrorCodeEncoder4() {}

    /**
     * Pairs the name errorCode with wire tag 1; other encoders in this package also use the name
     * errorCode under different tags.
     */
    private static final FieldDescriptor errorCodeDescriptor;

    static {
        FieldDescriptor.Builder builder = FieldDescriptor.builder("errorCode");
        AtProtobuf tag = AtProtobuf.builder();
        tag.tag(1);
        errorCodeDescriptor = builder.withProperty(tag.build()).build();
    }

    @Override
    public final void encode(Object value, Object context) {
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) context;
        throw null;
    }
}
