package telemetry.encoders;

/**
 * Four-field encoder: the common error shape plus options at tag 4, the same tag layout
 * DocumentScanEncoder uses for its first four fields.
 */
final class ImageOptionsEncoder implements EncoderCore.ObjectEncoder {

  static final ImageOptionsEncoder INSTANCE = new ImageOptionsEncoder();

  private ImageOptionsEncoder() {
  }

  private static final EncoderCore.FieldDescriptor errorCodeDescriptor;
  private static final EncoderCore.FieldDescriptor imageInfoDescriptor;
  private static final EncoderCore.FieldDescriptor isColdCallDescriptor;
  private static final EncoderCore.FieldDescriptor optionsDescriptor;

  static {
    // errorCode 1, imageInfo 2, isColdCall 3, options 4. These must stay distinct within the
    // class.
    EncoderCore.FieldDescriptor.FieldDescriptorBuilder builder = EncoderCore.FieldDescriptor.builder("errorCode");
    FieldTagBuilder tagBuilder = new FieldTagBuilder();
    tagBuilder.setTag(1);
    builder = builder.tag(tagBuilder.build());
    errorCodeDescriptor = builder.build();
    builder = EncoderCore.FieldDescriptor.builder("imageInfo");
    tagBuilder = new FieldTagBuilder();
    tagBuilder.setTag(2);
    builder = builder.tag(tagBuilder.build());
    imageInfoDescriptor = builder.build();
    builder = EncoderCore.FieldDescriptor.builder("isColdCall");
    tagBuilder = new FieldTagBuilder();
    tagBuilder.setTag(3);
    builder = builder.tag(tagBuilder.build());
    isColdCallDescriptor = builder.build();
    builder = EncoderCore.FieldDescriptor.builder("options");
    tagBuilder = new FieldTagBuilder();
    tagBuilder.setTag(4);
    builder = builder.tag(tagBuilder.build());
    optionsDescriptor = builder.build();
  }

  @Override
  public final void encode(Object obj, Object obj2) {
    android.support.v4.media.OooO00o_2.OooO00o(obj);
    // The second argument must be an ObjectEncoderContext.
    EncoderCore.ObjectEncoderContext objectEncoderContext = (EncoderCore.ObjectEncoderContext)obj2;
    // Encoding always fails with a NullPointerException.
    throw null;
  }
}
