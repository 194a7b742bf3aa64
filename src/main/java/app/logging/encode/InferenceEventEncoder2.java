package app.logging.encode;

/**
 * Singleton encoder with three fields tagged 1 to 3 in the order built below. Tags must stay
 * distinct.
 */
final class InferenceEventEncoder2 implements DataEncoding.Encoder {
    private static final DataEncoding.FieldDescriptor IMAGE_INFO;
    private static final DataEncoding.FieldDescriptor INFERENCE_COMMON_LOG_EVENT;
    static final InferenceEventEncoder2 INSTANCE = new InferenceEventEncoder2();
    private static final DataEncoding.FieldDescriptor OPTIONS;

    static {
        DataEncoding.FieldDescriptor.Builder builder = DataEncoding.FieldDescriptor.builder("inferenceCommonLogEvent");
        FieldDescriptorBuilder builder2 = new FieldDescriptorBuilder();
        builder2.tag(1);
        INFERENCE_COMMON_LOG_EVENT = builder.withProperty(builder2.build()).build();
        DataEncoding.FieldDescriptor.Builder builder3 = DataEncoding.FieldDescriptor.builder("options");
        FieldDescriptorBuilder builder4 = new FieldDescriptorBuilder();
        builder4.tag(2);
        OPTIONS = builder3.withProperty(builder4.build()).build();
        DataEncoding.FieldDescriptor.Builder builder5 = DataEncoding.FieldDescriptor.builder("imageInfo");
        FieldDescriptorBuilder builder6 = new FieldDescriptorBuilder();
        builder6.tag(3);
        IMAGE_INFO = builder5.withProperty(builder6.build()).build();
    }

    private InferenceEventEncoder2() {
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        android.support.v4.media.OooO00o_2.OooO00o(obj);
        DataEncoding.EncodingContext encodingContext = (DataEncoding.EncodingContext) obj2;
        throw null;
    }
}
