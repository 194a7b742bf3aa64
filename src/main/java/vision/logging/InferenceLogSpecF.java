/*
 * Defines protobuf field descriptors for inferenceCommonLogEvent (tag 1), options (tag 2) and
 * imageInfo (tag 3). A static block builds each descriptor by adding an AtProtobuf tag to a named
 * FieldDescriptor builder and keeps it in a static final field. A single shared instance is
 * provided.
 */
package vision.logging;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;

final class InferenceLogSpecF implements ObjectEncoder {
    /**
     * Created before the static block runs, so any future constructor logic would see the
     * descriptors still unassigned.
     */
    final static InferenceLogSpecF instance = new InferenceLogSpecF();

    private InferenceLogSpecF() {
    }

    static {
        // Tags 1 to 3 are the protobuf field numbers, and each must be used by only one descriptor
        // here.
        FieldDescriptor.Builder inferenceCommonLogEventB = 
        FieldDescriptor.builder("inferenceCommonLogEvent");
        AtProtobuf inferenceCommonLogEventT = AtProtobuf.builder();
        inferenceCommonLogEventT.tag(1);
        inferenceCommonLogEventField = inferenceCommonLogEventB.withProperty(inferenceCommonLogEventT.build()).build();

        FieldDescriptor.Builder optionsB = 
        FieldDescriptor.builder("options");
        AtProtobuf optionsT = AtProtobuf.builder();
        optionsT.tag(2);
        optionsField = optionsB.withProperty(optionsT.build()).build();

        FieldDescriptor.Builder imageInfoB = 
        FieldDescriptor.builder("imageInfo");
        AtProtobuf imageInfoT = AtProtobuf.builder();
        imageInfoT.tag(3);
        imageInfoField = imageInfoB.withProperty(imageInfoT.build()).build();
    }
    private final static FieldDescriptor inferenceCommonLogEventField;
    private final static FieldDescriptor optionsField;
    private final static FieldDescriptor imageInfoField;

    @Override
    public final void encode(Object obj, Object ctxObj) {
        android.support.v4.media.UncreatedTypeCast.check(obj);
        ObjectEncoderContext ctx = (ObjectEncoderContext) ctxObj;
        throw null;
    }
}
