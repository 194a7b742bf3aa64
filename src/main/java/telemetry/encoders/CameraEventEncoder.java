package telemetry.encoders;

import encodercore.EncoderContext;
import encodercore.FieldDescriptor;
import encodercore.ObjectEncoder;

/**
 * Encoder for a camera event with six fields, tagged 1 to 6 in declaration order. A single shared
 * instance is used because the constructor is private.
 */
final class CameraEventEncoder implements ObjectEncoder {
    static final CameraEventEncoder INSTANCE = new CameraEventEncoder();
    private static final FieldDescriptor cameraSource;
    private static final FieldDescriptor eventType;
    private static final FieldDescriptor requestedPreviewHeight;
    private static final FieldDescriptor requestedPreviewWidth;
    private static final FieldDescriptor actualPreviewHeight;
    private static final FieldDescriptor actualPreviewWidth;

    private CameraEventEncoder() {
    }

    static {
        // Each descriptor pairs a field name with a numeric tag. The tags must stay unique within
        // this encoder, and changing one changes how that field is identified in output.
        FieldDescriptor.FieldDescriptorBuilder builderAttachProtocolBuffers = FieldDescriptor.builder("cameraSource");
        FieldTagBuilder fieldTagBuilder = new FieldTagBuilder();
        fieldTagBuilder.tag(1);
        cameraSource = builderAttachProtocolBuffers.withProperty(fieldTagBuilder.build()).build();
        FieldDescriptor.FieldDescriptorBuilder builderAttachProtocolBuffers2 = FieldDescriptor.builder("eventType");
        FieldTagBuilder fieldTagBuilder2 = new FieldTagBuilder();
        fieldTagBuilder2.tag(2);
        eventType = builderAttachProtocolBuffers2.withProperty(fieldTagBuilder2.build()).build();
        FieldDescriptor.FieldDescriptorBuilder builderAttachProtocolBuffers3 = FieldDescriptor.builder("requestedPreviewHeight");
        FieldTagBuilder fieldTagBuilder3 = new FieldTagBuilder();
        fieldTagBuilder3.tag(3);
        requestedPreviewHeight = builderAttachProtocolBuffers3.withProperty(fieldTagBuilder3.build()).build();
        FieldDescriptor.FieldDescriptorBuilder builderAttachProtocolBuffers4 = FieldDescriptor.builder("requestedPreviewWidth");
        FieldTagBuilder fieldTagBuilder4 = new FieldTagBuilder();
        fieldTagBuilder4.tag(4);
        requestedPreviewWidth = builderAttachProtocolBuffers4.withProperty(fieldTagBuilder4.build()).build();
        FieldDescriptor.FieldDescriptorBuilder builderAttachProtocolBuffers5 = FieldDescriptor.builder("actualPreviewHeight");
        FieldTagBuilder fieldTagBuilder5 = new FieldTagBuilder();
        fieldTagBuilder5.tag(5);
        actualPreviewHeight = builderAttachProtocolBuffers5.withProperty(fieldTagBuilder5.build()).build();
        FieldDescriptor.FieldDescriptorBuilder builderAttachProtocolBuffers6 = FieldDescriptor.builder("actualPreviewWidth");
        FieldTagBuilder fieldTagBuilder6 = new FieldTagBuilder();
        fieldTagBuilder6.tag(6);
        actualPreviewWidth = builderAttachProtocolBuffers6.withProperty(fieldTagBuilder6.build()).build();
    }

    /**
     * The method never returns normally, because it always ends by throwing.
     */
    @Override
    public final void encode(Object value, Object objectEncoderContext) {
        android.support.v4.media.OooO00o_2.OooO00o(value);
        EncoderContext context = (EncoderContext) objectEncoderContext;
        // Throwing null raises a NullPointerException, so every call fails after the cast. The
        // cast fails first if the context is not an EncoderContext.
        throw null;
    }
}
