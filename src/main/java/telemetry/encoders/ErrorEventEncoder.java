package telemetry.encoders;

/**
 * Encoder for the shared three-field error shape: errorCode, imageInfo and isColdCall.
 */
final class ErrorEventEncoder implements EncoderCore.ObjectEncoder {

  /**
   * The single shared instance. The private constructor prevents any others.
   */
  static final ErrorEventEncoder INSTANCE = new ErrorEventEncoder();

  private ErrorEventEncoder() {
  }

  private static final EncoderCore.FieldDescriptor errorCodeDescriptor;
  private static final EncoderCore.FieldDescriptor imageInfoDescriptor;
  private static final EncoderCore.FieldDescriptor isColdCallDescriptor;

  static {
    // Tags here: errorCode 1, imageInfo 2, isColdCall 3. ColdCallImageEncoder gives the last two
    // the opposite tags, so tags must not be copied between these classes.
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
