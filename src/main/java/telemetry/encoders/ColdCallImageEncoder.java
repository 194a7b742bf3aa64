package telemetry.encoders;

/**
 * Three-field encoder whose tag order differs from the other error encoders: errorCode 1,
 * isColdCall 2, imageInfo 3.
 */
final class ColdCallImageEncoder implements EncoderCore.ObjectEncoder {

  static final ColdCallImageEncoder INSTANCE = new ColdCallImageEncoder();

  private ColdCallImageEncoder() {
  }

  private static final EncoderCore.FieldDescriptor errorCodeDescriptor;
  private static final EncoderCore.FieldDescriptor isColdCallDescriptor;
  private static final EncoderCore.FieldDescriptor imageInfoDescriptor;

  static {
    EncoderCore.FieldDescriptor.FieldDescriptorBuilder builder = EncoderCore.FieldDescriptor.builder("errorCode");
    FieldTagBuilder tagBuilder = new FieldTagBuilder();
    tagBuilder.setTag(1);
    builder = builder.tag(tagBuilder.build());
    errorCodeDescriptor = builder.build();
    // isColdCall takes tag 2 here, not 3. Keep this order when editing, because the two fields
    // would otherwise trade identities.
    builder = EncoderCore.FieldDescriptor.builder("isColdCall");
    tagBuilder = new FieldTagBuilder();
    tagBuilder.setTag(2);
    builder = builder.tag(tagBuilder.build());
    isColdCallDescriptor = builder.build();
    // imageInfo is tag 3 in this encoder, against tag 2 in ErrorEventEncoder and
    // ColdCallErrorEncoder.
    builder = EncoderCore.FieldDescriptor.builder("imageInfo");
    tagBuilder = new FieldTagBuilder();
    tagBuilder.setTag(3);
    builder = builder.tag(tagBuilder.build());
    imageInfoDescriptor = builder.build();
  }

  @Override
  public final void encode(Object obj, Object obj2) {
    android.support.v4.media.OooO00o_2.OooO00o(obj);
    EncoderCore.ObjectEncoderContext objectEncoderContext = (EncoderCore.ObjectEncoderContext)obj2;
    // Encoding always fails with a NullPointerException.
    throw null;
  }
}
