/*
 * Encodes a LabelFilter into a four-field protobuf message through a Firebase encoders context.
 * Tag 1 gets the filter's getOutputFilter() value and tag 2 gets getMaxResults(). The four
 * descriptors are built once in the static initializer. Because the constructor is private,
 * INSTANCE is the single shared encoder.
 */
package acceleration.benchmark;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;

import java.io.IOException;

final class ImageInfoEncoder implements ObjectEncoder {
    /**
     * INSTANCE is created before the static block assigns the descriptors, so they are null during
     * construction. They are only read in encode, which runs after class initialization finishes.
     */
    static final ImageInfoEncoder INSTANCE = new ImageInfoEncoder();
    private static final FieldDescriptor imageFormatKey;
    private static final FieldDescriptor originalImageSizeKey;
    private static final FieldDescriptor compressedImageSizeKey;
    private static final FieldDescriptor isOdmlImageKey;

    private ImageInfoEncoder() {
    }

    @Override
    public final void encode(Object obj, Object obj2) throws IOException {
        // The first argument must be a LabelFilter and the second an ObjectEncoderContext, or the
        // casts throw ClassCastException.
        LabelFilter imageInfo = (LabelFilter) obj;
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) obj2;
        // The four add calls run in tag order, 1 to 4. The context's add declares IOException, and
        // encode passes it on to its caller unchanged.
        objectEncoderContext.add(imageFormatKey, imageInfo.getOutputFilter());
        objectEncoderContext.add(originalImageSizeKey, imageInfo.getMaxResults());
        // Tags 3 and 4 are always added with a null value, whatever the input holds. Only format
        // and original size come from the LabelFilter.
        objectEncoderContext.add(compressedImageSizeKey, (Object) null);
        objectEncoderContext.add(isOdmlImageKey, (Object) null);
    }

    static {
        // Each descriptor pairs the builder's field name with an AtProtobuf tag attached through
        // withProperty. The tag is the protobuf field number and must stay unique within this
        // message.
        FieldDescriptor.Builder imageFormatBuilder = FieldDescriptor.builder("imageFormat");
        AtProtobuf imageFormatTag = AtProtobuf.builder();
        imageFormatTag.tag(1);
        imageFormatKey = imageFormatBuilder.withProperty(imageFormatTag.build()).build();
        FieldDescriptor.Builder originalImageSizeBuilder = FieldDescriptor.builder("originalImageSize");
        AtProtobuf originalImageSizeTag = AtProtobuf.builder();
        originalImageSizeTag.tag(2);
        originalImageSizeKey = originalImageSizeBuilder.withProperty(originalImageSizeTag.build()).build();
        FieldDescriptor.Builder compressedImageSizeBuilder = FieldDescriptor.builder("compressedImageSize");
        AtProtobuf compressedImageSizeTag = AtProtobuf.builder();
        compressedImageSizeTag.tag(3);
        compressedImageSizeKey = compressedImageSizeBuilder.withProperty(compressedImageSizeTag.build()).build();
        FieldDescriptor.Builder isOdmlImageBuilder = FieldDescriptor.builder("isOdmlImage");
        AtProtobuf isOdmlImageTag = AtProtobuf.builder();
        isOdmlImageTag.tag(4);
        isOdmlImageKey = isOdmlImageBuilder.withProperty(isOdmlImageTag.build()).build();
    }
}
