package vision.logging;

import encoding.EncodingContext;
import encoding.FieldSpec;
import encoding.ValueEncoder;

final class DetectionEventEncoder2 implements ValueEncoder {
    /**
     * Single shared encoder. The constructor is private, so this is the only instance.
     */
    static final DetectionEventEncoder2 instance;
    private static final FieldSpec errorCodeDescriptor;
    private static final FieldSpec isColdCallDescriptor;
    private static final FieldSpec imageInfoDescriptor;
    private static final FieldSpec detectorOptionsDescriptor;

    private DetectionEventEncoder2() {
    }

    static {
        instance = new DetectionEventEncoder2();
        // Field tags 1 to 4 are the wire identifiers for errorCode, isColdCall, imageInfo and
        // detectorOptions. Renumbering them changes how already encoded data is read.
        FieldSpec.Builder field = FieldSpec.builder("errorCode");
        final FieldTagBuilder builder = new FieldTagBuilder();
        builder.setTag(1);
        errorCodeDescriptor = field.withProperty(builder.build()).build();
        FieldSpec.Builder field2 = FieldSpec.builder("isColdCall");
        final FieldTagBuilder builder2 = new FieldTagBuilder();
        builder2.setTag(2);
        isColdCallDescriptor = field2.withProperty(builder2.build()).build();
        FieldSpec.Builder field3 = FieldSpec.builder("imageInfo");
        final FieldTagBuilder builder3 = new FieldTagBuilder();
        builder3.setTag(3);
        imageInfoDescriptor = field3.withProperty(builder3.build()).build();
        FieldSpec.Builder field4 = FieldSpec.builder("detectorOptions");
        final FieldTagBuilder builder4 = new FieldTagBuilder();
        builder4.setTag(4);
        detectorOptionsDescriptor = field4.withProperty(builder4.build()).build();
    }

    @Override
    public final void encode(final Object o, final Object o2) {
        android.support.v4.media.OooO00o_2.OooO00o(o);
        final EncodingContext context = (EncodingContext) o2;
        throw null;
    }
}
