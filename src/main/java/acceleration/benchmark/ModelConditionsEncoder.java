package acceleration.benchmark;

/**
 * Encoder for model conditions: four flag fields on tags 1 to 4.
 */
final class ModelConditionsEncoder implements EncoderCore.ObjectEncoder {
  /**
   * Only shared instance. The constructor is private.
   */
  static final ModelConditionsEncoder INSTANCE = new ModelConditionsEncoder();
  private static final EncoderCore.FieldDescriptor isChargingRequiredDescriptor;
  private static final EncoderCore.FieldDescriptor isWifiRequiredDescriptor;
  private static final EncoderCore.FieldDescriptor isDeviceIdleRequiredDescriptor;
  private static final EncoderCore.FieldDescriptor canDownloadInBackgroundDescriptor;

  static {
    // Tag numbers are part of the encoded form. Change one only together with whatever reads this
    // output.
    ProtoTagBuilder isChargingRequiredTag = new ProtoTagBuilder();
    isChargingRequiredTag.setTag(1);
    isChargingRequiredDescriptor =
        EncoderCore.FieldDescriptor.builder("isChargingRequired")
            .withTag(isChargingRequiredTag.build())
            .build();
    ProtoTagBuilder isWifiRequiredTag = new ProtoTagBuilder();
    isWifiRequiredTag.setTag(2);
    isWifiRequiredDescriptor =
        EncoderCore.FieldDescriptor.builder("isWifiRequired")
            .withTag(isWifiRequiredTag.build())
            .build();
    ProtoTagBuilder isDeviceIdleRequiredTag = new ProtoTagBuilder();
    isDeviceIdleRequiredTag.setTag(3);
    isDeviceIdleRequiredDescriptor =
        EncoderCore.FieldDescriptor.builder("isDeviceIdleRequired")
            .withTag(isDeviceIdleRequiredTag.build())
            .build();
    ProtoTagBuilder canDownloadInBackgroundTag = new ProtoTagBuilder();
    canDownloadInBackgroundTag.setTag(4);
    canDownloadInBackgroundDescriptor =
        EncoderCore.FieldDescriptor.builder("canDownloadInBackground")
            .withTag(canDownloadInBackgroundTag.build())
            .build();
  }

  private ModelConditionsEncoder() {}

  @Override
  public final void encode(Object value, Object context) {
    android.support.v4.media.OooO00o_2.OooO00o(value);
    // Casting fails with ClassCastException when the context is not an ObjectEncoderContext.
    EncoderCore.ObjectEncoderContext ctx = (EncoderCore.ObjectEncoderContext) context;
    throw null;
  }
}
