package telemetry.encoders;

import encoding.EncodingContext;
import encoding.FieldSpec;
import encoding.TypedEncoder;
import java.io.IOException;

/**
 * Writes four fields from a ModelLatencyKey. Its tag order differs from InvocationEncoder:
 * isColdCall is 2 and imageInfo is 3 here.
 */
final class SubjectSegmenterEncoder implements TypedEncoder {
    static final SubjectSegmenterEncoder INSTANCE = new SubjectSegmenterEncoder();
    private static final FieldSpec errorCodeDescriptor;
    private static final FieldSpec isColdCallDescriptor;
    private static final FieldSpec imageInfoDescriptor;
    private static final FieldSpec subjectSegmenterOptionsDescriptor;

    private SubjectSegmenterEncoder() {
    }

    @Override
    public final void encode(Object obj, Object obj2) throws IOException {
        ModelLatencyKey modelLatencyKey = (ModelLatencyKey) obj;
        EncodingContext objectEncoderContext = (EncodingContext) obj2;
        objectEncoderContext.add(errorCodeDescriptor, modelLatencyKey.getErrorCode());
        objectEncoderContext.add(isColdCallDescriptor, modelLatencyKey.getIsColdCall());
        // imageInfo is always written as null, whatever the key holds, so this field never carries
        // a value from this encoder.
        objectEncoderContext.add(imageInfoDescriptor, (Object) null);
        objectEncoderContext.add(subjectSegmenterOptionsDescriptor, modelLatencyKey.getSubjectSegmenterOptions());
    }

    static {
        // Tags are per class: the same name can have a different number in another encoder, so
        // edit them only against this class's readers.
        FieldSpec.Builder of = FieldSpec.of("errorCode");
        FieldTagBuilder fieldTagBuilder = new FieldTagBuilder();
        fieldTagBuilder.key(1);
        errorCodeDescriptor = of.tag(fieldTagBuilder.build()).build();
        FieldSpec.Builder of2 = FieldSpec.of("isColdCall");
        FieldTagBuilder fieldTagBuilder2 = new FieldTagBuilder();
        fieldTagBuilder2.key(2);
        isColdCallDescriptor = of2.tag(fieldTagBuilder2.build()).build();
        FieldSpec.Builder of3 = FieldSpec.of("imageInfo");
        FieldTagBuilder fieldTagBuilder3 = new FieldTagBuilder();
        fieldTagBuilder3.key(3);
        imageInfoDescriptor = of3.tag(fieldTagBuilder3.build()).build();
        FieldSpec.Builder of4 = FieldSpec.of("subjectSegmenterOptions");
        FieldTagBuilder fieldTagBuilder4 = new FieldTagBuilder();
        fieldTagBuilder4.key(4);
        subjectSegmenterOptionsDescriptor = of4.tag(fieldTagBuilder4.build()).build();
    }
}
