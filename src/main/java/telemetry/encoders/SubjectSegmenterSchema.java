package telemetry.encoders;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;
import java.io.IOException;

/**
 * ObjectEncoder for the subject segmenter fields.
 */
final class SubjectSegmenterSchema implements ObjectEncoder {

    /**
     * Three fields tagged 1 to 3. This is the only schema in the package whose encode writes
     * values.
     */
    private static final FieldDescriptor errorCode;
    private static final FieldDescriptor durationMs;
    private static final FieldDescriptor subjectSegmenterOptions;
    static final SubjectSegmenterSchema INSTANCE;

    static {
        // INSTANCE exists before the descriptors. Calling encode during class initialisation would
        // pass null descriptors to add.
        INSTANCE = new SubjectSegmenterSchema();

        final FieldDescriptor.Builder errorCodeFieldDescriptorBuilder = FieldDescriptor.builder("errorCode");
        final AtProtobuf errorCodeFieldTagBuilder = new AtProtobuf();
        errorCodeFieldTagBuilder.tag(1);
        errorCode = errorCodeFieldDescriptorBuilder.withProperty(errorCodeFieldTagBuilder.build()).build();

        final FieldDescriptor.Builder durationMsFieldDescriptorBuilder = FieldDescriptor.builder("durationMs");
        final AtProtobuf durationMsFieldTagBuilder = new AtProtobuf();
        durationMsFieldTagBuilder.tag(2);
        durationMs = durationMsFieldDescriptorBuilder.withProperty(durationMsFieldTagBuilder.build()).build();

        final FieldDescriptor.Builder subjectSegmenterOptionsFieldDescriptorBuilder = FieldDescriptor.builder("subjectSegmenterOptions");
        final AtProtobuf subjectSegmenterOptionsFieldTagBuilder = new AtProtobuf();
        subjectSegmenterOptionsFieldTagBuilder.tag(3);
        subjectSegmenterOptions = subjectSegmenterOptionsFieldDescriptorBuilder.withProperty(subjectSegmenterOptionsFieldTagBuilder.build()).build();
    }

    private SubjectSegmenterSchema() {
    }

    @Override
    public final void encode(Object obj, Object obj2) throws IOException {
        // The cast fails with ClassCastException for anything that is not a ModelSourceRawSize, and it
        // happens before any field is written.
        final ModelSourceRawSize dsl = (ModelSourceRawSize) obj;
        final ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) obj2;
        // Each value goes under its descriptor's tag. Field 1, "errorCode", takes
        // getErrorCode(); field 2, "durationMs", takes getRawSize(); field 3,
        // "subjectSegmenterOptions", takes getSubjectSegmenterOptions(). If an earlier add throws IOException,
        // the later fields are not written.
        objectEncoderContext.add(errorCode, dsl.getErrorCode());
        objectEncoderContext.add(durationMs, dsl.getRawSize());
        objectEncoderContext.add(subjectSegmenterOptions, dsl.getSubjectSegmenterOptions());
    }
}
