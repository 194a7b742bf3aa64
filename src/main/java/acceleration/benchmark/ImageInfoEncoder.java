package acceleration.benchmark;

import java.io.IOException;

final class ImageInfoEncoder implements EncoderCore.ObjectEncoder {
    /**
     * Shared stateless singleton. The private constructor keeps this the only instance.
     */
    static final ImageInfoEncoder INSTANCE = new ImageInfoEncoder();
    private static final EncoderCore.FieldDescriptor imageFormatKey;
    private static final EncoderCore.FieldDescriptor originalImageSizeKey;
    private static final EncoderCore.FieldDescriptor compressedImageSizeKey;
    private static final EncoderCore.FieldDescriptor isOdmlImageKey;

    private ImageInfoEncoder() {
    }

    @Override
    public final void encode(Object obj, Object obj2) throws IOException {
        // The first argument must be a TaggedValue and the second an ObjectEncoderContext, or the
        // casts throw ClassCastException.
        TaggedValue taggedValue = (TaggedValue) obj;
        EncoderCore.ObjectEncoderContext objectEncoderContext = (EncoderCore.ObjectEncoderContext) obj2;
        objectEncoderContext.add(imageFormatKey, taggedValue.getImageFormat());
        objectEncoderContext.add(originalImageSizeKey, taggedValue.getOriginalImageSize());
        // Tags 3 and 4 are always added with a null value, whatever the input holds. Only format
        // and original size come from the TaggedValue.
        objectEncoderContext.add(compressedImageSizeKey, (Object) null);
        objectEncoderContext.add(isOdmlImageKey, (Object) null);
    }

    static {
        // Tags 1 to 4 are assigned in the same order the fields are added in encode.
        EncoderCore.FieldDescriptor.FieldDescriptorBuilder imageFormatBuilder = EncoderCore.FieldDescriptor.builder("imageFormat");
        ProtoTagBuilder imageFormatTag = new ProtoTagBuilder();
        imageFormatTag.setTag(1);
        imageFormatKey = imageFormatBuilder.withProperty(imageFormatTag.build()).build();
        EncoderCore.FieldDescriptor.FieldDescriptorBuilder originalImageSizeBuilder = EncoderCore.FieldDescriptor.builder("originalImageSize");
        ProtoTagBuilder originalImageSizeTag = new ProtoTagBuilder();
        originalImageSizeTag.setTag(2);
        originalImageSizeKey = originalImageSizeBuilder.withProperty(originalImageSizeTag.build()).build();
        EncoderCore.FieldDescriptor.FieldDescriptorBuilder compressedImageSizeBuilder = EncoderCore.FieldDescriptor.builder("compressedImageSize");
        ProtoTagBuilder compressedImageSizeTag = new ProtoTagBuilder();
        compressedImageSizeTag.setTag(3);
        compressedImageSizeKey = compressedImageSizeBuilder.withProperty(compressedImageSizeTag.build()).build();
        EncoderCore.FieldDescriptor.FieldDescriptorBuilder isOdmlImageBuilder = EncoderCore.FieldDescriptor.builder("isOdmlImage");
        ProtoTagBuilder isOdmlImageTag = new ProtoTagBuilder();
        isOdmlImageTag.setTag(4);
        isOdmlImageKey = isOdmlImageBuilder.withProperty(isOdmlImageTag.build()).build();
    }
}
