package acceleration.benchmark;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;

/**
 * Object encoder declaring the "isFaceMeshEnabled" field.
 */
final class FaceMeshEncoder implements ObjectEncoder {

    /**
     * A shared instance of the {@code FaceMeshEncoder}.
     */
    static final FaceMeshEncoder INSTANCE = new FaceMeshEncoder();

    /**
     * Describes the "isFaceMeshEnabled" field with protobuf tag 1.
     */
    private static final FieldDescriptor faceMeshDescriptor = FieldDescriptor.builder("isFaceMeshEnabled")
            .withProperty(AtProtobuf.builder().tag(1).build())
            .build();

    /**
     * Private constructor; use {@code INSTANCE}.
     */
    private FaceMeshEncoder() {
    }

    /**
     * Every call ends in a NullPointerException, so registering this encoder makes encoding of its
     * class fail.
     */
    @Override
    public final void encode(final Object obj, final Object encoderContext) {
        // The result is discarded; only the call's side effects, if any, matter.
        android.support.v4.media.UncreatedTypeCast.check(obj);
        ObjectEncoderContext context = (ObjectEncoderContext) encoderContext;
        // Always throws NullPointerException.
        throw null;
    }
}
