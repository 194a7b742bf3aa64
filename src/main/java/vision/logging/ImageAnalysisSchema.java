/*
 * Gives the Firebase encoders library the schema of an image analysis event with three fields,
 * errorCode, isColdCall and imageInfo, tagged 1 to 3 for protobuf output. The descriptors are
 * created once in the static block and reached through the single instance. encode accepts the
 * event and an ObjectEncoderContext.
 */
package vision.logging;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;

final class ImageAnalysisSchema implements ObjectEncoder {
    static final ImageAnalysisSchema INSTANCE = new ImageAnalysisSchema();
    private static final FieldDescriptor errorCodeField;
    private static final FieldDescriptor isColdCallField;
    private static final FieldDescriptor imageInfoField;

    static {
        // In this message isColdCall takes tag 2 and imageInfo tag 3. In the detector event schema
        // they are 3 and 4, so the same field name maps to different tags in the two messages.
        FieldDescriptor.Builder errorCodeBuilder = FieldDescriptor.builder("errorCode");
        AtProtobuf errorCodeOptions = AtProtobuf.builder();
        errorCodeOptions.tag(1);
        errorCodeField = errorCodeBuilder.withProperty(errorCodeOptions.build()).build();
        FieldDescriptor.Builder isColdCallBuilder = FieldDescriptor.builder("isColdCall");
        AtProtobuf isColdCallOptions = AtProtobuf.builder();
        isColdCallOptions.tag(2);
        isColdCallField = isColdCallBuilder.withProperty(isColdCallOptions.build()).build();
        FieldDescriptor.Builder imageInfoBuilder = FieldDescriptor.builder("imageInfo");
        AtProtobuf imageInfoOptions = AtProtobuf.builder();
        imageInfoOptions.tag(3);
        imageInfoField = imageInfoBuilder.withProperty(imageInfoOptions.build()).build();
    }

    private ImageAnalysisSchema() {
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        android.support.v4.media.UncreatedTypeCast.check(obj);
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) obj2;
         throw null ;
    }
}
