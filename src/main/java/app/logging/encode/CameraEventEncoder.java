package app.logging.encode;

import android.support.v4.media.OooO00o_2;
import encoders.FieldDescriptor;
import encoders.ObjectEncoder;
import encoders.ObjectEncoderContext;

/**
 * Encodes a camera event as six fields tagged 1 to 6; the tags, not the names, identify fields in
 * tag-based formats, so a tag must never be reused or renumbered once data is written.
 */
final class CameraEventEncoder implements ObjectEncoder {

    /**
     * Shared stateless instance; the constructor is private so this is the only one.
     */
    static final CameraEventEncoder INSTANCE = new CameraEventEncoder();
    private static final FieldDescriptor cameraSourceKey;
    private static final FieldDescriptor eventTypeKey;
    private static final FieldDescriptor requestedPreviewHeightKey;
    private static final FieldDescriptor requestedPreviewWidthKey;
    private static final FieldDescriptor actualPreviewHeightKey;
    private static final FieldDescriptor actualPreviewWidthKey;

    private CameraEventEncoder() {
    }

    static {
        // Each descriptor pairs a field name with a numeric tag. Requested and actual preview
        // sizes take separate tags so both can be recorded side by side.
        FieldDescriptor.FieldDescriptorBuilder builder1 = FieldDescriptor.builder("cameraSource");
        FieldAttributesBuilder builder2 = new FieldAttributesBuilder();
        builder2.setTag(1);
        cameraSourceKey = builder1.withProperty(builder2.build()).build();
        FieldDescriptor.FieldDescriptorBuilder builder3 = FieldDescriptor.builder("eventType");
        FieldAttributesBuilder builder4 = new FieldAttributesBuilder();
        builder4.setTag(2);
        eventTypeKey = builder3.withProperty(builder4.build()).build();
        FieldDescriptor.FieldDescriptorBuilder builder5 = FieldDescriptor.builder("requestedPreviewHeight");
        FieldAttributesBuilder builder6 = new FieldAttributesBuilder();
        builder6.setTag(3);
        requestedPreviewHeightKey = builder5.withProperty(builder6.build()).build();
        FieldDescriptor.FieldDescriptorBuilder builder7 = FieldDescriptor.builder("requestedPreviewWidth");
        FieldAttributesBuilder builder8 = new FieldAttributesBuilder();
        builder8.setTag(4);
        requestedPreviewWidthKey = builder7.withProperty(builder8.build()).build();
        FieldDescriptor.FieldDescriptorBuilder builder9 = FieldDescriptor.builder("actualPreviewHeight");
        FieldAttributesBuilder builder10 = new FieldAttributesBuilder();
        builder10.setTag(5);
        actualPreviewHeightKey = builder9.withProperty(builder10.build()).build();
        FieldDescriptor.FieldDescriptorBuilder builder11 = FieldDescriptor.builder("actualPreviewWidth");
        FieldAttributesBuilder builder12 = new FieldAttributesBuilder();
        builder12.setTag(6);
        actualPreviewWidthKey = builder11.withProperty(builder12.build()).build();
    }

    /**
     * The call on obj comes before the cast of the context, and the method ends by throwing, so it
     * never returns normally.
     */
    @Override
    public final void encode(Object obj, Object obj2) {
        OooO00o_2.OooO00o(obj);
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) obj2;
        throw null;
    }
}
