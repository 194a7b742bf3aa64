package app.logging.encode;

import encodercore.FieldDescriptor;
import encodercore.ObjectEncoder;
import encodercore.ObjectEncoderContext;

/**
 * Encoder for event options with three fields: options (tag 1), eventType (tag 2) and errorCode
 * (tag 3).
 */
final class EventOptionsEncoder implements ObjectEncoder {
    static final EventOptionsEncoder instance = new EventOptionsEncoder();
    private static final FieldDescriptor optionsField;
    private static final FieldDescriptor eventTypeField;
    private static final FieldDescriptor errorCodeField;

    static {
        // Tags are fixed wire identifiers for each field, so they must not be reordered or reused.
        FieldDescriptor.Builder optionsBuilder = FieldDescriptor.of("options");
        AtProtobuf optionsProtobuf = new AtProtobuf();
        optionsProtobuf.tag(1);
        optionsField = optionsBuilder.withProperty(optionsProtobuf.build()).build();
        FieldDescriptor.Builder eventTypeBuilder = FieldDescriptor.of("eventType");
        AtProtobuf eventTypeProtobuf = new AtProtobuf();
        eventTypeProtobuf.tag(2);
        eventTypeField = eventTypeBuilder.withProperty(eventTypeProtobuf.build()).build();
        FieldDescriptor.Builder errorCodeBuilder = FieldDescriptor.of("errorCode");
        AtProtobuf errorCodeProtobuf = new AtProtobuf();
        errorCodeProtobuf.tag(3);
        errorCodeField = errorCodeBuilder.withProperty(errorCodeProtobuf.build()).build();
    }

    private EventOptionsEncoder() {
        super();
    }

    /**
     * Always throws a NullPointerException, so no fields are written to the context.
     */
    @Override
    public final void encode(Object value, Object contextObject) {
        android.support.v4.media.OooO00o_2.OooO00o(value);
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) contextObject;
        // Always throws a NullPointerException.
        throw null;
    }
}
