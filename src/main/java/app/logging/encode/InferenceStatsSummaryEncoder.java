package app.logging.encode;

import android.support.v4.media.OooO00o_2;
import encoders.FieldDescriptor;
import encoders.ObjectEncoder;
import encoders.ObjectEncoderContext;

/**
 * Same three names and tags as InferenceStatsEncoder2; a change to one should be made to the other
 * to keep them alike.
 */
final class InferenceStatsSummaryEncoder implements ObjectEncoder {

    static final InferenceStatsSummaryEncoder INSTANCE = new InferenceStatsSummaryEncoder();
    private static final FieldDescriptor logEventKeyKey;
    private static final FieldDescriptor eventCountKey;
    private static final FieldDescriptor inferenceDurationStatsKey;

    private InferenceStatsSummaryEncoder() {
    }

    static {
        // Tags 1 to 3 identify fields in encoded output and must not be renumbered.
        FieldDescriptor.FieldDescriptorBuilder builder1 = FieldDescriptor.builder("logEventKey");
        FieldAttributesBuilder builder2 = new FieldAttributesBuilder();
        builder2.setTag(1);
        logEventKeyKey = builder1.withProperty(builder2.build()).build();
        FieldDescriptor.FieldDescriptorBuilder builder3 = FieldDescriptor.builder("eventCount");
        FieldAttributesBuilder builder4 = new FieldAttributesBuilder();
        builder4.setTag(2);
        eventCountKey = builder3.withProperty(builder4.build()).build();
        FieldDescriptor.FieldDescriptorBuilder builder5 = FieldDescriptor.builder("inferenceDurationStats");
        FieldAttributesBuilder builder6 = new FieldAttributesBuilder();
        builder6.setTag(3);
        inferenceDurationStatsKey = builder5.withProperty(builder6.build()).build();
    }

    /**
     * Ends by throwing, so callers get an exception.
     */
    @Override
    public final void encode(Object obj, Object obj2) {
        OooO00o_2.OooO00o(obj);
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) obj2;
        throw null;
    }
}
