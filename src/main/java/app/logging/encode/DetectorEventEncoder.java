package app.logging.encode;

import android.support.v4.media.OooO00o_2;
import encoders.FieldDescriptor;
import encoders.ObjectEncoder;
import encoders.ObjectEncoderContext;

/**
 * Encodes a detector event as five fields tagged 1 to 5.
 */
final class DetectorEventEncoder implements ObjectEncoder {

    /**
     * Shared instance; the private constructor stops others from being made.
     */
    static final DetectorEventEncoder INSTANCE = new DetectorEventEncoder();
    private static final FieldDescriptor inferenceCommonLogEventKey;
    private static final FieldDescriptor optionsKey;
    private static final FieldDescriptor modelInitializationMsKey;
    private static final FieldDescriptor confidenceThresholdKey;
    private static final FieldDescriptor imageInfoKey;

    private DetectorEventEncoder() {
    }

    static {
        // The first field nests a common inference log event; later fields hold options, model
        // initialization time, confidence threshold and image info. Tags 1 to 5 must stay stable
        // once data is written.
        FieldDescriptor.FieldDescriptorBuilder builder1 = FieldDescriptor.builder("inferenceCommonLogEvent");
        FieldAttributesBuilder builder2 = new FieldAttributesBuilder();
        builder2.setTag(1);
        inferenceCommonLogEventKey = builder1.withProperty(builder2.build()).build();
        FieldDescriptor.FieldDescriptorBuilder builder3 = FieldDescriptor.builder("options");
        FieldAttributesBuilder builder4 = new FieldAttributesBuilder();
        builder4.setTag(2);
        optionsKey = builder3.withProperty(builder4.build()).build();
        FieldDescriptor.FieldDescriptorBuilder builder5 = FieldDescriptor.builder("modelInitializationMs");
        FieldAttributesBuilder builder6 = new FieldAttributesBuilder();
        builder6.setTag(3);
        modelInitializationMsKey = builder5.withProperty(builder6.build()).build();
        FieldDescriptor.FieldDescriptorBuilder builder7 = FieldDescriptor.builder("confidenceThreshold");
        FieldAttributesBuilder builder8 = new FieldAttributesBuilder();
        builder8.setTag(4);
        confidenceThresholdKey = builder7.withProperty(builder8.build()).build();
        FieldDescriptor.FieldDescriptorBuilder builder9 = FieldDescriptor.builder("imageInfo");
        FieldAttributesBuilder builder10 = new FieldAttributesBuilder();
        builder10.setTag(5);
        imageInfoKey = builder9.withProperty(builder10.build()).build();
    }

    /**
     * Ends by throwing, so it never yields encoded output.
     */
    @Override
    public final void encode(Object obj, Object obj2) {
        OooO00o_2.OooO00o(obj);
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) obj2;
        throw null;
    }
}
