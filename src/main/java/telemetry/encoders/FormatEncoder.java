package telemetry.encoders;

import encoding.EncodingContext;
import encoding.FieldSpec;
import encoding.TypedEncoder;

/**
 * Single-field encoder for format with tag 1; encode never writes it.
 */
final class FormatEncoder implements TypedEncoder {
    static final FormatEncoder INSTANCE = new FormatEncoder();
    private static final FieldSpec formatDescriptor;

    private FormatEncoder() {
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        android.support.v4.media.CastHelper.cast(obj);
        EncodingContext objectEncoderContext = (EncodingContext) obj2;
        // Always throws a NullPointerException.
        throw null;
    }

    static {
        FieldSpec.Builder of = FieldSpec.of("format");
        FieldTagBuilder fieldTagBuilder = new FieldTagBuilder();
        fieldTagBuilder.key(1);
        formatDescriptor = of.tag(fieldTagBuilder.build()).build();
    }
}
