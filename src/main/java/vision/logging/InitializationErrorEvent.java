/*
 * Gives the protobuf field layout of an initialization error record for a Firebase ObjectEncoder:
 * detector options, an error code, two millisecond timings (total and logging initialization) and
 * other errors, tagged 1 to 5. The descriptors are static and built once in the static
 * initializer. The single INSTANCE is how callers reach the encoder.
 */
package vision.logging;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;

final class InitializationErrorEvent implements ObjectEncoder {
    private final static FieldDescriptor detectorOptionsField;
    private final static FieldDescriptor errorCodeField;
    private final static FieldDescriptor totalInitializationMsField;
    private final static FieldDescriptor loggingInitializationMsField;
    private final static FieldDescriptor otherErrorsField;
    /**
     * Static initialization runs top to bottom, so this instance is built while all five
     * descriptors are still null; keep the constructor independent of them.
     */
    final static InitializationErrorEvent INSTANCE = new InitializationErrorEvent();

    @Override
    public final void encode(Object value, Object context) {
        android.support.v4.media.UncreatedTypeCast.check(value);
        // A context of any type other than ObjectEncoderContext makes this cast throw
        // ClassCastException.
        context = (ObjectEncoderContext)context;
        // Encoding is not implemented; always fails
        throw null;
    }

    static {
        // detectorOptions takes tag 1 here, while ImageDetectionEvent numbers it 3. Each class
        // numbers its own message, so tags only need to be unique within this block.
        FieldDescriptor.Builder detectorOptionsBuilder = FieldDescriptor.builder("detectorOptions");
        AtProtobuf detectorOptionsOptions = AtProtobuf.builder();
        detectorOptionsOptions.tag(1);
        detectorOptionsField = detectorOptionsBuilder.withProperty(detectorOptionsOptions.build()).build();
        FieldDescriptor.Builder errorCodeBuilder = FieldDescriptor.builder("errorCode");
        AtProtobuf errorCodeOptions = AtProtobuf.builder();
        errorCodeOptions.tag(2);
        errorCodeField = errorCodeBuilder.withProperty(errorCodeOptions.build()).build();
        FieldDescriptor.Builder totalInitializationMsBuilder = FieldDescriptor.builder("totalInitializationMs");
        AtProtobuf totalInitializationMsOptions = AtProtobuf.builder();
        totalInitializationMsOptions.tag(3);
        totalInitializationMsField = totalInitializationMsBuilder.withProperty(totalInitializationMsOptions.build()).build();
        FieldDescriptor.Builder loggingInitializationMsBuilder = FieldDescriptor.builder("loggingInitializationMs");
        AtProtobuf loggingInitializationMsOptions = AtProtobuf.builder();
        loggingInitializationMsOptions.tag(4);
        loggingInitializationMsField = loggingInitializationMsBuilder.withProperty(loggingInitializationMsOptions.build()).build();
        FieldDescriptor.Builder otherErrorsBuilder = FieldDescriptor.builder("otherErrors");
        AtProtobuf otherErrorsOptions = AtProtobuf.builder();
        otherErrorsOptions.tag(5);
        otherErrorsField = otherErrorsBuilder.withProperty(otherErrorsOptions.build()).build();
    }

    private InitializationErrorEvent() {
        super();
    }
}
