/*
 * Builds five protobuf field descriptors for a model-formats record, tagged 1 through 5 in the
 * order errorCode, isColdCall, inputsFormats, outputFormats, options. They are assigned once in
 * the static initializer, and the encoder is used only through its single INSTANCE.
 */
package telemetry.encoders;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;

final class ModelFormatsEncoder implements ObjectEncoder {
    /**
     * One shared object; the private constructor prevents others, and the class holds only static
     * state.
     */
    static final ModelFormatsEncoder INSTANCE = new ModelFormatsEncoder();
    private static final FieldDescriptor errorCode;
    private static final FieldDescriptor isColdCall;
    private static final FieldDescriptor inputsFormats;
    private static final FieldDescriptor outputFormats;
    private static final FieldDescriptor options;

    @Override
    public void encode(Object value, Object encoderContext) {
        android.support.v4.media.UncreatedTypeCast.check(value);
        ObjectEncoderContext context = (ObjectEncoderContext) encoderContext;
        // Always throws.
        throw null;
    }

    static {
        FieldDescriptor.Builder errorCodeBuilder = FieldDescriptor.builder("errorCode");
        AtProtobuf errorCodeTagBuilder = new AtProtobuf();
        errorCodeTagBuilder.tag(1);
        errorCode = errorCodeBuilder.withProperty(errorCodeTagBuilder.build()).build();
        FieldDescriptor.Builder isColdCallBuilder = FieldDescriptor.builder("isColdCall");
        AtProtobuf isColdCallTagBuilder = new AtProtobuf();
        isColdCallTagBuilder.tag(2);
        isColdCall = isColdCallBuilder.withProperty(isColdCallTagBuilder.build()).build();
        // inputsFormats and outputFormats get tags 3 and 4, between isColdCall and options.
        // Because protobuf matches fields by number, the names could change without altering
        // encoded data, but the numbers could not.
        FieldDescriptor.Builder inputsFormatsBuilder = FieldDescriptor.builder("inputsFormats");
        AtProtobuf inputsFormatsTagBuilder = new AtProtobuf();
        inputsFormatsTagBuilder.tag(3);
        inputsFormats = inputsFormatsBuilder.withProperty(inputsFormatsTagBuilder.build()).build();
        FieldDescriptor.Builder outputFormatsBuilder = FieldDescriptor.builder("outputFormats");
        AtProtobuf outputFormatsTagBuilder = new AtProtobuf();
        outputFormatsTagBuilder.tag(4);
        outputFormats = outputFormatsBuilder.withProperty(outputFormatsTagBuilder.build()).build();
        // options takes tag 5 here, the same number it has in BarcodeDetectionEncoder, though the
        // fields before it differ.
        FieldDescriptor.Builder optionsBuilder = FieldDescriptor.builder("options");
        AtProtobuf optionsTagBuilder = new AtProtobuf();
        optionsTagBuilder.tag(5);
        options = optionsBuilder.withProperty(optionsTagBuilder.build()).build();
    }

    private ModelFormatsEncoder() {
    }
}
