/*
 * Shared encoder for error log events that prepares three protobuf-tagged descriptors (options,
 * eventType and errorCode at tags 1 to 3) in its static block; encode type-checks the value and
 * casts the second argument to the encoding context.
 */
package app.logging.encode;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;

final class ErrorLogEventEncoder implements ObjectEncoder {
    static final ErrorLogEventEncoder INSTANCE;
    private static final FieldDescriptor optionsDescriptor;
    private static final FieldDescriptor eventTypeDescriptor;
    private static final FieldDescriptor errorCodeDescriptor;

    static {
        // INSTANCE is assigned before the descriptors, which is harmless because the constructor
        // touches none of them and no caller can reach encode until class initialization has
        // finished.
        INSTANCE = new ErrorLogEventEncoder();
        optionsDescriptor = FieldDescriptor.builder("options").withProperty(new AtProtobuf().tag(1).build()).build();
        eventTypeDescriptor = FieldDescriptor.builder("eventType").withProperty(new AtProtobuf().tag(2).build()).build();
        errorCodeDescriptor = FieldDescriptor.builder("errorCode").withProperty(new AtProtobuf().tag(3).build()).build();
    }
    
    private ErrorLogEventEncoder() {
    }
    
    @Override
    public final void encode(final Object o, final Object o2) {
        android.support.v4.media.UncreatedTypeCast.check(o);
        final ObjectEncoderContext encodingContext = (ObjectEncoderContext)o2;
        // No fields are written; encoding always throws.
        throw null;
    }
}
