/*
 * Builds protobuf field descriptors for a record of four fields: errorCode, imageInfo, isColdCall
 * and detectorOptions, tagged 1 to 4 in that order. The static block pairs each name with an
 * AtProtobuf tag and stores the result in a static final field. A single shared instance is
 * exposed for code that registers ObjectEncoder implementations.
 */
package vision.logging;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;

final class DetectorErrorFieldSpecs implements ObjectEncoder {
    /**
     * Created during class initialization, textually ahead of the static block, so the constructor
     * runs before any descriptor is assigned and must not read them.
     */
    final static DetectorErrorFieldSpecs instance = new DetectorErrorFieldSpecs();

    private DetectorErrorFieldSpecs() {
    }

    static {
        // Each descriptor pairs a name with an AtProtobuf tag. The tags 1 to 4 are the field
        // numbers written on the wire, so changing or reusing one changes the encoded layout.
        FieldDescriptor.Builder errorCodeB = 
        FieldDescriptor.builder("errorCode");
        AtProtobuf errorCodeT = AtProtobuf.builder();
        errorCodeT.tag(1);
        errorCodeField = errorCodeB.withProperty(errorCodeT.build()).build();

        FieldDescriptor.Builder imageInfoB = 
        FieldDescriptor.builder("imageInfo");
        AtProtobuf imageInfoT = AtProtobuf.builder();
        imageInfoT.tag(2);
        imageInfoField = imageInfoB.withProperty(imageInfoT.build()).build();

        FieldDescriptor.Builder isColdCallB = 
        FieldDescriptor.builder("isColdCall");
        AtProtobuf isColdCallT = AtProtobuf.builder();
        isColdCallT.tag(3);
        isColdCallField = isColdCallB.withProperty(isColdCallT.build()).build();

        FieldDescriptor.Builder detectorOptionsB = 
        FieldDescriptor.builder("detectorOptions");
        AtProtobuf detectorOptionsT = AtProtobuf.builder();
        detectorOptionsT.tag(4);
        detectorOptionsField = detectorOptionsB.withProperty(detectorOptionsT.build()).build();
    }
    /**
     * These fields are assigned in the static block above, which Java permits before the
     * declaration as long as they are only assigned there and not read.
     */
    private final static FieldDescriptor errorCodeField;
    private final static FieldDescriptor imageInfoField;
    private final static FieldDescriptor isColdCallField;
    private final static FieldDescriptor detectorOptionsField;

    @Override
    public final void encode(Object obj, Object ctxObj) {
        android.support.v4.media.UncreatedTypeCast.check(obj);
        // Any context object of another type makes this cast throw ClassCastException.
        ObjectEncoderContext ctx = (ObjectEncoderContext) ctxObj;
        throw null;
    }
}
