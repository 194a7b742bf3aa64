package app.logging.encode;

import android.support.v4.media.OooO00o_2;
import encoders.FieldDescriptor;
import encoders.ObjectEncoder;
import encoders.ObjectEncoderContext;

/**
 * Encodes inference stats as three fields tagged 1 to 3. Its names and tags match
 * InferenceStatsSummaryEncoder, so output from the two agrees as long as both stay in step.
 */
final class InferenceStatsEncoder2 implements ObjectEncoder {

    /**
     * Shared instance; no instance state.
     */
    static final InferenceStatsEncoder2 INSTANCE = new InferenceStatsEncoder2();
    private static final FieldDescriptor logEventKeyKey;
    private static final FieldDescriptor eventCountKey;
    private static final FieldDescriptor inferenceDurationStatsKey;

    private InferenceStatsEncoder2() {
    }

    static {
        // The field name logEventKey gives the descriptor logEventKeyKey. Tags 1 to 3 must not
        // change once data is written.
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
     * Ends by throwing, so it never encodes.
     */
    @Override
    public final void encode(Object obj, Object obj2) {
        OooO00o_2.OooO00o(obj);
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) obj2;
        throw null;
    }
}
