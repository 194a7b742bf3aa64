package acceleration.benchmark;

import encoders.FieldDescriptor;
import encoders.ObjectEncoder;
import encoders.ObjectEncoderContext;

/**
 * Unlike the other schemas, this one creates INSTANCE inside the static block, before the
 * descriptors. Fields are read only when encode runs, so the order does no harm.
 */
final class EventSchema implements ObjectEncoder
{
    static final EventSchema INSTANCE;
    private static final FieldDescriptor options;
    private static final FieldDescriptor eventType;
    private static final FieldDescriptor errorCode;
    
    private EventSchema() {
    }

    @Override
    public final void encode(final Object obj, final Object o) {
        android.support.v4.media.OooO00o_2.OooO00o(obj);
        final ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext)o;
        // Always fails with a NullPointerException.
        throw null;
    }
    
    static {
        // The constructor touches no descriptor, so creating the instance before they are built is
        // allowed.
        INSTANCE = new EventSchema();
        FieldTagBuilder optionsTag = new FieldTagBuilder();
        optionsTag.setTag(1);
        options = FieldDescriptor.builder("options").withProperty(optionsTag.build()).build();
        FieldTagBuilder eventTypeTag = new FieldTagBuilder();
        eventTypeTag.setTag(2);
        eventType = FieldDescriptor.builder("eventType").withProperty(eventTypeTag.build()).build();
        FieldTagBuilder errorCodeTag = new FieldTagBuilder();
        errorCodeTag.setTag(3);
        errorCode = FieldDescriptor.builder("errorCode").withProperty(errorCodeTag.build()).build();
    }
}
