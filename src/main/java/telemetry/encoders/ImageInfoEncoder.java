package telemetry.encoders;

import encoding.FieldDescriptor;
import encoding.ObjectEncoder;
import encoding.ObjectEncoderContext;

/**
 * Encoder for two fields: "type" with tag 1 and "dims" with tag 2.
 */
final class ImageInfoEncoder implements ObjectEncoder {
  /**
   * This is the only instance; the constructor is private.
   */
  static final ImageInfoEncoder INSTANCE = new ImageInfoEncoder();
  private static final FieldDescriptor typeDescriptor;
  private static final FieldDescriptor dimsDescriptor;

  static {
    FieldDescriptor.Builder typeBuilder = FieldDescriptor.builder("type");
    FieldTagBuilder typeTag = new FieldTagBuilder();
    typeTag.tag(1);
    typeDescriptor = typeBuilder.withProperty(typeTag.build()).build();
    FieldDescriptor.Builder dimsBuilder = FieldDescriptor.builder("dims");
    FieldTagBuilder dimsTag = new FieldTagBuilder();
    dimsTag.tag(2);
    dimsDescriptor = dimsBuilder.withProperty(dimsTag.build()).build();
  }

  private ImageInfoEncoder() {
  }

  @Override
  public final void encode(Object value, Object encoderContext) {
    android.support.v4.media.OooO00o_2.OooO00o(value);
    ObjectEncoderContext context = (ObjectEncoderContext) encoderContext;
    throw null;
  }
}
