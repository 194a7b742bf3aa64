package telemetry.encoders;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;

/**
 * ObjectEncoder for language (tag 1) and errorCode (tag 2). Its errorCode tag differs from the one
 * TextDetectionEventEncoder uses, because tags are scoped per encoder.
 */
final class LanguageErrorEncoder implements ObjectEncoder {
    static final LanguageErrorEncoder INSTANCE = new LanguageErrorEncoder();

    private static final FieldDescriptor languageField;
    private static final FieldDescriptor errorCodeField;

    static {
        FieldDescriptor.Builder languageBuilder = FieldDescriptor.builder("language");
        AtProtobuf languageTag = new AtProtobuf();
        languageTag.tag(1);
        languageField = languageBuilder.withProperty(languageTag.build()).build();
        FieldDescriptor.Builder errorCodeBuilder = FieldDescriptor.builder("errorCode");
        AtProtobuf errorCodeTag = new AtProtobuf();
        errorCodeTag.tag(2);
        errorCodeField = errorCodeBuilder.withProperty(errorCodeTag.build()).build();
    }

    private LanguageErrorEncoder() {}

    @Override
    public final void encode(Object object, Object context) {
        // The context cast below throws ClassCastException for any other context type.
        android.support.v4.media.UncreatedTypeCast.check(object);
        ObjectEncoderContext encoderCoreObjectEncoderContext =
                (ObjectEncoderContext) context;
        // The encoding body is not present; this always fails with a NullPointerException.
        throw null;
    }
}
