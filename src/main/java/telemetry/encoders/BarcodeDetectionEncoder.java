/*
 * Builds, once at class load, the seven protobuf field descriptors of a barcode-detection record
 * and exposes a single shared encoder instance. Each descriptor pairs a field name with a tag
 * number from 1 to 7, in declaration order. The static initializer must finish before those
 * descriptors are read, and the private constructor keeps INSTANCE the only object.
 */
package telemetry.encoders;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;

final class BarcodeDetectionEncoder implements ObjectEncoder {
    /**
     * Sole instance; the class keeps no per-instance state, so one object can be shared by every
     * caller.
     */
    static final BarcodeDetectionEncoder INSTANCE = new BarcodeDetectionEncoder();
    /**
     * Each descriptor is final and assigned exactly once in the static block below; Java rejects
     * the class if one is left unassigned.
     */
    private static final FieldDescriptor errorCode;
    private static final FieldDescriptor hasResult;
    private static final FieldDescriptor isColdCall;
    private static final FieldDescriptor imageInfo;
    private static final FieldDescriptor options;
    private static final FieldDescriptor detectedBarcodeFormats;
    private static final FieldDescriptor detectedBarcodeValueTypes;

    @Override
    public void encode(Object value, Object encoderContext) {
        android.support.v4.media.UncreatedTypeCast.check(value);
        ObjectEncoderContext context = (ObjectEncoderContext) encoderContext;
        // Always throws.
        throw null;
    }

    static {
        // Each field follows the same three steps: name the field, set its protobuf tag on an
        // AtProtobuf builder, then attach the built annotation as a property. Here errorCode gets
        // tag 1.
        FieldDescriptor.Builder errorCodeBuilder = FieldDescriptor.builder("errorCode");
        AtProtobuf errorCodeTagBuilder = new AtProtobuf();
        errorCodeTagBuilder.tag(1);
        errorCode = errorCodeBuilder.withProperty(errorCodeTagBuilder.build()).build();
        FieldDescriptor.Builder hasResultBuilder = FieldDescriptor.builder("hasResult");
        AtProtobuf hasResultTagBuilder = new AtProtobuf();
        hasResultTagBuilder.tag(2);
        hasResult = hasResultBuilder.withProperty(hasResultTagBuilder.build()).build();
        FieldDescriptor.Builder isColdCallBuilder = FieldDescriptor.builder("isColdCall");
        AtProtobuf isColdCallTagBuilder = new AtProtobuf();
        isColdCallTagBuilder.tag(3);
        isColdCall = isColdCallBuilder.withProperty(isColdCallTagBuilder.build()).build();
        FieldDescriptor.Builder imageInfoBuilder = FieldDescriptor.builder("imageInfo");
        AtProtobuf imageInfoTagBuilder = new AtProtobuf();
        imageInfoTagBuilder.tag(4);
        imageInfo = imageInfoBuilder.withProperty(imageInfoTagBuilder.build()).build();
        FieldDescriptor.Builder optionsBuilder = FieldDescriptor.builder("options");
        AtProtobuf optionsTagBuilder = new AtProtobuf();
        optionsTagBuilder.tag(5);
        options = optionsBuilder.withProperty(optionsTagBuilder.build()).build();
        // Tags must stay distinct within this message and fixed once data is written, since
        // protobuf identifies fields by number, not name. detectedBarcodeFormats is 6 and
        // detectedBarcodeValueTypes is 7.
        FieldDescriptor.Builder detectedBarcodeFormatsBuilder = FieldDescriptor.builder("detectedBarcodeFormats");
        AtProtobuf detectedBarcodeFormatsTagBuilder = new AtProtobuf();
        detectedBarcodeFormatsTagBuilder.tag(6);
        detectedBarcodeFormats = detectedBarcodeFormatsBuilder.withProperty(detectedBarcodeFormatsTagBuilder.build()).build();
        FieldDescriptor.Builder detectedBarcodeValueTypesBuilder = FieldDescriptor.builder("detectedBarcodeValueTypes");
        AtProtobuf detectedBarcodeValueTypesTagBuilder = new AtProtobuf();
        detectedBarcodeValueTypesTagBuilder.tag(7);
        detectedBarcodeValueTypes = detectedBarcodeValueTypesBuilder.withProperty(detectedBarcodeValueTypesTagBuilder.build()).build();
    }

    private BarcodeDetectionEncoder() {
    }
}
