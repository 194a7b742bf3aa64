package app.logging.encode;

import encoders.FieldDescriptor;
import encoders.ObjectEncoder;
import encoders.ObjectEncoderContext;

/** Encoder holding the field descriptors of image info. */
final class ImageInfo implements ObjectEncoder {

    /**
     * Shared single instance; the private constructor keeps it the only one.
     */
    static final ImageInfo INSTANCE = new ImageInfo();

    /**
     * Tags 1 to 4 follow declaration order and must stay unique within this encoder.
     */
    private static final FieldDescriptor imageFormatDescriptor;

    private static final FieldDescriptor originalImageSizeDescriptor;

    private static final FieldDescriptor compressedImageSizeDescriptor;

    private static final FieldDescriptor isOdmlImageDescriptor;

    static {
        FieldDescriptor.FieldDescriptorBuilder imageFormatBuilder =
                FieldDescriptor.builder("imageFormat");
        ProtobufTagBuilder imageFormatTag = new ProtobufTagBuilder();
        imageFormatTag.tag(1);
        imageFormatDescriptor =
                imageFormatBuilder.withProperty(imageFormatTag.build()).build();

        FieldDescriptor.FieldDescriptorBuilder originalImageSizeBuilder =
                FieldDescriptor.builder("originalImageSize");
        ProtobufTagBuilder originalImageSizeTag = new ProtobufTagBuilder();
        originalImageSizeTag.tag(2);
        originalImageSizeDescriptor =
                originalImageSizeBuilder.withProperty(originalImageSizeTag.build()).build();

        FieldDescriptor.FieldDescriptorBuilder compressedImageSizeBuilder =
                FieldDescriptor.builder("compressedImageSize");
        ProtobufTagBuilder compressedImageSizeTag = new ProtobufTagBuilder();
        compressedImageSizeTag.tag(3);
        compressedImageSizeDescriptor =
                compressedImageSizeBuilder.withProperty(compressedImageSizeTag.build()).build();

        FieldDescriptor.FieldDescriptorBuilder isOdmlImageBuilder =
                FieldDescriptor.builder("isOdmlImage");
        ProtobufTagBuilder isOdmlImageTag = new ProtobufTagBuilder();
        isOdmlImageTag.tag(4);
        isOdmlImageDescriptor =
                isOdmlImageBuilder.withProperty(isOdmlImageTag.build()).build();
    }

    private ImageInfo() {}

    @Override
    public final void encode(Object value, Object context) {
        // The value goes through this call before the method throws.
        android.support.v4.media.OooO00o_2.OooO00o(value);
        // A context of the wrong type fails here with ClassCastException rather than at the throw.
        ObjectEncoderContext encoderContext = (ObjectEncoderContext) context;
        // Encoding this type is not supported; it always throws.
        throw null;
    }


}
