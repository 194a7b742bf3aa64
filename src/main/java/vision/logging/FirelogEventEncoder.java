package vision.logging;

import encoding.EncodingContext;
import encoding.FieldSpec;
import encoding.ValueEncoder;

final class FirelogEventEncoder implements ValueEncoder {
    /**
     * Single shared encoder. The constructor is private, so this is the only instance.
     */
    static final FirelogEventEncoder instance;
    private static final FieldSpec logEventKeyDescriptor;
    private static final FieldSpec eventCountDescriptor;
    private static final FieldSpec inferenceDurationStatsDescriptor;

    private FirelogEventEncoder() {
    }

    static {
        instance = new FirelogEventEncoder();
        // Field tags 1 to 3 are the wire identifiers. Renumbering them changes how already encoded
        // data is read.
        FieldSpec.Builder field = FieldSpec.builder("logEventKey");
        final FieldTagBuilder builder = new FieldTagBuilder();
        builder.setTag(1);
        logEventKeyDescriptor = field.withProperty(builder.build()).build();
        FieldSpec.Builder field2 = FieldSpec.builder("eventCount");
        final FieldTagBuilder builder2 = new FieldTagBuilder();
        builder2.setTag(2);
        eventCountDescriptor = field2.withProperty(builder2.build()).build();
        FieldSpec.Builder field3 = FieldSpec.builder("inferenceDurationStats");
        final FieldTagBuilder builder3 = new FieldTagBuilder();
        builder3.setTag(3);
        inferenceDurationStatsDescriptor = field3.withProperty(builder3.build()).build();
    }

    @Override
    public final void encode(final Object o, final Object o2) {
        android.support.v4.media.OooO00o_2.OooO00o(o);
        final EncodingContext context = (EncodingContext) o2;
        throw null;
    }
}
