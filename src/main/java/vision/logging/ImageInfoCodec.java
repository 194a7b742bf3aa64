/*
 * Describes image metadata for the Firebase object encoder API as a protobuf message with four
 * fields, tagged 1 to 4: image format, original size, compressed size and an isOdmlImage flag. A
 * shared instance is exposed, and the static block builds each field's descriptor once when the
 * class loads.
 */
package vision.logging;

import com.google.firebase.encoders.proto.AtProtobuf;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

final class ImageInfoCodec implements ObjectEncoder {
    /**
     * Created before the static block assigns the descriptors, which is fine only as long as the
     * constructor stays empty.
     */
    static final ImageInfoCodec instance = new ImageInfoCodec();
    private static final FieldDescriptor imageFormatKey;

    private static final FieldDescriptor originalImageSizeKey;

    private static final FieldDescriptor compressedImageSizeKey;

    private static final FieldDescriptor isOdmlImageKey;

    private ImageInfoCodec() {
    }

    @Override
    public final void encode(Object obj,Object context) {
        android.support.v4.media.UncreatedTypeCast.check(obj);
        // A context of any other type than ObjectEncoderContext throws ClassCastException here.
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) context;
        throw null;
    }

    static {
        AtProtobuf imageFormatTag = AtProtobuf.builder();
        imageFormatTag.tag(1);
        imageFormatKey =
                FieldDescriptor.builder("imageFormat")
                        .withProperty(imageFormatTag.build())
                        .build();
        AtProtobuf originalImageSizeTag = AtProtobuf.builder();
        originalImageSizeTag.tag(2);
        originalImageSizeKey =
                FieldDescriptor.builder("originalImageSize")
                        .withProperty(originalImageSizeTag.build())
                        .build();
        AtProtobuf compressedImageSizeTag = AtProtobuf.builder();
        compressedImageSizeTag.tag(3);
        compressedImageSizeKey =
                FieldDescriptor.builder("compressedImageSize")
                        .withProperty(compressedImageSizeTag.build())
                        .build();
        AtProtobuf isOdmlImageTag = AtProtobuf.builder();
        isOdmlImageTag.tag(4);
        // Tag 4 is the highest one used in this message, so the next unused tag is 5.
        isOdmlImageKey =
                FieldDescriptor.builder("isOdmlImage")
                        .withProperty(isOdmlImageTag.build())
                        .build();
    }

}
