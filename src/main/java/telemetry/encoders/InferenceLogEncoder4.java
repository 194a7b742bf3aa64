/*
 * Declares the protobuf field descriptors for language (tag 1) and inferenceCommonLogEvent (tag 2)
 * and exposes them through one shared encoder instance for the Firebase encoders framework.
 */
package telemetry.encoders;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;

/**
 * ObjectEncoder for language (tag 1) and inferenceCommonLogEvent (tag 2). Its descriptors are built
 * once, during static initialization.
 */
final class InferenceLogEncoder4 implements ObjectEncoder {
    /**
     * Static initializers run in textual order, so this instance exists before the static block
     * assigns the descriptors; that is harmless only because the constructor reads none of them.
     */
    static final InferenceLogEncoder4 INSTANCE = new InferenceLogEncoder4();

    private static final FieldDescriptor languageField;
    private static final FieldDescriptor inferenceCommonLogEventField;

    static {
        // Each descriptor pairs a field name with an AtProtobuf tag, which becomes the protobuf
        // field number, so a tag must stay unique within this encoder and unchanged for existing
        // readers.
        FieldDescriptor.Builder languageBuilder = FieldDescriptor.builder("language");
        AtProtobuf languageTag = new AtProtobuf();
        languageTag.tag(1);
        languageField = languageBuilder.withProperty(languageTag.build()).build();
        FieldDescriptor.Builder inferenceCommonLogEventBuilder = FieldDescriptor.builder("inferenceCommonLogEvent");
        AtProtobuf inferenceCommonLogEventTag = new AtProtobuf();
        inferenceCommonLogEventTag.tag(2);
        inferenceCommonLogEventField = inferenceCommonLogEventBuilder.withProperty(inferenceCommonLogEventTag.build()).build();
    }

    private InferenceLogEncoder4() {}

    @Override
    public final void encode(Object object, Object context) {
        android.support.v4.media.UncreatedTypeCast.check(object);
        ObjectEncoderContext encoderCoreObjectEncoderContext =
                (ObjectEncoderContext) context;
        // The encoding body is not present; this always fails with a NullPointerException.
        throw null;
    }
}
