/*
 * Builds the three protobuf field descriptors of an event-options message once, when the class is
 * initialized, and shares a single encoder instance that keeps no per-call state.
 */
package app.logging.encode;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;

/**
 * ObjectEncoder for event options with three fields: options (tag 1), eventType (tag 2) and errorCode
 * (tag 3).
 */
final class EventOptionsEncoder implements ObjectEncoder {
    /**
     * Created before the static block runs; that is fine only while the constructor reads none of
     * the descriptors, which are still null then.
     */
    static final EventOptionsEncoder instance = new EventOptionsEncoder();
    private static final FieldDescriptor optionsField;
    private static final FieldDescriptor eventTypeField;
    private static final FieldDescriptor errorCodeField;

    static {
        // Each descriptor is built by naming the field, setting its number on a fresh AtProtobuf,
        // attaching the built annotation with withProperty and building the result.
        FieldDescriptor.Builder optionsBuilder = FieldDescriptor.builder("options");
        AtProtobuf optionsProtobuf = new AtProtobuf();
        optionsProtobuf.tag(1);
        optionsField = optionsBuilder.withProperty(optionsProtobuf.build()).build();
        FieldDescriptor.Builder eventTypeBuilder = FieldDescriptor.builder("eventType");
        AtProtobuf eventTypeProtobuf = new AtProtobuf();
        eventTypeProtobuf.tag(2);
        eventTypeField = eventTypeBuilder.withProperty(eventTypeProtobuf.build()).build();
        FieldDescriptor.Builder errorCodeBuilder = FieldDescriptor.builder("errorCode");
        AtProtobuf errorCodeProtobuf = new AtProtobuf();
        errorCodeProtobuf.tag(3);
        errorCodeField = errorCodeBuilder.withProperty(errorCodeProtobuf.build()).build();
    }

    /**
     * Private, so instance is the only object of this class.
     */
    private EventOptionsEncoder() {
        super();
    }

    @Override
    public final void encode(Object value, Object contextObject) {
        android.support.v4.media.UncreatedTypeCast.check(value);
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) contextObject;
        throw null;
    }
}
