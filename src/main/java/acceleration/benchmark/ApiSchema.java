/*
 * Singleton Firebase ObjectEncoder for a message with one protobuf field, "api", at tag 1. The
 * descriptor is built once during class initialization and shared by every use of INSTANCE.
 */
package acceleration.benchmark;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;

final class ApiSchema implements ObjectEncoder {
    static final ApiSchema INSTANCE = new ApiSchema();
    private static final FieldDescriptor api;

    static {
        // On the protobuf wire the field is identified by tag number 1, not by the name "api".
        AtProtobuf apiTag = AtProtobuf.builder();
        apiTag.tag(1);
        api = FieldDescriptor.builder("api").withProperty(apiTag.build()).build();
    }

    private ApiSchema() {
    }

    @Override
    public final void encode(final Object obj, final Object o) {
        android.support.v4.media.UncreatedTypeCast.check(obj);
        final ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) o;
        // Always fails with a NullPointerException.
        throw null;
    }
}
