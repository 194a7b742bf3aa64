package app.logging.encode;

/**
 * Singleton encoder with one field, format, under tag 1.
 */
final class FormatEncoder implements DataEncoding.Encoder {
    private static final DataEncoding.FieldDescriptor FORMAT;
    static final FormatEncoder INSTANCE = new FormatEncoder();

    static {
        // Built once at class load.
        DataEncoding.FieldDescriptor.Builder builder = DataEncoding.FieldDescriptor.builder("format");
        FieldDescriptorBuilder builder2 = new FieldDescriptorBuilder();
        builder2.tag(1);
        FORMAT = builder.withProperty(builder2.build()).build();
    }

    private FormatEncoder() {
    }

    @Override

    public final void encode(Object obj, Object obj2) {
        android.support.v4.media.OooO00o_2.OooO00o(obj);
        DataEncoding.EncodingContext encodingContext = (DataEncoding.EncodingContext) obj2;
        throw null;
    }
}
