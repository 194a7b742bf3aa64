/*
 * Writes a four-field protobuf record from a ModelLatencyKey. The static block builds descriptors
 * for errorCode, isColdCall, imageInfo and subjectSegmenterOptions, tagged 1 to 4. encode then
 * adds a value under each descriptor in tag order. Tag numbers differ from those of the same names
 * in other encoders: isColdCall is 2 and imageInfo is 3 here, but they are 3 and 4 in
 * RecognizerResultEncoder. Each number therefore only makes sense within this message.
 */
package telemetry.encoders;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;
import java.io.IOException;

final class SubjectSegmenterEncoder implements ObjectEncoder {
    static final SubjectSegmenterEncoder INSTANCE = new SubjectSegmenterEncoder();
    private static final FieldDescriptor errorCodeDescriptor;
    private static final FieldDescriptor isColdCallDescriptor;
    private static final FieldDescriptor imageInfoDescriptor;
    private static final FieldDescriptor subjectSegmenterOptionsDescriptor;

    private SubjectSegmenterEncoder() {
    }

    @Override
    public final void encode(Object obj, Object obj2) throws IOException {
        // The first argument must be a ModelLatencyKey, or the cast throws ClassCastException
        // before any field is added.
        ModelLatencyKey modelLatencyKey = (ModelLatencyKey) obj;
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) obj2;
        // The fields are added in tag order 1 to 4, and an IOException from the context ends
        // encode at that point.
        objectEncoderContext.add(errorCodeDescriptor, modelLatencyKey.getErrorCode());
        objectEncoderContext.add(isColdCallDescriptor, modelLatencyKey.getIsColdCall());
        objectEncoderContext.add(imageInfoDescriptor, (Object) null);
        objectEncoderContext.add(subjectSegmenterOptionsDescriptor, modelLatencyKey.getSubjectSegmenterOptions());
    }

    static {
        // These descriptors must be built before encode runs, and class initialization ensures
        // that, since INSTANCE is only reachable after this block finishes.
        FieldDescriptor.Builder of = FieldDescriptor.builder("errorCode");
        AtProtobuf fieldTagBuilder = new AtProtobuf();
        fieldTagBuilder.tag(1);
        errorCodeDescriptor = of.withProperty(fieldTagBuilder.build()).build();
        FieldDescriptor.Builder of2 = FieldDescriptor.builder("isColdCall");
        AtProtobuf fieldTagBuilder2 = new AtProtobuf();
        fieldTagBuilder2.tag(2);
        isColdCallDescriptor = of2.withProperty(fieldTagBuilder2.build()).build();
        FieldDescriptor.Builder of3 = FieldDescriptor.builder("imageInfo");
        AtProtobuf fieldTagBuilder3 = new AtProtobuf();
        fieldTagBuilder3.tag(3);
        imageInfoDescriptor = of3.withProperty(fieldTagBuilder3.build()).build();
        FieldDescriptor.Builder of4 = FieldDescriptor.builder("subjectSegmenterOptions");
        AtProtobuf fieldTagBuilder4 = new AtProtobuf();
        fieldTagBuilder4.tag(4);
        subjectSegmenterOptionsDescriptor = of4.withProperty(fieldTagBuilder4.build()).build();
    }
}
