package telemetry.encoders;

import encoding.EncodingContext;
import encoding.FieldSpec;
import encoding.TypedEncoder;

/**
 * Single-field encoder; encode always throws before writing errorCode.
 */
final class ErrorCodeEncoder implements TypedEncoder {
    static final ErrorCodeEncoder INSTANCE = new ErrorCodeEncoder();
    private static final FieldSpec errorCodeDescriptor;

    private ErrorCodeEncoder() {
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        android.support.v4.media.CastHelper.cast(obj);
        EncodingContext objectEncoderContext = (EncodingContext) obj2;
        // Always throws a NullPointerException.
        throw null;
    }

    static {
        FieldSpec.Builder of = FieldSpec.of("errorCode");
        FieldTagBuilder fieldTagBuilder = new FieldTagBuilder();
        fieldTagBuilder.key(1);
        errorCodeDescriptor = of.tag(fieldTagBuilder.build()).build();
    }
}
