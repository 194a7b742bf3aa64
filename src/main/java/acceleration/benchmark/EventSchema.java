/*
 * Singleton Firebase ObjectEncoder describing an event message with three protobuf fields: options
 * at tag 1, eventType at tag 2 and errorCode at tag 3. Unlike the sibling schemas, INSTANCE is
 * assigned inside the static block at the bottom rather than at its declaration.
 */
package acceleration.benchmark;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;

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
        android.support.v4.media.UncreatedTypeCast.check(obj);
        final ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext)o;
        // Always fails with a NullPointerException.
        throw null;
    }
    
    static {
        // Creating INSTANCE before the descriptors is harmless because the constructor reads none
        // of them. Class initialization finishes assigning all four static fields before encode
        // can be reached.
        INSTANCE = new EventSchema();
        AtProtobuf optionsTag = AtProtobuf.builder();
        optionsTag.tag(1);
        options = FieldDescriptor.builder("options").withProperty(optionsTag.build()).build();
        AtProtobuf eventTypeTag = AtProtobuf.builder();
        eventTypeTag.tag(2);
        eventType = FieldDescriptor.builder("eventType").withProperty(eventTypeTag.build()).build();
        AtProtobuf errorCodeTag = AtProtobuf.builder();
        errorCodeTag.tag(3);
        errorCode = FieldDescriptor.builder("errorCode").withProperty(errorCodeTag.build()).build();
    }
}
