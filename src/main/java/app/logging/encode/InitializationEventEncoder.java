/*
 * Declares five static FieldDescriptors for initialization events, with detectorOptions,
 * errorCode, totalInitializationMs, loggingInitializationMs and otherErrors under tags 1 to 5, and
 * one shared encoder instance. detectorOptions is set inline and the other four in the static
 * block. Java runs these in textual order during class initialization.
 */
package app.logging.encode;

import com.google.firebase.encoders.proto.AtProtobuf;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

/**
 * ObjectEncoder for initialization events. It has five tagged fields: detector options, an error code,
 * two millisecond timings, and other errors.
 */
final class InitializationEventEncoder implements ObjectEncoder {
    static final InitializationEventEncoder INSTANCE = new InitializationEventEncoder();
    /**
     * This inline initializer runs before the static block, so tag 1 is built first. Either way,
     * all five descriptors are set once class initialization finishes.
     */
    private static final FieldDescriptor detectorOptions = FieldDescriptor.builder("detectorOptions")
            .withProperty(
                    new AtProtobuf().tag(1)
                            .build()
            )
            .build();
    private static final FieldDescriptor errorCode;
    private static final FieldDescriptor totalInitializationMs;
    private static final FieldDescriptor loggingInitializationMs;
    private static final FieldDescriptor otherErrors;

    static {
        errorCode = FieldDescriptor.builder("errorCode")
                .withProperty(
                        new AtProtobuf().tag(2)
                                .build()
                )
                .build();
        // The two timing fields take tags 3 and 4. Each tag appears once in the class, so they
        // stay distinct from errorCode at 2 and otherErrors at 5.
        totalInitializationMs = FieldDescriptor.builder("totalInitializationMs")
                .withProperty(
                        new AtProtobuf().tag(3)
                                .build()
                )
                .build();
        loggingInitializationMs = FieldDescriptor.builder("loggingInitializationMs")
                .withProperty(
                        new AtProtobuf().tag(4)
                                .build()
                )
                .build();
        // otherErrors takes tag 5, the highest here, so a new field would start at 6.
        otherErrors = FieldDescriptor.builder("otherErrors")
                .withProperty(
                        new AtProtobuf().tag(5)
                                .build()
                )
                .build();
    }

    private InitializationEventEncoder() {}

    /**
     * The cast accepts only an ObjectEncoderContext, and any other type raises ClassCastException.
     */
    @Override
    public final void encode(Object value, Object context) {
        android.support.v4.media.UncreatedTypeCast.check(value);
        final ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) context;
        throw null;
    }
}
