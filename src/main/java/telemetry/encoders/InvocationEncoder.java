package telemetry.encoders;

import encoding.EncodingContext;
import encoding.FieldSpec;
import encoding.TypedEncoder;

/**
 * Singleton encoder declaring four tagged fields, tags 1 to 4. Its encode body never writes them.
 */
final class InvocationEncoder implements TypedEncoder {
    static final InvocationEncoder INSTANCE = new InvocationEncoder();
    private static final FieldSpec errorCodeDescriptor;
    private static final FieldSpec imageInfoDescriptor;
    private static final FieldSpec isColdCallDescriptor;
    private static final FieldSpec paramsDescriptor;

    private InvocationEncoder() {
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        android.support.v4.media.CastHelper.cast(obj);
        EncodingContext objectEncoderContext = (EncodingContext) obj2;
        // Always throws a NullPointerException.
        throw null;
    }

    static {
        // Each descriptor pairs a field name with a numeric tag; tags here run 1 to 4 in
        // declaration order and must stay distinct within this class.
        FieldSpec.Builder of = FieldSpec.of("errorCode");
        FieldTagBuilder fieldTagBuilder = new FieldTagBuilder();
        fieldTagBuilder.key(1);
        errorCodeDescriptor = of.tag(fieldTagBuilder.build()).build();
        FieldSpec.Builder of2 = FieldSpec.of("imageInfo");
        FieldTagBuilder fieldTagBuilder2 = new FieldTagBuilder();
        fieldTagBuilder2.key(2);
        imageInfoDescriptor = of2.tag(fieldTagBuilder2.build()).build();
        FieldSpec.Builder of3 = FieldSpec.of("isColdCall");
        FieldTagBuilder fieldTagBuilder3 = new FieldTagBuilder();
        fieldTagBuilder3.key(3);
        isColdCallDescriptor = of3.tag(fieldTagBuilder3.build()).build();
        FieldSpec.Builder of4 = FieldSpec.of("params");
        FieldTagBuilder fieldTagBuilder4 = new FieldTagBuilder();
        fieldTagBuilder4.key(4);
        paramsDescriptor = of4.tag(fieldTagBuilder4.build()).build();
    }
}
