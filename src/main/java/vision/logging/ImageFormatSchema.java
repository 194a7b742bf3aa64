package vision.logging;

import encoders.FieldDescriptor;
import encoders.ObjectEncoder;
import encoders.ObjectEncoderContext;

/**
 * Encoder for an image format with a single field, format, tagged 1.
 */
final class ImageFormatSchema implements ObjectEncoder {
    static final ImageFormatSchema INSTANCE = new ImageFormatSchema();
    private static final FieldDescriptor formatField;

    static {
        FieldDescriptor.Builder formatBuilder = FieldDescriptor.of("format");
        FieldOptionsBuilder formatOptions = new FieldOptionsBuilder();
        formatOptions.tag(1);
        formatField = formatBuilder.withProperty(formatOptions.build()).build();
    }

    private ImageFormatSchema() {
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        android.support.v4.media.OooO00o_2.OooO00o(obj);
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) obj2;
        throw null;
    }
}
