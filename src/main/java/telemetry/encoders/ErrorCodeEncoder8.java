package telemetry.encoders;

import encoders.FieldDescriptor;
import encoders.ObjectEncoder;
import encoders.ObjectEncoderContext;

/**
 * Stateless singleton with a single field, errorCode, carried under tag 1. It is separate from
 * ErrorEncoder, which has the same layout.
 */
final class ErrorCodeEncoder8 implements ObjectEncoder {
    static final ErrorCodeEncoder8 INSTANCE = new ErrorCodeEncoder8();

    private static final FieldDescriptor errorCodeDescriptor;

    static {
        FieldDescriptor.Builder errorCodeBuilder = FieldDescriptor.builder("errorCode");
        FieldTag errorCodeTag = new FieldTag();
        errorCodeTag.tag(1);
        errorCodeDescriptor = errorCodeBuilder.withProperty(errorCodeTag.build()).build();
    }

    private ErrorCodeEncoder8() {}

    @Override
    public final void encode(Object obj, Object objCtx) {
        android.support.v4.media.OooO00o_2.OooO00o(obj);
        ObjectEncoderContext ctx = (ObjectEncoderContext) objCtx;
        throw null;
    }
}
