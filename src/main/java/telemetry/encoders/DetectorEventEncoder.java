package telemetry.encoders;

/**
 * Encoder for detector events. It adds detectorOptions as tag 4 to the errorCode, imageInfo and
 * isColdCall fields.
 */
final class DetectorEventEncoder implements EncoderCore.ObjectEncoder {

  static final DetectorEventEncoder INSTANCE = new DetectorEventEncoder();

  private DetectorEventEncoder() {
  }

  private static final EncoderCore.FieldDescriptor errorCodeDescriptor;
  private static final EncoderCore.FieldDescriptor imageInfoDescriptor;
  private static final EncoderCore.FieldDescriptor isColdCallDescriptor;
  private static final EncoderCore.FieldDescriptor detectorOptionsDescriptor;

  static {
    // Fields are tagged 1 to 4 in the order they are built. Each tag must stay unique in this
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
    // detectorOptions keeps tag 4 here, matching the tag options has in ImageOptionsEncoder.
    builder = EncoderCore.FieldDescriptor.builder("detectorOptions");
    tagBuilder = new FieldTagBuilder();
    tagBuilder.setTag(4);
    builder = builder.tag(tagBuilder.build());
    detectorOptionsDescriptor = builder.build();
  }

  @Override
  public final void encode(Object obj, Object obj2) {
    android.support.v4.media.OooO00o_2.OooO00o(obj);
    // A second argument of another type throws ClassCastException.
    EncoderCore.ObjectEncoderContext objectEncoderContext = (EncoderCore.ObjectEncoderContext)obj2;
    // Encoding always fails with a NullPointerException.
    throw null;
  }
}
