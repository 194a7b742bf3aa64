/*
 * Gives a singleton ObjectEncoder the protobuf layout of a five-field record: detectorOptions,
 * errorCodes, totalInitializationMs, loggingInitializationMs and otherErrors, numbered 1 to 5. The
 * static block builds each descriptor in that order once when the class initializes, and the
 * private constructor keeps other classes from making instances beyond INSTANCE.
 */
package vision.logging;

import com.google.firebase.encoders.proto.AtProtobuf;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

final class InitializationEventEncoder implements ObjectEncoder {
    /**
     * Statics initialize in source order, so this runs while all five descriptors are still null.
     */
    static final InitializationEventEncoder INSTANCE = new InitializationEventEncoder();

    private static final FieldDescriptor fdDetectorOptions;

    private static final FieldDescriptor fdErrorCodes;

    private static final FieldDescriptor fdTotalInitializationMs;

    private static final FieldDescriptor fdLoggingInitializationMs;

    private static final FieldDescriptor fdOtherErrors;

    static {
        FieldDescriptor.Builder detectorOptionsBuilder = FieldDescriptor.builder("detectorOptions");
        AtProtobuf detectorOptionsTag = AtProtobuf.builder();
        detectorOptionsTag.tag(1);
        fdDetectorOptions = detectorOptionsBuilder.withProperty(detectorOptionsTag.build()).build();
        // Field numbers are scoped to one record, so number 2 here does not clash with errorCode
        // at 2 in the other error encoders of this package.
        FieldDescriptor.Builder errorCodesBuilder = FieldDescriptor.builder("errorCodes");
        AtProtobuf errorCodesTag = AtProtobuf.builder();
        errorCodesTag.tag(2);
        fdErrorCodes = errorCodesBuilder.withProperty(errorCodesTag.build()).build();
        // Reordering these builder blocks leaves the output unchanged, but changing a tag value
        // such as 3 or 4 alters where the value lands in the encoded record.
        FieldDescriptor.Builder totalInitBuilder = FieldDescriptor.builder("totalInitializationMs");
        AtProtobuf totalInitTag = AtProtobuf.builder();
        totalInitTag.tag(3);
        fdTotalInitializationMs = totalInitBuilder.withProperty(totalInitTag.build()).build();
        FieldDescriptor.Builder loggingInitBuilder = FieldDescriptor.builder("loggingInitializationMs");
        AtProtobuf loggingInitTag = AtProtobuf.builder();
        loggingInitTag.tag(4);
        fdLoggingInitializationMs = loggingInitBuilder.withProperty(loggingInitTag.build()).build();
        FieldDescriptor.Builder otherErrorsBuilder = FieldDescriptor.builder("otherErrors");
        AtProtobuf otherErrorsTag = AtProtobuf.builder();
        otherErrorsTag.tag(5);
        fdOtherErrors = otherErrorsBuilder.withProperty(otherErrorsTag.build()).build();
    }

    private InitializationEventEncoder() {
    }

    @Override
    public final void encode(Object obj, Object objectEncoderContext) {
        android.support.v4.media.UncreatedTypeCast.check(obj);
        ObjectEncoderContext context = (ObjectEncoderContext) objectEncoderContext;
        throw null;
    }
}
