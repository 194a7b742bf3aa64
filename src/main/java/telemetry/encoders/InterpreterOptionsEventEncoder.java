/*
 * Declares three protobuf fields, options, eventType and errorCode, as numbers 1, 2 and 3, builds
 * them once at class initialisation and exposes them through one shared instance; encode runs the
 * check on the event and casts the context.
 */
package telemetry.encoders;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;

/**
 * A {@link ObjectEncoder} for {@code InterpreterOptionsEvent}s.
 */
final class InterpreterOptionsEventEncoder implements ObjectEncoder {
    static final InterpreterOptionsEventEncoder INSTANCE = new InterpreterOptionsEventEncoder();

    private static final FieldDescriptor optionsDescriptor;
    private static final FieldDescriptor eventTypeDescriptor;
    private static final FieldDescriptor errorCodeDescriptor;

    static {
        // Each field follows the same three steps: start a builder with the name, set the number
        // on an AtProtobuf before building it, then attach the result as a property.
        FieldDescriptor.Builder optionsBuilder = FieldDescriptor.builder("options");
        AtProtobuf optionsTag = new AtProtobuf();
        optionsTag.tag(1);
        optionsDescriptor = optionsBuilder.withProperty(optionsTag.build()).build();
        FieldDescriptor.Builder eventTypeBuilder = FieldDescriptor.builder("eventType");
        AtProtobuf eventTypeTag = new AtProtobuf();
        eventTypeTag.tag(2);
        eventTypeDescriptor = eventTypeBuilder.withProperty(eventTypeTag.build()).build();
        FieldDescriptor.Builder errorCodeBuilder = FieldDescriptor.builder("errorCode");
        AtProtobuf errorCodeTag = new AtProtobuf();
        // errorCode is 3 here but 5 in the capture-latency encoder, because field numbers only
        // need to be unique within one message.
        errorCodeTag.tag(3);
        errorCodeDescriptor = errorCodeBuilder.withProperty(errorCodeTag.build()).build();
    }

    private InterpreterOptionsEventEncoder() {}

    @Override
    public void encode(Object event, Object ctx) {
        android.support.v4.media.UncreatedTypeCast.check(event);
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) ctx;
        // This encoder never completes; it always throws.
        throw null;
    }
}
