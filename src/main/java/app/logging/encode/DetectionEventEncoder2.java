package app.logging.encode;

import android.support.v4.media.OooO00o_2;
import encoders.FieldDescriptor;
import encoders.ObjectEncoder;
import encoders.ObjectEncoderContext;

/**
 * Encodes a detection event as five fields tagged 1 to 5. Adding a field means taking tag 6; the
 * existing numbers stay fixed.
 */
final class DetectionEventEncoder2 implements ObjectEncoder {

    /**
     * Single shared instance; all state is static and final.
     */
    static final DetectionEventEncoder2 INSTANCE = new DetectionEventEncoder2();
    private static final FieldDescriptor errorCodeKey;
    private static final FieldDescriptor hasResultKey;
    private static final FieldDescriptor isColdCallKey;
    private static final FieldDescriptor imageInfoKey;
    private static final FieldDescriptor detectorOptionsKey;

    private DetectionEventEncoder2() {
    }

    static {
        // Tags follow declaration order here, but only the numbers given to setTag matter to the
        // encoded form.
        FieldDescriptor.FieldDescriptorBuilder builder1 = FieldDescriptor.builder("errorCode");
        FieldAttributesBuilder builder2 = new FieldAttributesBuilder();
        builder2.setTag(1);
        errorCodeKey = builder1.withProperty(builder2.build()).build();
        FieldDescriptor.FieldDescriptorBuilder builder3 = FieldDescriptor.builder("hasResult");
        FieldAttributesBuilder builder4 = new FieldAttributesBuilder();
        builder4.setTag(2);
        hasResultKey = builder3.withProperty(builder4.build()).build();
        FieldDescriptor.FieldDescriptorBuilder builder5 = FieldDescriptor.builder("isColdCall");
        FieldAttributesBuilder builder6 = new FieldAttributesBuilder();
        builder6.setTag(3);
        isColdCallKey = builder5.withProperty(builder6.build()).build();
        FieldDescriptor.FieldDescriptorBuilder builder7 = FieldDescriptor.builder("imageInfo");
        FieldAttributesBuilder builder8 = new FieldAttributesBuilder();
        builder8.setTag(4);
        imageInfoKey = builder7.withProperty(builder8.build()).build();
        FieldDescriptor.FieldDescriptorBuilder builder9 = FieldDescriptor.builder("detectorOptions");
        FieldAttributesBuilder builder10 = new FieldAttributesBuilder();
        builder10.setTag(5);
        detectorOptionsKey = builder9.withProperty(builder10.build()).build();
    }

    /**
     * Ends by throwing, so callers see an exception rather than any encoded output.
     */
    @Override
    public final void encode(Object obj, Object obj2) {
        OooO00o_2.OooO00o(obj);
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) obj2;
        throw null;
    }
}
