package acceleration.benchmark;

import encoders.FieldDescriptor;
import encoders.ObjectEncoder;
import encoders.ObjectEncoderContext;

/**
 * Two-field schema, with source as tag 1 and errorCode as tag 2. Encoding never completes.
 */
final class SourceErrorSchema implements ObjectEncoder {
    static final SourceErrorSchema INSTANCE = new SourceErrorSchema();
    private static final FieldDescriptor source;
    private static final FieldDescriptor errorCode;

    static {
        FieldTagBuilder sourceTag = new FieldTagBuilder();
        sourceTag.setTag(1);
        source = FieldDescriptor.builder("source").withProperty(sourceTag.build()).build();
        FieldTagBuilder errorCodeTag = new FieldTagBuilder();
        errorCodeTag.setTag(2);
        errorCode = FieldDescriptor.builder("errorCode").withProperty(errorCodeTag.build()).build();
    }

    private SourceErrorSchema() {
    }

    @Override
    public final void encode(final Object obj, final Object o) {
        // The input is passed to this call first, and only then is the context cast.
        android.support.v4.media.OooO00o_2.OooO00o(obj);
        final ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) o;
        // Always fails with a NullPointerException.
        throw null;
    }
}
