/*
 * Writes an image-data message from a KeyedCounter. Its key becomes imageFormat (tag 1) and its
 * count becomes originalImageSize (tag 2), while compressedImageSize (tag 3) and isOdmlImage (tag
 * 4) are passed as null. The four descriptors are built once in the static initializer and used by
 * the single INSTANCE on every encode call.
 */
package telemetry.encoders;

import com.google.firebase.encoders.proto.AtProtobuf;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import java.io.IOException;

/**
 * {@link ObjectEncoder} for image data; the compressed size and ODML flag are always written as
 * null.
 */
final class ImageDataEncoder implements ObjectEncoder {
  /**
   * INSTANCE is built before the static block assigns the descriptors, so the constructor cannot
   * depend on them.
   */
  static final ImageDataEncoder INSTANCE = new ImageDataEncoder();
  private static final FieldDescriptor imageFormatDescriptor;
  private static final FieldDescriptor originalImageSizeDescriptor;
  private static final FieldDescriptor compressedImageSizeDescriptor;
  private static final FieldDescriptor isOdmlImageDescriptor;

  static {
    FieldDescriptor.Builder imageFormatBuilder = FieldDescriptor.builder("imageFormat");
    AtProtobuf imageFormatTag = new AtProtobuf();
    imageFormatTag.tag(1);
    imageFormatDescriptor = imageFormatBuilder.withProperty(imageFormatTag.build()).build();
    FieldDescriptor.Builder originalImageSizeBuilder = FieldDescriptor.builder("originalImageSize");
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
    FieldDescriptor.Builder isOdmlImageBuilder = FieldDescriptor.builder("isOdmlImage");
    AtProtobuf isOdmlImageTag = new AtProtobuf();
    isOdmlImageTag.tag(4);
    isOdmlImageDescriptor = isOdmlImageBuilder.withProperty(isOdmlImageTag.build()).build();
  }

  private ImageDataEncoder() {
  }

  @Override
  public final void encode(Object obj, Object context) throws IOException {
      // The cast throws ClassCastException for anything but a KeyedCounter, and a null obj fails
      // on the getKey call below.
      KeyedCounter value = ((KeyedCounter) obj);
      ObjectEncoderContext ctx = (ObjectEncoderContext) context;
      // Casting to Object selects the add(FieldDescriptor, Object) overload, so the values go in
      // boxed if the getters return primitives. For example, a counter with key 17 and count 4096
      // yields imageFormat 17 and originalImageSize 4096.
      ctx.add(imageFormatDescriptor, (Object) value.getKey());
      ctx.add(originalImageSizeDescriptor, (Object) value.getCount());
      ctx.add(compressedImageSizeDescriptor, (Object) null);
      ctx.add(isOdmlImageDescriptor, (Object) null);
  }
}
