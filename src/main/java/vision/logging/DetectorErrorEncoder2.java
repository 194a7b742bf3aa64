/*
 * Sets up a protobuf record of two fields behind a singleton ObjectEncoder: the static block
 * builds descriptors named detectorOptions and errorCode carrying field numbers 1 and 2, and the
 * private constructor keeps other classes from making instances beyond INSTANCE.
 */
package vision.logging;

import com.google.firebase.encoders.proto.AtProtobuf;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

final class DetectorErrorEncoder2 implements ObjectEncoder {
    /**
     * Initialized before the static block, since Java runs static initializers in textual order,
     * so the constructor must not read the descriptors, which are still null at that point.
     */
    static final DetectorErrorEncoder2 INSTANCE = new DetectorErrorEncoder2();

    private static final FieldDescriptor fdDetectorOptions;

    private static final FieldDescriptor fdErrorCode;

    static {
        FieldDescriptor.Builder detectorOptionsBuilder = FieldDescriptor.builder("detectorOptions");
        AtProtobuf detectorOptionsTag = AtProtobuf.builder();
        detectorOptionsTag.tag(1);
        fdDetectorOptions = detectorOptionsBuilder.withProperty(detectorOptionsTag.build()).build();
        FieldDescriptor.Builder errorCodeBuilder = FieldDescriptor.builder("errorCode");
        AtProtobuf errorCodeTag = AtProtobuf.builder();
        // Field numbers, not names, identify values in protobuf output; changing 2 here would make
        // existing readers misplace the error code.
        errorCodeTag.tag(2);
        fdErrorCode = errorCodeBuilder.withProperty(errorCodeTag.build()).build();
    }

    private DetectorErrorEncoder2() {
    }

    @Override
    public final void encode(Object obj, Object objectEncoderContext) {
        android.support.v4.media.UncreatedTypeCast.check(obj);
        ObjectEncoderContext context = (ObjectEncoderContext) objectEncoderContext;
        throw null;
    }
}
