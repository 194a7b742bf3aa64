/*
 * Defines a singleton ObjectEncoder with four FieldDescriptors, "inferenceCommonLogEvent",
 * "detectorOptions", "imageInfo" and "detectedFaces", tied to protobuf tags 1 to 4 in that order.
 * Each descriptor is a static final field assigned once in the static block, which runs after
 * INSTANCE is created.
 */
package vision.logging;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;

final class FaceDetectionEncoder3 implements ObjectEncoder {
    static final FaceDetectionEncoder3 INSTANCE = new FaceDetectionEncoder3();
private static final FieldDescriptor inferenceCommonLogEventDescriptor;
private static final FieldDescriptor detectorOptionsDescriptor;
private static final FieldDescriptor imageInfoDescriptor;
private static final FieldDescriptor detectedFacesDescriptor;

static {
// Each name is paired with a fresh AtProtobuf builder, whose tag goes on the descriptor as a
// property. The tags differ from BarcodeDetectionEncoder, where imageInfo is tag 5, not 3.
FieldDescriptor.Builder fieldBuilder = FieldDescriptor.builder("inferenceCommonLogEvent");
AtProtobuf fieldOptions = AtProtobuf.builder();
fieldOptions.tag(1);
inferenceCommonLogEventDescriptor = fieldBuilder.withProperty(fieldOptions.build()).build();
        fieldBuilder = FieldDescriptor.builder("detectorOptions");
fieldOptions = AtProtobuf.builder();
fieldOptions.tag(2);
detectorOptionsDescriptor = fieldBuilder.withProperty(fieldOptions.build()).build();
        fieldBuilder = FieldDescriptor.builder("imageInfo");
fieldOptions = AtProtobuf.builder();
fieldOptions.tag(3);
imageInfoDescriptor = fieldBuilder.withProperty(fieldOptions.build()).build();
        fieldBuilder = FieldDescriptor.builder("detectedFaces");
fieldOptions = AtProtobuf.builder();
fieldOptions.tag(4);
detectedFacesDescriptor = fieldBuilder.withProperty(fieldOptions.build()).build();
}

    private FaceDetectionEncoder3() {

    }

    @Override // ObjectEncoder
    public final void encode(Object obj, Object obj2) {
        android.support.v4.media.UncreatedTypeCast.check(obj);
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) obj2;
        throw null;
    }
}
