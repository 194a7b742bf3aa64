package telemetry.encoders;

/**
 * Singleton encoder with two fields, stageId at tag 1 and device at tag 2.
 */
final class StageEventEncoder implements EncoderCore.ObjectEncoder {
  static final StageEventEncoder INSTANCE = new StageEventEncoder();

  private static final EncoderCore.FieldDescriptor stageIdField;
  private static final EncoderCore.FieldDescriptor deviceField;

  static {
    EncoderCore.FieldDescriptor.FieldDescriptorBuilder stageIdBuilder = EncoderCore.FieldDescriptor.builder("stageId");
    FieldTagBuilder stageIdTagBuilder = new FieldTagBuilder();
    stageIdTagBuilder.tag(1);
    stageIdField = stageIdBuilder.withProperty(stageIdTagBuilder.build()).build();
    EncoderCore.FieldDescriptor.FieldDescriptorBuilder deviceBuilder = EncoderCore.FieldDescriptor.builder("device");
    FieldTagBuilder deviceTagBuilder = new FieldTagBuilder();
    deviceTagBuilder.tag(2);
    deviceField = deviceBuilder.withProperty(deviceTagBuilder.build()).build();
  }

  private StageEventEncoder() {
  }

  @Override
  public final void encode(Object obj, Object obj2) {
    // The argument is passed on, the context is cast, and encode always throws without writing
    // either field.
    android.support.v4.media.OooO00o_2.OooO00o(obj);
    EncoderCore.ObjectEncoderContext objectEncoderContext = (EncoderCore.ObjectEncoderContext) obj2;
    // No fields are written; encoding always throws.
    throw null;
  }
}
