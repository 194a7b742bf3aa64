package telemetry.encoders;

import encoding.EncodingContext;
import encoding.FieldSpec;
import encoding.TypedEncoder;

/**
 * Four tagged fields with tags 1 to 4; encode writes none of them.
 */
final class ModelOptionsEncoder implements TypedEncoder {
    static final ModelOptionsEncoder INSTANCE = new ModelOptionsEncoder();
    private static final FieldSpec remoteModelOptionsDescriptor;
    private static final FieldSpec localModelOptionsDescriptor;
    private static final FieldSpec errorCodesDescriptor;
    private static final FieldSpec modelInitializationMsDescriptor;

    private ModelOptionsEncoder() {
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        android.support.v4.media.CastHelper.cast(obj);
        EncodingContext objectEncoderContext = (EncodingContext) obj2;
        // Always throws a NullPointerException.
        throw null;
    }

    static {
        // Tags follow declaration order; errorCodes (plural) is a distinct field name from
        // errorCode in the other encoders.
        FieldSpec.Builder of = FieldSpec.of("remoteModelOptions");
        FieldTagBuilder fieldTagBuilder = new FieldTagBuilder();
        fieldTagBuilder.key(1);
        remoteModelOptionsDescriptor = of.tag(fieldTagBuilder.build()).build();
        FieldSpec.Builder of2 = FieldSpec.of("localModelOptions");
        FieldTagBuilder fieldTagBuilder2 = new FieldTagBuilder();
        fieldTagBuilder2.key(2);
        localModelOptionsDescriptor = of2.tag(fieldTagBuilder2.build()).build();
        FieldSpec.Builder of3 = FieldSpec.of("errorCodes");
        FieldTagBuilder fieldTagBuilder3 = new FieldTagBuilder();
        fieldTagBuilder3.key(3);
        errorCodesDescriptor = of3.tag(fieldTagBuilder3.build()).build();
        FieldSpec.Builder of4 = FieldSpec.of("modelInitializationMs");
        FieldTagBuilder fieldTagBuilder4 = new FieldTagBuilder();
        fieldTagBuilder4.key(4);
        modelInitializationMsDescriptor = of4.tag(fieldTagBuilder4.build()).build();
    }
}
