/*
 * Builds a singleton ObjectEncoder with five protobuf field descriptors: inferenceCommonLogEvent,
 * options, inputsFormats, outputFormats and modelInitializationMs, tagged 1 to 5. The static block
 * makes each descriptor from its name and an AtProtobuf tag. encode passes its argument to
 * UncreatedTypeCast.check and casts the target to an ObjectEncoderContext.
 */
package acceleration.benchmark;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.proto.AtProtobuf;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

final class InferenceLogEventEncoder implements ObjectEncoder {
    /**
     * The one shared instance; the private constructor is called only here.
     */
    static final InferenceLogEventEncoder INSTANCE = new InferenceLogEventEncoder();
    private static final FieldDescriptor inferenceCommonLogEventKey;
    private static final FieldDescriptor optionsKey;
    private static final FieldDescriptor inputsFormatsKey;
    private static final FieldDescriptor outputFormatsKey;
    private static final FieldDescriptor modelInitializationMsKey;

    private InferenceLogEventEncoder() {
    }

    @Override
    public final void encode(Object value, Object target) {
        // The argument goes through UncreatedTypeCast.check before the target is cast.
        android.support.v4.media.UncreatedTypeCast.check(value);
        ObjectEncoderContext context = (ObjectEncoderContext) target;
        // Always fails with a NullPointerException.
        throw null;
    }

    static {
        // inferenceCommonLogEvent takes tag 1, and the remaining fields follow in declaration
        // order up to modelInitializationMs at tag 5.
        FieldDescriptor.Builder fieldBuilder = FieldDescriptor.builder("inferenceCommonLogEvent");
        AtProtobuf propertyBuilder = AtProtobuf.builder();
        propertyBuilder.tag(1);
        inferenceCommonLogEventKey = fieldBuilder.withProperty(propertyBuilder.build()).build();
        fieldBuilder = FieldDescriptor.builder("options");
        propertyBuilder = AtProtobuf.builder();
        propertyBuilder.tag(2);
        optionsKey = fieldBuilder.withProperty(propertyBuilder.build()).build();
        fieldBuilder = FieldDescriptor.builder("inputsFormats");
        propertyBuilder = AtProtobuf.builder();
        propertyBuilder.tag(3);
        inputsFormatsKey = fieldBuilder.withProperty(propertyBuilder.build()).build();
        fieldBuilder = FieldDescriptor.builder("outputFormats");
        propertyBuilder = AtProtobuf.builder();
        propertyBuilder.tag(4);
        outputFormatsKey = fieldBuilder.withProperty(propertyBuilder.build()).build();
        // The same field name, modelInitializationMs, appears in ModelOptionsEncoder2 but with tag
        // 4 there, so its number depends on which message it belongs to.
        fieldBuilder = FieldDescriptor.builder("modelInitializationMs");
        propertyBuilder = AtProtobuf.builder();
        propertyBuilder.tag(5);
        modelInitializationMsKey = fieldBuilder.withProperty(propertyBuilder.build()).build();
    }
}
