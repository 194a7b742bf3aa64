/*
 * Declares static descriptors that map detectorOptions, errorCode and durationMs to protobuf tags
 * 1, 2 and 3, and one shared encoder instance. The static block builds all three when the class
 * loads.
 */
package app.logging.encode;

import com.google.firebase.encoders.proto.AtProtobuf;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

/**
 * ObjectEncoder for a timed event, with detector options, an error code and a duration in milliseconds
 * under tags 1 to 3.
 */
final class DurationEventEncoder implements ObjectEncoder {
    static final DurationEventEncoder INSTANCE = new DurationEventEncoder();
    private static final FieldDescriptor detectorOptions;
    private static final FieldDescriptor errorCode;
    private static final FieldDescriptor durationMs;

    static {
        detectorOptions = FieldDescriptor.builder("detectorOptions")
                .withProperty(
                        new AtProtobuf().tag(1)
                                .build()
                )
                .build();
        errorCode = FieldDescriptor.builder("errorCode")
                .withProperty(
                        new AtProtobuf().tag(2)
                                .build()
                )
                .build();
        // With varint wire type 0, tag 3 gives key byte (3 << 3) | 0 = 24. Reordering these Java
        // statements leaves that key unchanged, because only the tag number counts.
        durationMs = FieldDescriptor.builder("durationMs")
                .withProperty(
                        new AtProtobuf().tag(3)
                                .build()
                )
                .build();
    }

    private DurationEventEncoder() {}

    /**
     * The cast makes context an ObjectEncoderContext, and any other type raises
     * ClassCastException.
     */
    @Override
    public final void encode(Object value, Object context) {
        android.support.v4.media.UncreatedTypeCast.check(value);
        final ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) context;
        throw null;
    }
}
