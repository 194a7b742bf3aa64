package app.logging.encode;

/**
 * Singleton encoder with four fields tagged 1 to 4 in the order built below. Tags must stay
 * distinct for the fields to be told apart.
 */
final class DetectorEncoder implements DataEncoding.Encoder {
    private static final DataEncoding.FieldDescriptor DETECTOR_OPTIONS;
    private static final DataEncoding.FieldDescriptor ERROR_CODE;
    private static final DataEncoding.FieldDescriptor IMAGE_INFO;
    private static final DataEncoding.FieldDescriptor IS_COLD_CALL;
    static final DetectorEncoder INSTANCE = new DetectorEncoder();

    static {
        DataEncoding.FieldDescriptor.Builder builder = DataEncoding.FieldDescriptor.builder("errorCode");
        FieldDescriptorBuilder builder2 = new FieldDescriptorBuilder();
        builder2.tag(1);
        ERROR_CODE = builder.withProperty(builder2.build()).build();
        DataEncoding.FieldDescriptor.Builder builder3 = DataEncoding.FieldDescriptor.builder("imageInfo");
        FieldDescriptorBuilder builder4 = new FieldDescriptorBuilder();
        builder4.tag(2);
        IMAGE_INFO = builder3.withProperty(builder4.build()).build();
        DataEncoding.FieldDescriptor.Builder builder5 = DataEncoding.FieldDescriptor.builder("isColdCall");
        FieldDescriptorBuilder builder6 = new FieldDescriptorBuilder();
        builder6.tag(3);
        IS_COLD_CALL = builder5.withProperty(builder6.build()).build();
        DataEncoding.FieldDescriptor.Builder builder7 = DataEncoding.FieldDescriptor.builder("detectorOptions");
        FieldDescriptorBuilder builder8 = new FieldDescriptorBuilder();
        builder8.tag(4);
        DETECTOR_OPTIONS = builder7.withProperty(builder8.build()).build();
    }

    private DetectorEncoder() {
    }

    @Override

    public final void encode(Object obj, Object obj2) {
        android.support.v4.media.OooO00o_2.OooO00o(obj);
        DataEncoding.EncodingContext encodingContext = (DataEncoding.EncodingContext) obj2;
        throw null;
    }
}
