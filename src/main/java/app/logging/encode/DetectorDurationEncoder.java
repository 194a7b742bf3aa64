package app.logging.encode;

import android.support.v4.media.OooO00o_2;
import encoders.FieldDescriptor;
import encoders.ObjectEncoder;
import encoders.ObjectEncoderContext;

/**
 * Encodes a detector duration event as four fields tagged 1 to 4.
 */
final class DetectorDurationEncoder implements ObjectEncoder {

    /**
     * Single shared instance.
     */
    static final DetectorDurationEncoder INSTANCE = new DetectorDurationEncoder();
    private static final FieldDescriptor durationMsKey;
    private static final FieldDescriptor detectorOptionsKey;
    private static final FieldDescriptor eventTypeKey;
    private static final FieldDescriptor errorCodeKey;

    private DetectorDurationEncoder() {
    }

    static {
        // Duration comes first at tag 1, with options, event type and error code after.
        // Renumbering breaks reading of data already written.
        FieldDescriptor.FieldDescriptorBuilder builder1 = FieldDescriptor.builder("durationMs");
        FieldAttributesBuilder builder2 = new FieldAttributesBuilder();
        builder2.setTag(1);
        durationMsKey = builder1.withProperty(builder2.build()).build();
        FieldDescriptor.FieldDescriptorBuilder builder3 = FieldDescriptor.builder("detectorOptions");
        FieldAttributesBuilder builder4 = new FieldAttributesBuilder();
        builder4.setTag(2);
        detectorOptionsKey = builder3.withProperty(builder4.build()).build();
        FieldDescriptor.FieldDescriptorBuilder builder5 = FieldDescriptor.builder("eventType");
        FieldAttributesBuilder builder6 = new FieldAttributesBuilder();
        builder6.setTag(3);
        eventTypeKey = builder5.withProperty(builder6.build()).build();
        FieldDescriptor.FieldDescriptorBuilder builder7 = FieldDescriptor.builder("errorCode");
        FieldAttributesBuilder builder8 = new FieldAttributesBuilder();
        builder8.setTag(4);
        errorCodeKey = builder7.withProperty(builder8.build()).build();
    }

    /**
     * Ends by throwing, so it never returns.
     */
    @Override
    public final void encode(Object obj, Object obj2) {
        OooO00o_2.OooO00o(obj);
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) obj2;
        throw null;
    }
}
