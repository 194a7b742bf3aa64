/*
 * Holds static descriptors that map eventType to protobuf tag 1 and errorCode to tag 2, and one
 * shared encoder built when the class is initialized.
 */
package app.logging.encode;

import com.google.firebase.encoders.proto.AtProtobuf;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

/**
 * ObjectEncoder for a two-field error event: an event type under tag 1 and an error code under tag 2.
 */
final class ErrorEventEncoder implements ObjectEncoder {
    static final ErrorEventEncoder INSTANCE = new ErrorEventEncoder();
    private static final FieldDescriptor eventType;
    private static final FieldDescriptor errorCode;

    static {
        eventType = FieldDescriptor.builder("eventType")
                .withProperty(
                        new AtProtobuf().tag(1)
                                .build()
                )
                .build();
        // errorCode is tag 2 here, just as in DetectorOptionsErrorEncoder and
        // DurationEventEncoder. Tags are scoped to each message, though, so equal numbers do not
        // link these encoders.
        errorCode = FieldDescriptor.builder("errorCode")
                .withProperty(
                        new AtProtobuf().tag(2)
                                .build()
                )
                .build();
    }

    private ErrorEventEncoder() {}

    /**
     * context has to be an ObjectEncoderContext, or the cast fails with ClassCastException.
     */
    @Override
    public final void encode(Object value, Object context) {
        android.support.v4.media.UncreatedTypeCast.check(value);
        final ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) context;
        throw null;
    }
}
