/*
 * Defines four protobuf field descriptors for a singleton encoder: errorCode, isColdCall,
 * imageInfo and detectorOptions, tagged 1 to 4. Its encode method checks the incoming object,
 * casts the context and then throws, so it never returns normally.
 */
package vision.logging;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;

final class DetectorLogEncoder implements ObjectEncoder {
    static final DetectorLogEncoder INSTANCE = new DetectorLogEncoder();
    private static final FieldDescriptor ERROR_CODE;
    private static final FieldDescriptor IS_COLD_CALL;
    private static final FieldDescriptor IMAGE_INFO;
    private static final FieldDescriptor DETECTOR_OPTIONS;

    static {
        // Each field uses the same pattern: a named builder, a fresh AtProtobuf with its tag, then
        // attach. Tags 1 to 4 follow declaration order.
        FieldDescriptor.Builder errorCodeBuilder = FieldDescriptor.builder("errorCode");
        AtProtobuf errorCodeTag = AtProtobuf.builder();
        errorCodeTag.tag(1);
        ERROR_CODE = errorCodeBuilder.withProperty(errorCodeTag.build()).build();
        FieldDescriptor.Builder isColdCallBuilder = FieldDescriptor.builder("isColdCall");
        AtProtobuf isColdCallTag = AtProtobuf.builder();
        isColdCallTag.tag(2);
        IS_COLD_CALL = isColdCallBuilder.withProperty(isColdCallTag.build()).build();
        FieldDescriptor.Builder imageInfoBuilder = FieldDescriptor.builder("imageInfo");
        AtProtobuf imageInfoTag = AtProtobuf.builder();
        imageInfoTag.tag(3);
        IMAGE_INFO = imageInfoBuilder.withProperty(imageInfoTag.build()).build();
        FieldDescriptor.Builder detectorOptionsBuilder = FieldDescriptor.builder("detectorOptions");
        AtProtobuf detectorOptionsTag = AtProtobuf.builder();
        detectorOptionsTag.tag(4);
        DETECTOR_OPTIONS = detectorOptionsBuilder.withProperty(detectorOptionsTag.build()).build();
    }

    private DetectorLogEncoder() {
    }

    @Override
    public final void encode(Object object, Object context) {
        // Runs before the context cast, so whatever it does to the object happens first.
        android.support.v4.media.UncreatedTypeCast.check(object);
        // A context that is not an ObjectEncoderContext fails here with ClassCastException.
        // Otherwise the throw null that follows raises NullPointerException.
        ObjectEncoderContext encoderContext = (ObjectEncoderContext) context;
        // Always fails: this event type cannot be encoded.
        throw null;
    }
}
