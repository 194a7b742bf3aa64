package vision.logging;

import android.support.v4.media.SyntheticOutline;
import encoders.FieldDescriptor;
import encoders.ObjectEncoder;
import encoders.ObjectEncoderContext;

/**
 * Encoder for a detector log event, with four fields tagged 1 to 4. Its encode call never writes
 * any of them.
 */
final class DetectorLogEncoder implements ObjectEncoder {
    static final DetectorLogEncoder INSTANCE = new DetectorLogEncoder();
    private static final FieldDescriptor ERROR_CODE;
    private static final FieldDescriptor IS_COLD_CALL;
    private static final FieldDescriptor IMAGE_INFO;
    private static final FieldDescriptor DETECTOR_OPTIONS;

    static {
        // Each descriptor pairs a field name with a numeric tag. Tags must stay unique and stable
        // within this encoder, because encoded output identifies fields by tag.
        FieldDescriptor.Builder errorCodeBuilder = FieldDescriptor.builder("errorCode");
        FieldTagBuilder errorCodeTag = new FieldTagBuilder();
        errorCodeTag.tag(1);
        ERROR_CODE = errorCodeBuilder.withProperty(errorCodeTag.build()).build();
        FieldDescriptor.Builder isColdCallBuilder = FieldDescriptor.builder("isColdCall");
        FieldTagBuilder isColdCallTag = new FieldTagBuilder();
        isColdCallTag.tag(2);
        IS_COLD_CALL = isColdCallBuilder.withProperty(isColdCallTag.build()).build();
        FieldDescriptor.Builder imageInfoBuilder = FieldDescriptor.builder("imageInfo");
        FieldTagBuilder imageInfoTag = new FieldTagBuilder();
        imageInfoTag.tag(3);
        IMAGE_INFO = imageInfoBuilder.withProperty(imageInfoTag.build()).build();
        FieldDescriptor.Builder detectorOptionsBuilder = FieldDescriptor.builder("detectorOptions");
        FieldTagBuilder detectorOptionsTag = new FieldTagBuilder();
        detectorOptionsTag.tag(4);
        DETECTOR_OPTIONS = detectorOptionsBuilder.withProperty(detectorOptionsTag.build()).build();
    }

    private DetectorLogEncoder() {
    }

    @Override
    public final void encode(Object object, Object context) {
        // The event is consumed without being read, and the context cast below goes unused,
        // because the method always throws.
        SyntheticOutline.consume(object);
        ObjectEncoderContext encoderContext = (ObjectEncoderContext) context;
        // Always fails: this event type cannot be encoded.
        throw null;
    }
}
