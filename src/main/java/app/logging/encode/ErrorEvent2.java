/*
 * Defines a two-field protobuf message layout for a singleton ObjectEncoder, with eventType as tag
 * 1 and errorCode as tag 2. The static block creates the descriptors in tag order.
 */
package app.logging.encode;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;

final class ErrorEvent2 implements ObjectEncoder {
    private static final FieldDescriptor errorCodeDescriptor;
    private static final FieldDescriptor eventTypeDescriptor;
    /**
     * INSTANCE is declared after the descriptor fields but is still initialized before the static
     * block, because static initializers run in text order.
     */
    static final ErrorEvent2 INSTANCE = new ErrorEvent2();

    private ErrorEvent2() {
    }

    @Override
    public final void encode(Object obj, Object obj2) {
       android.support.v4.media.UncreatedTypeCast.check(obj);
       ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) obj2;
        throw null;
    }

    static {
        FieldDescriptor.Builder of = FieldDescriptor.builder("eventType");
        AtProtobuf fieldAttributesBuilder = new AtProtobuf();
        // Wire order follows the tag, not field declaration order, so eventType is number 1 even
        // though errorCode is declared first.
        fieldAttributesBuilder.tag(1);
        eventTypeDescriptor = of.withProperty(fieldAttributesBuilder.build()).build();
        FieldDescriptor.Builder of2 = FieldDescriptor.builder("errorCode");
        AtProtobuf fieldAttributesBuilder2 = new AtProtobuf();
        fieldAttributesBuilder2.tag(2);
        errorCodeDescriptor = of2.withProperty(fieldAttributesBuilder2.build()).build();
    }
}
