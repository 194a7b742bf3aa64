package telemetry.encoders;

import encoding.EncodingContext;
import encoding.FieldSpec;
import encoding.TypedEncoder;

/**
 * Four tagged fields; errorCode is tag 4 here, not 1 as elsewhere. Encode never writes them.
 */
final class DetectorEventEncoder implements TypedEncoder {
    static final DetectorEventEncoder INSTANCE = new DetectorEventEncoder();
    private static final FieldSpec durationMsDescriptor;
    private static final FieldSpec detectorOptionsDescriptor;
    private static final FieldSpec eventTypeDescriptor;
    private static final FieldSpec errorCodeDescriptor;

    private DetectorEventEncoder() {
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        android.support.v4.media.CastHelper.cast(obj);
        EncodingContext objectEncoderContext = (EncodingContext) obj2;
        // Always throws a NullPointerException.
        throw null;
    }

    static {
        // Tags run 1 to 4 in declaration order and must stay unique within this class.
        FieldSpec.Builder of = FieldSpec.of("durationMs");
        FieldTagBuilder fieldTagBuilder = new FieldTagBuilder();
        fieldTagBuilder.key(1);
        durationMsDescriptor = of.tag(fieldTagBuilder.build()).build();
        FieldSpec.Builder of2 = FieldSpec.of("detectorOptions");
        FieldTagBuilder fieldTagBuilder2 = new FieldTagBuilder();
        fieldTagBuilder2.key(2);
        detectorOptionsDescriptor = of2.tag(fieldTagBuilder2.build()).build();
        FieldSpec.Builder of3 = FieldSpec.of("eventType");
        FieldTagBuilder fieldTagBuilder3 = new FieldTagBuilder();
        fieldTagBuilder3.key(3);
        eventTypeDescriptor = of3.tag(fieldTagBuilder3.build()).build();
        FieldSpec.Builder of4 = FieldSpec.of("errorCode");
        FieldTagBuilder fieldTagBuilder4 = new FieldTagBuilder();
        fieldTagBuilder4.key(4);
        errorCodeDescriptor = of4.tag(fieldTagBuilder4.build()).build();
    }
}
