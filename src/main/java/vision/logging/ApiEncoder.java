package vision.logging;

import encoders.FieldDescriptor;
import encoders.ObjectEncoder;
import encoders.ObjectEncoderContext;

/**
 * Singleton encoder with a single field, api, tagged 1.
 */
final class ApiEncoder implements ObjectEncoder {
    static final ApiEncoder INSTANCE = new ApiEncoder();
    private static final FieldDescriptor API;

    private ApiEncoder() {
    }

    /**
     * A context that is not an ObjectEncoderContext fails at the cast.
     */
    @Override
    public final void encode(Object value, Object context) {
        android.support.v4.media.OooO00o_2.OooO00o(value);
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) context;
        // This encoder always throws.
        throw null;
    }

    static {
        // Key 1 must stay fixed for encoded api values to remain readable.
        FieldDescriptor.Builder builder = FieldDescriptor.builder("api");
        FieldTagBuilder fieldTagBuilder = new FieldTagBuilder();
        fieldTagBuilder.key(1);
        API = builder.withProperty(fieldTagBuilder.build()).build();
    }
}
