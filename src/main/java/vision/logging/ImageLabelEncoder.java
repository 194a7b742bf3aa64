/*
 * Defines a singleton ObjectEncoder with five FieldDescriptors, whose protobuf tags come from
 * AtProtobuf properties set in the static block when the class is first initialized. The tags run
 * 1, 2, 4, 5 and 6, so no descriptor in this class uses tag 3.
 */
package vision.logging;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;

final class ImageLabelEncoder implements ObjectEncoder {
    /**
     * This is created before the static block runs, so the descriptors are null while the empty
     * constructor runs.
     */
    static final ImageLabelEncoder INSTANCE = new ImageLabelEncoder();
private static final FieldDescriptor inferenceCommonLogEventDescriptor;
private static final FieldDescriptor imageInfoDescriptor;
private static final FieldDescriptor captionCountDescriptor;
private static final FieldDescriptor highestScoreDescriptor;
private static final FieldDescriptor imageTypeDescriptor;

static {
FieldDescriptor.Builder fieldBuilder = FieldDescriptor.builder("inferenceCommonLogEvent");
AtProtobuf fieldOptions = AtProtobuf.builder();
fieldOptions.tag(1);
inferenceCommonLogEventDescriptor = fieldBuilder.withProperty(fieldOptions.build()).build();
        fieldBuilder = FieldDescriptor.builder("imageInfo");
fieldOptions = AtProtobuf.builder();
fieldOptions.tag(2);
imageInfoDescriptor = fieldBuilder.withProperty(fieldOptions.build()).build();
        // captionCount is given tag 4, skipping 3, and highestScore and imageType follow as 5 and
        // 6.
        fieldBuilder = FieldDescriptor.builder("captionCount");
fieldOptions = AtProtobuf.builder();
fieldOptions.tag(4);
captionCountDescriptor = fieldBuilder.withProperty(fieldOptions.build()).build();
        fieldBuilder = FieldDescriptor.builder("highestScore");
fieldOptions = AtProtobuf.builder();
fieldOptions.tag(5);
highestScoreDescriptor = fieldBuilder.withProperty(fieldOptions.build()).build();
        fieldBuilder = FieldDescriptor.builder("imageType");
fieldOptions = AtProtobuf.builder();
fieldOptions.tag(6);
imageTypeDescriptor = fieldBuilder.withProperty(fieldOptions.build()).build();
}

    private ImageLabelEncoder() {

    }

    @Override // ObjectEncoder
    public final void encode(Object obj, Object obj2) {
        android.support.v4.media.UncreatedTypeCast.check(obj);
        // The second argument must be an ObjectEncoderContext, or this cast throws
        // ClassCastException.
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) obj2;
        throw null;
    }
}
