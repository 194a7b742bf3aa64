package app.logging.encode;

import android.support.v4.media.OooO00o_2;
import encoders.FieldDescriptor;
import encoders.ObjectEncoder;
import encoders.ObjectEncoderContext;

/**
 * Encodes a single errorCode field at tag 1.
 */
final class ErrorCodeEncoder2 implements ObjectEncoder {

    static final ErrorCodeEncoder2 INSTANCE = new ErrorCodeEncoder2();
    private static final FieldDescriptor errorCodeKey;

    private ErrorCodeEncoder2() {
    }

    static {
        // Tag 1 is this field's lasting identity in encoded output.
        FieldDescriptor.FieldDescriptorBuilder builder1 = FieldDescriptor.builder("errorCode");
        FieldAttributesBuilder builder2 = new FieldAttributesBuilder();
        builder2.setTag(1);
        errorCodeKey = builder1.withProperty(builder2.build()).build();
    }

    /**
     * Ends by throwing, so it never returns normally.
     */
    @Override
    public final void encode(Object obj, Object obj2) {
        OooO00o_2.OooO00o(obj);
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) obj2;
        throw null;
    }
}
