/*
 * Holds one shared ObjectEncoder and five FieldDescriptors, each pairing a field name with a
 * protobuf tag through an AtProtobuf property. The descriptors are built once, in the static
 * block, when the class is first initialized. The encode method is the entry point that receives
 * the value and the ObjectEncoderContext.
 */
package vision.logging;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;

final class BarcodeDetectionEncoder implements ObjectEncoder {
    /**
     * Static initializers run in textual order, so this instance is created before the static
     * block runs. The empty constructor therefore must not read any descriptor, because each would
     * still be null at that point.
     */
    static final BarcodeDetectionEncoder INSTANCE = new BarcodeDetectionEncoder();
private static final FieldDescriptor inferenceCommonLogEventDescriptor;
private static final FieldDescriptor optionsDescriptor;
private static final FieldDescriptor detectedBarcodeFormatsDescriptor;
private static final FieldDescriptor detectedBarcodeValueTypesDescriptor;
private static final FieldDescriptor imageInfoDescriptor;

static {
// Each field gets its own name and a fresh AtProtobuf builder. Tags here run 1 to 5 with no gaps,
// so a new field must take a tag not already used.
FieldDescriptor.Builder fieldBuilder = FieldDescriptor.builder("inferenceCommonLogEvent");
AtProtobuf fieldOptions = AtProtobuf.builder();
fieldOptions.tag(1);
inferenceCommonLogEventDescriptor = fieldBuilder.withProperty(fieldOptions.build()).build();
        fieldBuilder = FieldDescriptor.builder("options");
fieldOptions = AtProtobuf.builder();
fieldOptions.tag(2);
optionsDescriptor = fieldBuilder.withProperty(fieldOptions.build()).build();
        fieldBuilder = FieldDescriptor.builder("detectedBarcodeFormats");
fieldOptions = AtProtobuf.builder();
fieldOptions.tag(3);
detectedBarcodeFormatsDescriptor = fieldBuilder.withProperty(fieldOptions.build()).build();
        fieldBuilder = FieldDescriptor.builder("detectedBarcodeValueTypes");
fieldOptions = AtProtobuf.builder();
fieldOptions.tag(4);
detectedBarcodeValueTypesDescriptor = fieldBuilder.withProperty(fieldOptions.build()).build();
        fieldBuilder = FieldDescriptor.builder("imageInfo");
fieldOptions = AtProtobuf.builder();
fieldOptions.tag(5);
imageInfoDescriptor = fieldBuilder.withProperty(fieldOptions.build()).build();
}

    private BarcodeDetectionEncoder() {

    }

    @Override // ObjectEncoder
    public final void encode(Object obj, Object obj2) {
        android.support.v4.media.UncreatedTypeCast.check(obj);
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) obj2;
        throw null;
    }
}
