package telemetry.encoders;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;
import java.io.IOException;

/**
 * ObjectEncoder that writes a ModelSourceConfig as two fields; it is the only encoder here that writes
 * any data.
 */
final class SubjectSegmenterSchema2
implements ObjectEncoder {
    static final SubjectSegmenterSchema2 INSTANCE = new SubjectSegmenterSchema2();
    private static final FieldDescriptor errorCodeField;
    private static final FieldDescriptor subjectSegmenterOptionsField;

    static {
        // Keys 1 and 2 fix the encoded identity of the two fields.
        FieldDescriptor.Builder fieldDescriptorBuilder = FieldDescriptor.builder("errorCode");
        AtProtobuf fieldTagBuilder = new AtProtobuf();
        fieldTagBuilder.tag(1);
        errorCodeField = fieldDescriptorBuilder.withProperty(fieldTagBuilder.build()).build();
        AtProtobuf fieldTagBuilder2 = new AtProtobuf();
        fieldTagBuilder2.tag(2);
        subjectSegmenterOptionsField = FieldDescriptor.builder("subjectSegmenterOptions").withProperty(fieldTagBuilder2.build()).build();
    }

    private SubjectSegmenterSchema2() {
    }

    @Override
    public final void encode(Object object, Object object2) throws IOException {
        // A value of any other type fails here with ClassCastException before anything is written.
        ModelSourceConfig modelSourceConfig = (ModelSourceConfig)object;
        ObjectEncoderContext context = (ObjectEncoderContext)object2;
        // The error code goes out under the errorCode descriptor and the segmenter options under
        // subjectSegmenterOptions; the write order follows tag order 1 then 2.
        context.add(errorCodeField, modelSourceConfig.getErrorCode());
        context.add(subjectSegmenterOptionsField, modelSourceConfig.getSubjectSegmenterOptions());
    }
}
