package telemetry.encoders;

import java.io.IOException;

/**
 * Encoder that writes a ModelSourceConfig as two fields; it is the only encoder here that writes
 * any data.
 */
final class SubjectSegmenterSchema2
implements EncoderCore.ObjectEncoder {
    static final SubjectSegmenterSchema2 INSTANCE = new SubjectSegmenterSchema2();
    private static final EncoderCore.FieldDescriptor errorCodeField;
    private static final EncoderCore.FieldDescriptor subjectSegmenterOptionsField;

    static {
        // Keys 1 and 2 fix the encoded identity of the two fields.
        EncoderCore.FieldDescriptor.FieldDescriptorBuilder fieldDescriptorBuilder = EncoderCore.FieldDescriptor.builder("errorCode");
        FieldTagBuilder fieldTagBuilder = new FieldTagBuilder();
        fieldTagBuilder.key(1);
        errorCodeField = fieldDescriptorBuilder.withTag(fieldTagBuilder.build()).build();
        FieldTagBuilder fieldTagBuilder2 = new FieldTagBuilder();
        fieldTagBuilder2.key(2);
        subjectSegmenterOptionsField = EncoderCore.FieldDescriptor.builder("subjectSegmenterOptions").withTag(fieldTagBuilder2.build()).build();
    }

    private SubjectSegmenterSchema2() {
    }

    @Override
    public final void encode(Object object, Object object2) throws IOException {
        // A value of any other type fails here with ClassCastException before anything is written.
        ModelSourceConfig modelSourceConfig = (ModelSourceConfig)object;
        EncoderCore.ObjectEncoderContext context = (EncoderCore.ObjectEncoderContext)object2;
        // The model source goes out under the errorCode descriptor and the model config under
        // subjectSegmenterOptions; the write order follows tag order 1 then 2.
        context.add(errorCodeField, modelSourceConfig.getModelSource());
        context.add(subjectSegmenterOptionsField, modelSourceConfig.getModelConfig());
    }
}
