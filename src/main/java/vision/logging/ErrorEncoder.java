/*
 * Singleton ObjectEncoder whose static initializer binds two descriptors, errorSpace and
 * errorCode, to protobuf tags 1 and 2. Each descriptor pairs a field name with an AtProtobuf
 * property carrying that tag, and the tag numbers fix the wire layout.
 */
package vision.logging;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;

final class ErrorEncoder implements ObjectEncoder {
    static final ErrorEncoder INSTANCE = new ErrorEncoder();
    private static final FieldDescriptor ERROR_SPACE;
    private static final FieldDescriptor ERROR_CODE;

    static {
        FieldDescriptor.Builder errorSpaceBuilder = FieldDescriptor.builder("errorSpace");
        AtProtobuf errorSpaceTag = AtProtobuf.builder();
        errorSpaceTag.tag(1);
        ERROR_SPACE = errorSpaceBuilder.withProperty(errorSpaceTag.build()).build();
        FieldDescriptor.Builder errorCodeBuilder = FieldDescriptor.builder("errorCode");
        AtProtobuf errorCodeTag = AtProtobuf.builder();
        errorCodeTag.tag(2);
        ERROR_CODE = errorCodeBuilder.withProperty(errorCodeTag.build()).build();
    }

    /**
     * Private, so INSTANCE is the only instance.
     */
    private ErrorEncoder() {
    }

    @Override
    public final void encode(Object obj, Object context) {
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) context;
        // Always throws.
        throw null;
    }
}
