package vision.logging;

import encoders.FieldDescriptor;
import encoders.ObjectEncoder;
import encoders.ObjectEncoderContext;

/**
 * Encoder for detector events with five fields, tagged 1 to 5 in the order declared here.
 */
final class DetectorEventSchema implements ObjectEncoder {
    static final DetectorEventSchema INSTANCE = new DetectorEventSchema();
    private static final FieldDescriptor errorCodeField;
    private static final FieldDescriptor hasResultField;
    private static final FieldDescriptor isColdCallField;
    private static final FieldDescriptor imageInfoField;
    private static final FieldDescriptor detectorOptionsField;

    static {
        FieldDescriptor.Builder errorCodeBuilder = FieldDescriptor.of("errorCode");
        FieldOptionsBuilder errorCodeOptions = new FieldOptionsBuilder();
        errorCodeOptions.tag(1);
        errorCodeField = errorCodeBuilder.withProperty(errorCodeOptions.build()).build();
        FieldDescriptor.Builder hasResultBuilder = FieldDescriptor.of("hasResult");
        FieldOptionsBuilder hasResultOptions = new FieldOptionsBuilder();
        hasResultOptions.tag(2);
        hasResultField = hasResultBuilder.withProperty(hasResultOptions.build()).build();
        FieldDescriptor.Builder isColdCallBuilder = FieldDescriptor.of("isColdCall");
        FieldOptionsBuilder isColdCallOptions = new FieldOptionsBuilder();
        isColdCallOptions.tag(3);
        isColdCallField = isColdCallBuilder.withProperty(isColdCallOptions.build()).build();
        FieldDescriptor.Builder imageInfoBuilder = FieldDescriptor.of("imageInfo");
        FieldOptionsBuilder imageInfoOptions = new FieldOptionsBuilder();
        imageInfoOptions.tag(4);
        imageInfoField = imageInfoBuilder.withProperty(imageInfoOptions.build()).build();
        FieldDescriptor.Builder detectorOptionsBuilder = FieldDescriptor.of("detectorOptions");
        FieldOptionsBuilder detectorOptionsOptions = new FieldOptionsBuilder();
        detectorOptionsOptions.tag(5);
        detectorOptionsField = detectorOptionsBuilder.withProperty(detectorOptionsOptions.build()).build();
    }

    private DetectorEventSchema() {
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        android.support.v4.media.OooO00o_2.OooO00o(obj);
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) obj2;
         throw null ;
    }
}
