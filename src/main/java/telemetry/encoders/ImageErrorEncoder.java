/*
 * Holds the protobuf field descriptors for an image-error record: four fields tagged 1 to 4 in
 * declaration order. They are built once in the static initializer and reached through the single
 * INSTANCE.
 */
package telemetry.encoders;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;

final class ImageErrorEncoder implements ObjectEncoder {
    /**
     * Only instance, since the constructor is private; it carries no fields of its own.
     */
    static final ImageErrorEncoder INSTANCE = new ImageErrorEncoder();
    private static final FieldDescriptor errorCode;
    private static final FieldDescriptor isColdCall;
    private static final FieldDescriptor imageInfo;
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
        // isColdCall, imageInfo and options reuse names from BarcodeDetectionEncoder but take tags
        // 2, 3 and 4 here, each one lower than there, where hasResult holds tag 2. Tags are scoped
        // to their own message, so the two layouts never clash.
        FieldDescriptor.Builder isColdCallBuilder = FieldDescriptor.builder("isColdCall");
        AtProtobuf isColdCallTagBuilder = new AtProtobuf();
        isColdCallTagBuilder.tag(2);
        isColdCall = isColdCallBuilder.withProperty(isColdCallTagBuilder.build()).build();
        FieldDescriptor.Builder imageInfoBuilder = FieldDescriptor.builder("imageInfo");
        AtProtobuf imageInfoTagBuilder = new AtProtobuf();
        imageInfoTagBuilder.tag(3);
        imageInfo = imageInfoBuilder.withProperty(imageInfoTagBuilder.build()).build();
        FieldDescriptor.Builder optionsBuilder = FieldDescriptor.builder("options");
        AtProtobuf optionsTagBuilder = new AtProtobuf();
        optionsTagBuilder.tag(4);
        options = optionsBuilder.withProperty(optionsTagBuilder.build()).build();
    }

    private ImageErrorEncoder() {
    }
}
