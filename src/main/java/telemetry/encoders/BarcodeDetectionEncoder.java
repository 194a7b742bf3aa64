package telemetry.encoders;

import encoding.FieldDescriptor;
import encoding.ObjectEncoder;
import encoding.ObjectEncoderContext;

/**
 * Singleton encoder with seven tagged fields. isColdCall is tag 3 here, not tag 2 as in the other
 * error encoders, because hasResult takes tag 2.
 */
final class BarcodeDetectionEncoder implements ObjectEncoder {
    static final BarcodeDetectionEncoder INSTANCE = new BarcodeDetectionEncoder();
    private static final FieldDescriptor errorCode;
    private static final FieldDescriptor hasResult;
    private static final FieldDescriptor isColdCall;
    private static final FieldDescriptor imageInfo;
    private static final FieldDescriptor options;
    private static final FieldDescriptor detectedBarcodeFormats;
    private static final FieldDescriptor detectedBarcodeValueTypes;

    @Override
    public void encode(Object value, Object encoderContext) {
        // Every call ends in the throw below, so the result and format fields are never emitted.
        android.support.v4.media.OooO00o_2.OooO00o(value);
        ObjectEncoderContext context = (ObjectEncoderContext) encoderContext;
        // Always throws.
        throw null;
    }

    static {
        // Each builder is given a name and a tag, then built once. The resulting descriptor is
        // immutable static state shared by all callers.
        FieldDescriptor.Builder errorCodeBuilder = FieldDescriptor.builder("errorCode");
        FieldTagBuilder errorCodeTagBuilder = new FieldTagBuilder();
        errorCodeTagBuilder.tag(1);
        errorCode = errorCodeBuilder.withProperty(errorCodeTagBuilder.build()).build();
        FieldDescriptor.Builder hasResultBuilder = FieldDescriptor.builder("hasResult");
        FieldTagBuilder hasResultTagBuilder = new FieldTagBuilder();
        hasResultTagBuilder.tag(2);
        hasResult = hasResultBuilder.withProperty(hasResultTagBuilder.build()).build();
        FieldDescriptor.Builder isColdCallBuilder = FieldDescriptor.builder("isColdCall");
        FieldTagBuilder isColdCallTagBuilder = new FieldTagBuilder();
        isColdCallTagBuilder.tag(3);
        isColdCall = isColdCallBuilder.withProperty(isColdCallTagBuilder.build()).build();
        FieldDescriptor.Builder imageInfoBuilder = FieldDescriptor.builder("imageInfo");
        FieldTagBuilder imageInfoTagBuilder = new FieldTagBuilder();
        imageInfoTagBuilder.tag(4);
        imageInfo = imageInfoBuilder.withProperty(imageInfoTagBuilder.build()).build();
        FieldDescriptor.Builder optionsBuilder = FieldDescriptor.builder("options");
        FieldTagBuilder optionsTagBuilder = new FieldTagBuilder();
        optionsTagBuilder.tag(5);
        options = optionsBuilder.withProperty(optionsTagBuilder.build()).build();
        // detectedBarcodeFormats and detectedBarcodeValueTypes take the last two tags, 6 and 7.
        // Any new field should use tag 8 or above.
        FieldDescriptor.Builder detectedBarcodeFormatsBuilder = FieldDescriptor.builder("detectedBarcodeFormats");
        FieldTagBuilder detectedBarcodeFormatsTagBuilder = new FieldTagBuilder();
        detectedBarcodeFormatsTagBuilder.tag(6);
        detectedBarcodeFormats = detectedBarcodeFormatsBuilder.withProperty(detectedBarcodeFormatsTagBuilder.build()).build();
        FieldDescriptor.Builder detectedBarcodeValueTypesBuilder = FieldDescriptor.builder("detectedBarcodeValueTypes");
        FieldTagBuilder detectedBarcodeValueTypesTagBuilder = new FieldTagBuilder();
        detectedBarcodeValueTypesTagBuilder.tag(7);
        detectedBarcodeValueTypes = detectedBarcodeValueTypesBuilder.withProperty(detectedBarcodeValueTypesTagBuilder.build()).build();
    }

    /**
     * The private constructor means INSTANCE is the only instance.
     */
    private BarcodeDetectionEncoder() {
    }
}
