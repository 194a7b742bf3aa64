package telemetry.encoders;

/**
 * Singleton encoder with two fields, errorSpace at tag 1 and errorCode at tag 2.
 */
final class ErrorInfoEncoder2 implements EncoderCore.ObjectEncoder {
  static final ErrorInfoEncoder2 INSTANCE = new ErrorInfoEncoder2();

  private static final EncoderCore.FieldDescriptor errorSpaceField;
  private static final EncoderCore.FieldDescriptor errorCodeField;

  static {
    EncoderCore.FieldDescriptor.FieldDescriptorBuilder errorSpaceBuilder = EncoderCore.FieldDescriptor.builder("errorSpace");
    FieldTagBuilder errorSpaceTagBuilder = new FieldTagBuilder();
    errorSpaceTagBuilder.tag(1);
    errorSpaceField = errorSpaceBuilder.withProperty(errorSpaceTagBuilder.build()).build();
    EncoderCore.FieldDescriptor.FieldDescriptorBuilder errorCodeBuilder = EncoderCore.FieldDescriptor.builder("errorCode");
    FieldTagBuilder errorCodeTagBuilder = new FieldTagBuilder();
    errorCodeTagBuilder.tag(2);
    errorCodeField = errorCodeBuilder.withProperty(errorCodeTagBuilder.build()).build();
  }

  private ErrorInfoEncoder2() {
  }

  @Override
  public final void encode(Object obj, Object obj2) {
    // Encode always throws after the cast, so neither field is ever written.
    android.support.v4.media.OooO00o_2.OooO00o(obj);
    EncoderCore.ObjectEncoderContext objectEncoderContext = (EncoderCore.ObjectEncoderContext) obj2;
    // No fields are written; encoding always throws.
    throw null;
  }
}
