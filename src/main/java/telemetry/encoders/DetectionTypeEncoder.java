package telemetry.encoders;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;

/**
 * ObjectEncoder for a single field, detectionType, with tag 1. The shared INSTANCE holds no per-call
 * state.
 */
final class DetectionTypeEncoder implements ObjectEncoder {
    static final DetectionTypeEncoder INSTANCE = new DetectionTypeEncoder();

    private static final FieldDescriptor detectionTypeField;

    static {
        FieldDescriptor.Builder detectionTypeBuilder = FieldDescriptor.builder("detectionType");
        AtProtobuf detectionTypeTag = new AtProtobuf();
        detectionTypeTag.tag(1);
        detectionTypeField = detectionTypeBuilder.withProperty(detectionTypeTag.build()).build();
    }

    private DetectionTypeEncoder() {}

    @Override
    public final void encode(Object object, Object context) {
        // The incoming object is passed to this helper before the context cast.
        android.support.v4.media.UncreatedTypeCast.check(object);
        ObjectEncoderContext encoderCoreObjectEncoderContext =
                (ObjectEncoderContext) context;
        // The encoding body is not present; this always fails with a NullPointerException.
        throw null;
    }
}
