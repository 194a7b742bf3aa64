/*
 * A singleton encoder that declares five protobuf fields for a recognizer event: errorCode,
 * hasResult, isColdCall, imageInfo and recognizerOptions, tagged 1 to 5. Its encode method checks
 * the incoming object, casts the context to ObjectEncoderContext and then throws, so it never
 * returns normally and writes nothing.
 */
package vision.logging;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;

final class RecognizerEventEncoder implements ObjectEncoder {
    static final RecognizerEventEncoder INSTANCE = new RecognizerEventEncoder();
    private static final FieldDescriptor ERROR_CODE;
    private static final FieldDescriptor HAS_RESULT;
    private static final FieldDescriptor IS_COLD_CALL;
    private static final FieldDescriptor IMAGE_INFO;
    private static final FieldDescriptor RECOGNIZER_OPTIONS;

    static {
        // Every descriptor is built the same way: a named builder, a fresh AtProtobuf with its
        // tag, then attach and build. Tags follow declaration order, with errorCode as 1 and
        // recognizerOptions as 5.
        FieldDescriptor.Builder errorCodeBuilder = FieldDescriptor.builder("errorCode");
        AtProtobuf errorCodeTag = AtProtobuf.builder();
        errorCodeTag.tag(1);
        ERROR_CODE = errorCodeBuilder.withProperty(errorCodeTag.build()).build();
        FieldDescriptor.Builder hasResultBuilder = FieldDescriptor.builder("hasResult");
        AtProtobuf hasResultTag = AtProtobuf.builder();
        hasResultTag.tag(2);
        HAS_RESULT = hasResultBuilder.withProperty(hasResultTag.build()).build();
        FieldDescriptor.Builder isColdCallBuilder = FieldDescriptor.builder("isColdCall");
        AtProtobuf isColdCallTag = AtProtobuf.builder();
        isColdCallTag.tag(3);
        IS_COLD_CALL = isColdCallBuilder.withProperty(isColdCallTag.build()).build();
        FieldDescriptor.Builder imageInfoBuilder = FieldDescriptor.builder("imageInfo");
        AtProtobuf imageInfoTag = AtProtobuf.builder();
        imageInfoTag.tag(4);
        IMAGE_INFO = imageInfoBuilder.withProperty(imageInfoTag.build()).build();
        FieldDescriptor.Builder recognizerOptionsBuilder = FieldDescriptor.builder("recognizerOptions");
        AtProtobuf recognizerOptionsTag = AtProtobuf.builder();
        recognizerOptionsTag.tag(5);
        RECOGNIZER_OPTIONS = recognizerOptionsBuilder.withProperty(recognizerOptionsTag.build()).build();
    }

    private RecognizerEventEncoder() {
    }

    @Override
    public final void encode(Object object, Object context) {
        // This check runs before the cast below. A context that is not an ObjectEncoderContext
        // then fails with ClassCastException, and otherwise the throw null raises
        // NullPointerException.
        android.support.v4.media.UncreatedTypeCast.check(object);
        ObjectEncoderContext encoderContext = (ObjectEncoderContext) context;
        // Always fails: this event type cannot be encoded.
        throw null;
    }
}
