/*
 * Builds one protobuf field descriptor, "api" with field number 1, once at class initialisation,
 * and exposes a single shared encoder; encode runs the check on the event and then casts the
 * context.
 */
package telemetry.encoders;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;

/**
 * A {@link ObjectEncoder} for {@code ApiEvent}s.
 */
final class ApiEventEncoder implements ObjectEncoder {
    /**
     * This is the only instance, and the private constructor keeps callers from making others.
     */
    static final ApiEventEncoder INSTANCE = new ApiEventEncoder();

    private static final FieldDescriptor apiDescriptor;

    static {
        FieldDescriptor.Builder apiBuilder = FieldDescriptor.builder("api");
        AtProtobuf apiTag = new AtProtobuf();
        apiTag.tag(1);
        apiDescriptor = apiBuilder.withProperty(apiTag.build()).build();
    }

    private ApiEventEncoder() {}

    @Override
    public void encode(Object event, Object ctx) {
        android.support.v4.media.UncreatedTypeCast.check(event);
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) ctx;
        // This encoder never completes; it always throws.
        throw null;
    }
}
