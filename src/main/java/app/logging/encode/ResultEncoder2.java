package app.logging.encode;

/**
 * Singleton encoder whose five fields carry tags 1 to 5 in the order built below. Each field keeps
 * its own tag, and changing a tag changes how that field is identified in the encoded output.
 */
final class ResultEncoder2 implements DataEncoding.Encoder {
    private static final DataEncoding.FieldDescriptor ERROR_CODE;
    private static final DataEncoding.FieldDescriptor HAS_RESULT;
    private static final DataEncoding.FieldDescriptor IMAGE_INFO;
    private static final DataEncoding.FieldDescriptor IS_COLD_CALL;
    static final ResultEncoder2 INSTANCE = new ResultEncoder2();
    private static final DataEncoding.FieldDescriptor RECOGNIZER_OPTIONS;

    static {
        DataEncoding.FieldDescriptor.Builder builder = DataEncoding.FieldDescriptor.builder("errorCode");
        FieldDescriptorBuilder builder2 = new FieldDescriptorBuilder();
        builder2.tag(1);
        ERROR_CODE = builder.withProperty(builder2.build()).build();
        DataEncoding.FieldDescriptor.Builder builder3 = DataEncoding.FieldDescriptor.builder("hasResult");
        FieldDescriptorBuilder builder4 = new FieldDescriptorBuilder();
        builder4.tag(2);
        HAS_RESULT = builder3.withProperty(builder4.build()).build();
        DataEncoding.FieldDescriptor.Builder builder5 = DataEncoding.FieldDescriptor.builder("isColdCall");
        FieldDescriptorBuilder builder6 = new FieldDescriptorBuilder();
        builder6.tag(3);
        IS_COLD_CALL = builder5.withProperty(builder6.build()).build();
        DataEncoding.FieldDescriptor.Builder builder7 = DataEncoding.FieldDescriptor.builder("imageInfo");
        FieldDescriptorBuilder builder8 = new FieldDescriptorBuilder();
        builder8.tag(4);
        IMAGE_INFO = builder7.withProperty(builder8.build()).build();
        DataEncoding.FieldDescriptor.Builder builder9 = DataEncoding.FieldDescriptor.builder("recognizerOptions");
        FieldDescriptorBuilder builder10 = new FieldDescriptorBuilder();
        builder10.tag(5);
        RECOGNIZER_OPTIONS = builder9.withProperty(builder10.build()).build();
    }

    private ResultEncoder2() {
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        android.support.v4.media.OooO00o_2.OooO00o(obj);
        DataEncoding.EncodingContext encodingContext = (DataEncoding.EncodingContext) obj2;
        throw null;
    }
}
