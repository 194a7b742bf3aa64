/*
 * Builds three protobuf field descriptors once at class load: language, durationMs and errorCode,
 * numbered 1 to 3. It offers a single encoder instance that keeps no state of its own between
 * encode calls.
 */
package telemetry.encoders;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;

/**
 * ObjectEncoder for language (tag 1), durationMs (tag 2) and errorCode (tag 3). The shared stateless
 * INSTANCE is used for every call.
 */
final class LanguageDurationEncoder implements ObjectEncoder {
    /**
     * Created before the static block runs, because static fields initialize in textual order; a
     * constructor that read the descriptor fields would see null here.
     */
    static final LanguageDurationEncoder INSTANCE = new LanguageDurationEncoder();

    private static final FieldDescriptor languageField;
    private static final FieldDescriptor durationMsField;
    private static final FieldDescriptor errorCodeField;

    static {
        FieldDescriptor.Builder languageBuilder = FieldDescriptor.builder("language");
        AtProtobuf languageTag = new AtProtobuf();
        languageTag.tag(1);
        languageField = languageBuilder.withProperty(languageTag.build()).build();
        // The tags follow declaration order (language 1, durationMs 2, errorCode 3); renumbering
        // one changes which protobuf field number carries that value.
        FieldDescriptor.Builder durationMsBuilder = FieldDescriptor.builder("durationMs");
        AtProtobuf durationMsTag = new AtProtobuf();
        durationMsTag.tag(2);
        durationMsField = durationMsBuilder.withProperty(durationMsTag.build()).build();
        FieldDescriptor.Builder errorCodeBuilder = FieldDescriptor.builder("errorCode");
        AtProtobuf errorCodeTag = new AtProtobuf();
        errorCodeTag.tag(3);
        errorCodeField = errorCodeBuilder.withProperty(errorCodeTag.build()).build();
    }

    /**
     * Private, so INSTANCE is the only object of this class.
     */
    private LanguageDurationEncoder() {}

    @Override
    public final void encode(Object object, Object context) {
        android.support.v4.media.UncreatedTypeCast.check(object);
        ObjectEncoderContext encoderCoreObjectEncoderContext =
                (ObjectEncoderContext) context;
        // The encoding body is not present; this always fails with a NullPointerException.
        throw null;
    }
}
