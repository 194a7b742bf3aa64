/*
 * Builds a singleton encoder with two descriptors, eventType at tag 1 and errorCode at tag 2. Its
 * encode method casts the context and writes neither field.
 */
package vision.logging;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;

final class EventTypeEncoder implements ObjectEncoder {
    static final EventTypeEncoder INSTANCE = new EventTypeEncoder();
    private static final FieldDescriptor EVENT_TYPE;

    private static final FieldDescriptor ERROR_CODE;

    private EventTypeEncoder() {
    }

    @Override
    public final void encode(Object value, Object context) {
        android.support.v4.media.UncreatedTypeCast.check(value);
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) context;
        // This encoder always throws.
        throw null;
    }

    static {
        // The builder-plus-AtProtobuf steps match every other encoder here, and only the name and
        // tag number change from one descriptor to the next.
        FieldDescriptor.Builder builder = FieldDescriptor.builder("eventType");
        AtProtobuf fieldTagBuilder = AtProtobuf.builder();
        fieldTagBuilder.tag(1);
        EVENT_TYPE = builder.withProperty(fieldTagBuilder.build()).build();
        FieldDescriptor.Builder builder2 = FieldDescriptor.builder("errorCode");
        AtProtobuf fieldTagBuilder2 = AtProtobuf.builder();
        fieldTagBuilder2.tag(2);
        ERROR_CODE = builder2.withProperty(fieldTagBuilder2.build()).build();
    }
}
