package telemetry.encoders;

import encoders.FieldDescriptor;
import encoders.ObjectEncoder;
import encoders.ObjectEncoderContext;

/**
 * A {@link ObjectEncoder} for {@code ImageInputEvent}s.
 */
final class ImageInputEventEncoder implements ObjectEncoder {
    /**
     * Shared single instance; the private constructor prevents others from being created.
     */
    static final ImageInputEventEncoder INSTANCE = new ImageInputEventEncoder();

    private static final FieldDescriptor durationMsDescriptor;
    private static final FieldDescriptor imageSourceDescriptor;
    private static final FieldDescriptor imageFormatDescriptor;
    private static final FieldDescriptor imageByteSizeDescriptor;
    private static final FieldDescriptor imageWidthDescriptor;
    private static final FieldDescriptor imageHeightDescriptor;
    private static final FieldDescriptor rotationDegreesDescriptor;

    static {
        // Seven fields, tagged 1 to 7 in the order the fields are declared. The width and height
        // take tags 5 and 6, and rotationDegrees takes the last tag, 7.
        FieldDescriptor.Builder durationMsBuilder = FieldDescriptor.builder("durationMs");
        // Each field uses its own tag builder, so a tag set for one field never leaks into the
        // next.
        FieldDescriptorBuilder durationMsTag = new FieldDescriptorBuilder();
        durationMsTag.tag(1);
        durationMsDescriptor = durationMsBuilder.withProperty(durationMsTag.build()).build();
        FieldDescriptor.Builder imageSourceBuilder = FieldDescriptor.builder("imageSource");
        FieldDescriptorBuilder imageSourceTag = new FieldDescriptorBuilder();
        imageSourceTag.tag(2);
        imageSourceDescriptor = imageSourceBuilder.withProperty(imageSourceTag.build()).build();
        FieldDescriptor.Builder imageFormatBuilder = FieldDescriptor.builder("imageFormat");
        FieldDescriptorBuilder imageFormatTag = new FieldDescriptorBuilder();
        imageFormatTag.tag(3);
        imageFormatDescriptor = imageFormatBuilder.withProperty(imageFormatTag.build()).build();
        FieldDescriptor.Builder imageByteSizeBuilder = FieldDescriptor.builder("imageByteSize");
        FieldDescriptorBuilder imageByteSizeTag = new FieldDescriptorBuilder();
        imageByteSizeTag.tag(4);
        // The wrapped form is only line layout; it builds the same way as the single-line entries.
        imageByteSizeDescriptor =
                imageByteSizeBuilder.withProperty(imageByteSizeTag.build()).build();
        FieldDescriptor.Builder imageWidthBuilder = FieldDescriptor.builder("imageWidth");
        FieldDescriptorBuilder imageWidthTag = new FieldDescriptorBuilder();
        imageWidthTag.tag(5);
        imageWidthDescriptor = imageWidthBuilder.withProperty(imageWidthTag.build()).build();
        FieldDescriptor.Builder imageHeightBuilder = FieldDescriptor.builder("imageHeight");
        FieldDescriptorBuilder imageHeightTag = new FieldDescriptorBuilder();
        imageHeightTag.tag(6);
        imageHeightDescriptor = imageHeightBuilder.withProperty(imageHeightTag.build()).build();
        FieldDescriptor.Builder rotationDegreesBuilder = FieldDescriptor.builder("rotationDegrees");
        FieldDescriptorBuilder rotationDegreesTag = new FieldDescriptorBuilder();
        rotationDegreesTag.tag(7);
        rotationDegreesDescriptor =
                rotationDegreesBuilder.withProperty(rotationDegreesTag.build()).build();
    }

    private ImageInputEventEncoder() {}

    @Override
    public void encode(Object event, Object ctx) {
        // This runs on the event before the context cast, so its outcome comes first.
        android.support.v4.media.OooO00o_2.OooO00o(event);
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) ctx;
        // This encoder never completes; it always throws.
        throw null;
    }
}
