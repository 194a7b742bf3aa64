/*
 * Declares one shared ObjectEncoder and six FieldDescriptors, for names from "cameraSource" to
 * "actualPreviewWidth", each carrying a protobuf tag set through an AtProtobuf builder. All six
 * descriptors are assigned in the static block, which runs once on class initialization, after
 * INSTANCE has been created.
 */
package vision.logging;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;

final class CameraSourceEncoder implements ObjectEncoder {
    /**
     * The private constructor below keeps this the only instance the class makes, so all callers
     * share it.
     */
    static final CameraSourceEncoder INSTANCE = new CameraSourceEncoder();
private static final FieldDescriptor cameraSourceDescriptor;
private static final FieldDescriptor eventTypeDescriptor;
private static final FieldDescriptor requestedPreviewHeightDescriptor;
private static final FieldDescriptor requestedPreviewWidthDescriptor;
private static final FieldDescriptor actualPreviewHeightDescriptor;
private static final FieldDescriptor actualPreviewWidthDescriptor;

static {
// Requested and actual preview sizes get separate tags, with height before width in each pair: 3
// and 4 for the requested size, 5 and 6 for the actual size.
FieldDescriptor.Builder fieldBuilder = FieldDescriptor.builder("cameraSource");
AtProtobuf fieldOptions = AtProtobuf.builder();
fieldOptions.tag(1);
cameraSourceDescriptor = fieldBuilder.withProperty(fieldOptions.build()).build();
        fieldBuilder = FieldDescriptor.builder("eventType");
fieldOptions = AtProtobuf.builder();
fieldOptions.tag(2);
eventTypeDescriptor = fieldBuilder.withProperty(fieldOptions.build()).build();
        fieldBuilder = FieldDescriptor.builder("requestedPreviewHeight");
fieldOptions = AtProtobuf.builder();
fieldOptions.tag(3);
requestedPreviewHeightDescriptor = fieldBuilder.withProperty(fieldOptions.build()).build();
        fieldBuilder = FieldDescriptor.builder("requestedPreviewWidth");
fieldOptions = AtProtobuf.builder();
fieldOptions.tag(4);
requestedPreviewWidthDescriptor = fieldBuilder.withProperty(fieldOptions.build()).build();
        fieldBuilder = FieldDescriptor.builder("actualPreviewHeight");
fieldOptions = AtProtobuf.builder();
fieldOptions.tag(5);
actualPreviewHeightDescriptor = fieldBuilder.withProperty(fieldOptions.build()).build();
        fieldBuilder = FieldDescriptor.builder("actualPreviewWidth");
fieldOptions = AtProtobuf.builder();
fieldOptions.tag(6);
actualPreviewWidthDescriptor = fieldBuilder.withProperty(fieldOptions.build()).build();
}

    /**
     * This runs while the descriptors are still unassigned, because INSTANCE is created before the
     * static block.
     */
    private CameraSourceEncoder() {

    }

    @Override // ObjectEncoder
    public final void encode(Object obj, Object obj2) {
        android.support.v4.media.UncreatedTypeCast.check(obj);
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) obj2;
        throw null;
    }
}
