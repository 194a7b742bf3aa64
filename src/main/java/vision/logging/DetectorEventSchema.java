/*
 * Defines the encoding schema of a detector event for the Firebase encoders library: five fields
 * (errorCode, hasResult, isColdCall, imageInfo and detectorOptions) carrying protobuf tags 1 to 5.
 * The static block builds each descriptor once, and the single shared instance exposes them to
 * encode, which takes the event and an ObjectEncoderContext.
 */
package vision.logging;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;

final class DetectorEventSchema implements ObjectEncoder {
    static final DetectorEventSchema INSTANCE = new DetectorEventSchema();
    /**
     * Built once in the static block and never reassigned, so every use of INSTANCE sees the same
     * descriptors.
     */
    private static final FieldDescriptor errorCodeField;
    private static final FieldDescriptor hasResultField;
    private static final FieldDescriptor isColdCallField;
    private static final FieldDescriptor imageInfoField;
    private static final FieldDescriptor detectorOptionsField;

    static {
        // Tag numbers follow field order. A tag must not repeat within this schema because
        // protobuf output marks each field only by its tag.
        FieldDescriptor.Builder errorCodeBuilder = FieldDescriptor.builder("errorCode");
        AtProtobuf errorCodeOptions = AtProtobuf.builder();
        errorCodeOptions.tag(1);
        errorCodeField = errorCodeBuilder.withProperty(errorCodeOptions.build()).build();
        FieldDescriptor.Builder hasResultBuilder = FieldDescriptor.builder("hasResult");
        AtProtobuf hasResultOptions = AtProtobuf.builder();
        hasResultOptions.tag(2);
        hasResultField = hasResultBuilder.withProperty(hasResultOptions.build()).build();
        FieldDescriptor.Builder isColdCallBuilder = FieldDescriptor.builder("isColdCall");
        AtProtobuf isColdCallOptions = AtProtobuf.builder();
        isColdCallOptions.tag(3);
        isColdCallField = isColdCallBuilder.withProperty(isColdCallOptions.build()).build();
        FieldDescriptor.Builder imageInfoBuilder = FieldDescriptor.builder("imageInfo");
        AtProtobuf imageInfoOptions = AtProtobuf.builder();
        imageInfoOptions.tag(4);
        imageInfoField = imageInfoBuilder.withProperty(imageInfoOptions.build()).build();
        FieldDescriptor.Builder detectorOptionsBuilder = FieldDescriptor.builder("detectorOptions");
        AtProtobuf detectorOptionsOptions = AtProtobuf.builder();
        detectorOptionsOptions.tag(5);
        detectorOptionsField = detectorOptionsBuilder.withProperty(detectorOptionsOptions.build()).build();
    }

    private DetectorEventSchema() {
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        android.support.v4.media.UncreatedTypeCast.check(obj);
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) obj2;
         throw null ;
    }
}
