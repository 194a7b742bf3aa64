package telemetry.encoders;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;

/**
 * ObjectEncoder for errorCode (tag 1) and textDetectionOptions (tag 2). Tags are fixed when the class
 * loads and must stay unique within this encoder.
 */
final class TextDetectionEventEncoder implements ObjectEncoder {
    static final TextDetectionEventEncoder INSTANCE = new TextDetectionEventEncoder();

    private static final FieldDescriptor errorCodeField;
    private static final FieldDescriptor textDetectionOptionsField;

    static {
        FieldDescriptor.Builder errorCodeBuilder = FieldDescriptor.builder("errorCode");
        AtProtobuf errorCodeTag = new AtProtobuf();
        errorCodeTag.tag(1);
        errorCodeField = errorCodeBuilder.withProperty(errorCodeTag.build()).build();
        FieldDescriptor.Builder textDetectionOptionsBuilder = FieldDescriptor.builder("textDetectionOptions");
        AtProtobuf textDetectionOptionsTag = new AtProtobuf();
        textDetectionOptionsTag.tag(2);
        textDetectionOptionsField = textDetectionOptionsBuilder.withProperty(textDetectionOptionsTag.build()).build();
    }

    private TextDetectionEventEncoder() {}

    @Override
    public final void encode(Object object, Object context) {
        // The object goes through this helper first. The context must be an ObjectEncoderContext,
        // or the cast below throws.
        android.support.v4.media.UncreatedTypeCast.check(object);
        ObjectEncoderContext encoderCoreObjectEncoderContext =
                (ObjectEncoderContext) context;
        // The encoding body is not present; this always fails with a NullPointerException.
        throw null;
    }
}
