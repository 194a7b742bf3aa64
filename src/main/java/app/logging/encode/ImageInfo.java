/*
 * Describes image info for protobuf encoding through one shared ObjectEncoder. Four field names
 * are bound to tags 1 to 4 in the static block at class load. The encode method adds none of them
 * to the context and ends by throwing.
 */
package app.logging.encode;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;

/** ObjectEncoder holding the field descriptors of image info. */
final class ImageInfo implements ObjectEncoder {

    /**
     * This instance is created before the static block runs, so the constructor sees the
     * descriptors as null and must not use them.
     */
    static final ImageInfo INSTANCE = new ImageInfo();

    /**
     * imageFormat takes tag 1, originalImageSize 2, compressedImageSize 3 and isOdmlImage 4,
     * following declaration order.
     */
    private static final FieldDescriptor imageFormatDescriptor;

    private static final FieldDescriptor originalImageSizeDescriptor;

    private static final FieldDescriptor compressedImageSizeDescriptor;

    private static final FieldDescriptor isOdmlImageDescriptor;

    static {
        FieldDescriptor.Builder imageFormatBuilder =
                FieldDescriptor.builder("imageFormat");
        AtProtobuf imageFormatTag = new AtProtobuf();
        imageFormatTag.tag(1);
        imageFormatDescriptor =
                imageFormatBuilder.withProperty(imageFormatTag.build()).build();

        FieldDescriptor.Builder originalImageSizeBuilder =
                FieldDescriptor.builder("originalImageSize");
        AtProtobuf originalImageSizeTag = new AtProtobuf();
        originalImageSizeTag.tag(2);
        originalImageSizeDescriptor =
                originalImageSizeBuilder.withProperty(originalImageSizeTag.build()).build();

        FieldDescriptor.Builder compressedImageSizeBuilder =
                FieldDescriptor.builder("compressedImageSize");
        AtProtobuf compressedImageSizeTag = new AtProtobuf();
        compressedImageSizeTag.tag(3);
        compressedImageSizeDescriptor =
                compressedImageSizeBuilder.withProperty(compressedImageSizeTag.build()).build();

        FieldDescriptor.Builder isOdmlImageBuilder =
                FieldDescriptor.builder("isOdmlImage");
        AtProtobuf isOdmlImageTag = new AtProtobuf();
        isOdmlImageTag.tag(4);
        isOdmlImageDescriptor =
                isOdmlImageBuilder.withProperty(isOdmlImageTag.build()).build();
    }

    private ImageInfo() {}

    @Override
    public final void encode(Object value, Object context) {
        android.support.v4.media.UncreatedTypeCast.check(value);
        // A context of another type fails here with ClassCastException. Otherwise the throw of
        // null raises a NullPointerException.
        ObjectEncoderContext encoderContext = (ObjectEncoderContext) context;
        // Encoding this type is not supported; it always throws.
        throw null;
    }

}
