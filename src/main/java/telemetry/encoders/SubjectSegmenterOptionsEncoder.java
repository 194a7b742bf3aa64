/*
 * Defines one shared ObjectEncoder whose static setup builds two descriptors:
 * subjectSegmenterOptions with protobuf tag 1 and errorCode with tag 2. The private constructor
 * leaves INSTANCE as the sole instance.
 */
package telemetry.encoders;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;

final class SubjectSegmenterOptionsEncoder implements ObjectEncoder {
    /**
     * Static fields initialize in textual order, so INSTANCE exists before either descriptor is
     * assigned.
     */
    static final SubjectSegmenterOptionsEncoder INSTANCE = new SubjectSegmenterOptionsEncoder();

    private static final FieldDescriptor subjectSegmenterOptionsDescriptor;

    private static final FieldDescriptor errorCodeDescriptor;

    static {
        FieldDescriptor.Builder subjectSegmenterOptionsBuilder = FieldDescriptor.builder("subjectSegmenterOptions");
        AtProtobuf subjectSegmenterOptionsTag = new AtProtobuf();
        subjectSegmenterOptionsTag.tag(1);
        subjectSegmenterOptionsDescriptor = subjectSegmenterOptionsBuilder.withProperty(subjectSegmenterOptionsTag.build()).build();

        // errorCode takes tag 2 in this message. That number is independent of the tag 1 it holds
        // in the single-field error encoders.
        FieldDescriptor.Builder errorCodeBuilder = FieldDescriptor.builder("errorCode");
        AtProtobuf errorCodeTag = new AtProtobuf();
        errorCodeTag.tag(2);
        errorCodeDescriptor = errorCodeBuilder.withProperty(errorCodeTag.build()).build();
    }

    private SubjectSegmenterOptionsEncoder() {}

    @Override
    public final void encode(Object obj, Object objCtx) {
        android.support.v4.media.UncreatedTypeCast.check(obj);
        ObjectEncoderContext ctx = (ObjectEncoderContext) objCtx;
        throw null;
    }
}
