package telemetry.encoders;

import encoding.EncodingContext;
import encoding.FieldSpec;
import encoding.TypedEncoder;

/**
 * Singleton with five tagged fields, tags 1 to 5; encode never writes them.
 */
final class RecognizerResultEncoder implements TypedEncoder {
    static final RecognizerResultEncoder INSTANCE = new RecognizerResultEncoder();
    private static final FieldSpec errorCodeDescriptor;
    private static final FieldSpec hasResultDescriptor;
    private static final FieldSpec isColdCallDescriptor;
    private static final FieldSpec imageInfoDescriptor;
    private static final FieldSpec recognizerOptionsDescriptor;

    private RecognizerResultEncoder() {
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        android.support.v4.media.CastHelper.cast(obj);
        EncodingContext objectEncoderContext = (EncodingContext) obj2;
        // Always throws a NullPointerException.
        throw null;
    }

    static {
        // The order here is errorCode 1, hasResult 2, isColdCall 3, imageInfo 4, recognizerOptions
        // 5. It differs from SubjectSegmenterEncoder, so keep tags local to this class.
        FieldSpec.Builder of = FieldSpec.of("errorCode");
        FieldTagBuilder fieldTagBuilder = new FieldTagBuilder();
        fieldTagBuilder.key(1);
        errorCodeDescriptor = of.tag(fieldTagBuilder.build()).build();
        FieldSpec.Builder of2 = FieldSpec.of("hasResult");
        FieldTagBuilder fieldTagBuilder2 = new FieldTagBuilder();
        fieldTagBuilder2.key(2);
        hasResultDescriptor = of2.tag(fieldTagBuilder2.build()).build();
        FieldSpec.Builder of3 = FieldSpec.of("isColdCall");
        FieldTagBuilder fieldTagBuilder3 = new FieldTagBuilder();
        fieldTagBuilder3.key(3);
        isColdCallDescriptor = of3.tag(fieldTagBuilder3.build()).build();
        FieldSpec.Builder of4 = FieldSpec.of("imageInfo");
        FieldTagBuilder fieldTagBuilder4 = new FieldTagBuilder();
        fieldTagBuilder4.key(4);
        imageInfoDescriptor = of4.tag(fieldTagBuilder4.build()).build();
        FieldSpec.Builder of5 = FieldSpec.of("recognizerOptions");
        FieldTagBuilder fieldTagBuilder5 = new FieldTagBuilder();
        fieldTagBuilder5.key(5);
        recognizerOptionsDescriptor = of5.tag(fieldTagBuilder5.build()).build();
    }
}
