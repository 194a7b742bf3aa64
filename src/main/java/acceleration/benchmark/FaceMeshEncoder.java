package acceleration.benchmark;

/**
 * Object encoder declaring the "isFaceMeshEnabled" field.
 */
final class FaceMeshEncoder implements EncoderCore.ObjectEncoder {

    /**
     * A shared instance of the {@code FaceMeshEncoder}.
     */
    static final FaceMeshEncoder INSTANCE = new FaceMeshEncoder();

    /**
     * Describes the "isFaceMeshEnabled" field with protobuf tag 1.
     */
    private static final EncoderCore.FieldDescriptor faceMeshDescriptor = EncoderCore.FieldDescriptor.of("isFaceMeshEnabled")
            .protoTag(new ProtoTagBuilder().setTag(1).build())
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
        android.support.v4.media.OooO00o_2.OooO00o(obj);
        EncoderCore.ObjectEncoderContext context = (EncoderCore.ObjectEncoderContext) encoderContext;
        // Always throws NullPointerException.
        throw null;
    }
}
