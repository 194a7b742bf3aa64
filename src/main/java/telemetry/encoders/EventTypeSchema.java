/*
 * Defines a singleton protobuf ObjectEncoder whose static initializer builds three field
 * descriptors: options as tag 1, eventType as tag 2 and errorCode as tag 3. The private
 * constructor leaves INSTANCE as the only way to reach it.
 */
package telemetry.encoders;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;

final class EventTypeSchema
implements ObjectEncoder {
    /**
     * This is created before the static block runs, so during construction all three descriptors
     * are still null and the empty constructor must stay free of them.
     */
    static final EventTypeSchema INSTANCE = new EventTypeSchema();
    private static final FieldDescriptor optionsField;
    private static final FieldDescriptor eventTypeField;
    private static final FieldDescriptor errorCodeField;

    static {
        FieldDescriptor.Builder fieldDescriptorBuilder = FieldDescriptor.builder("options");
        // AtProtobuf turns the tag into the protobuf field number. Tags 1, 2 and 3 are distinct,
        // which a protobuf message requires of its fields.
        AtProtobuf fieldTagBuilder = new AtProtobuf();
        fieldTagBuilder.tag(1);
        optionsField = fieldDescriptorBuilder.withProperty(fieldTagBuilder.build()).build();
        AtProtobuf fieldTagBuilder2 = new AtProtobuf();
        fieldTagBuilder2.tag(2);
        eventTypeField = FieldDescriptor.builder("eventType").withProperty(fieldTagBuilder2.build()).build();
        AtProtobuf fieldTagBuilder3 = new AtProtobuf();
        fieldTagBuilder3.tag(3);
        errorCodeField = FieldDescriptor.builder("errorCode").withProperty(fieldTagBuilder3.build()).build();
    }

    private EventTypeSchema() {
    }

    @Override
    public final void encode(Object object, Object object2) {
        android.support.v4.media.UncreatedTypeCast.check(object);
        // The cast throws a ClassCastException if the second argument is not an
        // ObjectEncoderContext.
        ObjectEncoderContext context = (ObjectEncoderContext)object2;
        // No field is written; encoding always ends in a NullPointerException.
        throw null;
    }
}
