package app.logging.encode;

/**
 * Singleton encoder with one field, errorCode, under tag 1.
 */
final class ErrorCodeEncoder implements DataEncoding.Encoder {
    private static final DataEncoding.FieldDescriptor ERROR_CODE;
    static final ErrorCodeEncoder INSTANCE = new ErrorCodeEncoder();

    static {
        // The descriptor is built once at class load and shared by all uses.
        DataEncoding.FieldDescriptor.Builder builder = DataEncoding.FieldDescriptor.builder("errorCode");
        FieldDescriptorBuilder builder2 = new FieldDescriptorBuilder();
        builder2.tag(1);
        ERROR_CODE = builder.withProperty(builder2.build()).build();
    }

    private ErrorCodeEncoder() {
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        android.support.v4.media.OooO00o_2.OooO00o(obj);
        DataEncoding.EncodingContext encodingContext = (DataEncoding.EncodingContext) obj2;
        throw null;
    }
}
