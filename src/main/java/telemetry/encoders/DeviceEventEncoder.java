package telemetry.encoders;

/**
 * Singleton encoder declaring twelve device event fields, tags 1 to 12.
 */
final class DeviceEventEncoder implements EncoderCore.ObjectEncoder {
  static final DeviceEventEncoder INSTANCE = new DeviceEventEncoder();

  /**
   * Tags run 1 to 12 without gaps; timestampUs is 11 and elapsedUs is 12, both microsecond values
   * going by their names.
   */
  private static final EncoderCore.FieldDescriptor deviceInfoField;
  private static final EncoderCore.FieldDescriptor nnapiInfoField;
  private static final EncoderCore.FieldDescriptor gpuInfoField;
  private static final EncoderCore.FieldDescriptor pipelineIdentifierField;
  private static final EncoderCore.FieldDescriptor acceptedConfigurationsField;
  private static final EncoderCore.FieldDescriptor actionField;
  private static final EncoderCore.FieldDescriptor statusField;
  private static final EncoderCore.FieldDescriptor customErrorsField;
  private static final EncoderCore.FieldDescriptor benchmarkStatusField;
  private static final EncoderCore.FieldDescriptor validationTestResultField;
  private static final EncoderCore.FieldDescriptor timestampUsField;
  private static final EncoderCore.FieldDescriptor elapsedUsField;

  static {
    // Each field follows the same three step build; copying the pattern for a new field needs a
    // fresh tag, 13 in this case.
    EncoderCore.FieldDescriptor.FieldDescriptorBuilder deviceInfoBuilder = EncoderCore.FieldDescriptor.builder("deviceInfo");
    FieldTagBuilder deviceInfoTagBuilder = new FieldTagBuilder();
    deviceInfoTagBuilder.tag(1);
    deviceInfoField = deviceInfoBuilder.withProperty(deviceInfoTagBuilder.build()).build();
    EncoderCore.FieldDescriptor.FieldDescriptorBuilder nnapiInfoBuilder = EncoderCore.FieldDescriptor.builder("nnapiInfo");
    FieldTagBuilder nnapiInfoTagBuilder = new FieldTagBuilder();
    nnapiInfoTagBuilder.tag(2);
    nnapiInfoField = nnapiInfoBuilder.withProperty(nnapiInfoTagBuilder.build()).build();
    EncoderCore.FieldDescriptor.FieldDescriptorBuilder gpuInfoBuilder = EncoderCore.FieldDescriptor.builder("gpuInfo");
    FieldTagBuilder gpuInfoTagBuilder = new FieldTagBuilder();
    gpuInfoTagBuilder.tag(3);
    gpuInfoField = gpuInfoBuilder.withProperty(gpuInfoTagBuilder.build()).build();
    EncoderCore.FieldDescriptor.FieldDescriptorBuilder pipelineIdentifierBuilder = EncoderCore.FieldDescriptor.builder("pipelineIdentifier");
    FieldTagBuilder pipelineIdentifierTagBuilder = new FieldTagBuilder();
    pipelineIdentifierTagBuilder.tag(4);
    pipelineIdentifierField = pipelineIdentifierBuilder.withProperty(pipelineIdentifierTagBuilder.build()).build();
    // acceptedConfigurations and customErrors sit at tags 5 and 8; they may carry repeated values,
    // and the context, not this class, decides how they are laid out.
    EncoderCore.FieldDescriptor.FieldDescriptorBuilder acceptedConfigurationsBuilder = EncoderCore.FieldDescriptor.builder("acceptedConfigurations");
    FieldTagBuilder acceptedConfigurationsTagBuilder = new FieldTagBuilder();
    acceptedConfigurationsTagBuilder.tag(5);
    acceptedConfigurationsField = acceptedConfigurationsBuilder.withProperty(acceptedConfigurationsTagBuilder.build()).build();
    EncoderCore.FieldDescriptor.FieldDescriptorBuilder actionBuilder = EncoderCore.FieldDescriptor.builder("action");
    FieldTagBuilder actionTagBuilder = new FieldTagBuilder();
    actionTagBuilder.tag(6);
    actionField = actionBuilder.withProperty(actionTagBuilder.build()).build();
    EncoderCore.FieldDescriptor.FieldDescriptorBuilder statusBuilder = EncoderCore.FieldDescriptor.builder("status");
    FieldTagBuilder statusTagBuilder = new FieldTagBuilder();
    statusTagBuilder.tag(7);
    statusField = statusBuilder.withProperty(statusTagBuilder.build()).build();
    EncoderCore.FieldDescriptor.FieldDescriptorBuilder customErrorsBuilder = EncoderCore.FieldDescriptor.builder("customErrors");
    FieldTagBuilder customErrorsTagBuilder = new FieldTagBuilder();
    customErrorsTagBuilder.tag(8);
    customErrorsField = customErrorsBuilder.withProperty(customErrorsTagBuilder.build()).build();
    EncoderCore.FieldDescriptor.FieldDescriptorBuilder benchmarkStatusBuilder = EncoderCore.FieldDescriptor.builder("benchmarkStatus");
    FieldTagBuilder benchmarkStatusTagBuilder = new FieldTagBuilder();
    benchmarkStatusTagBuilder.tag(9);
    benchmarkStatusField = benchmarkStatusBuilder.withProperty(benchmarkStatusTagBuilder.build()).build();
    EncoderCore.FieldDescriptor.FieldDescriptorBuilder validationTestResultBuilder = EncoderCore.FieldDescriptor.builder("validationTestResult");
    FieldTagBuilder validationTestResultTagBuilder = new FieldTagBuilder();
    validationTestResultTagBuilder.tag(10);
    validationTestResultField = validationTestResultBuilder.withProperty(validationTestResultTagBuilder.build()).build();
    EncoderCore.FieldDescriptor.FieldDescriptorBuilder timestampUsBuilder = EncoderCore.FieldDescriptor.builder("timestampUs");
    FieldTagBuilder timestampUsTagBuilder = new FieldTagBuilder();
    timestampUsTagBuilder.tag(11);
    timestampUsField = timestampUsBuilder.withProperty(timestampUsTagBuilder.build()).build();
    EncoderCore.FieldDescriptor.FieldDescriptorBuilder elapsedUsBuilder = EncoderCore.FieldDescriptor.builder("elapsedUs");
    FieldTagBuilder elapsedUsTagBuilder = new FieldTagBuilder();
    elapsedUsTagBuilder.tag(12);
    elapsedUsField = elapsedUsBuilder.withProperty(elapsedUsTagBuilder.build()).build();
  }

  private DeviceEventEncoder() {
  }

  @Override
  public final void encode(Object obj, Object obj2) {
    // The argument is passed on first; encode never adds any of the twelve fields.
    android.support.v4.media.OooO00o_2.OooO00o(obj);
    // The cast fails with ClassCastException on a wrong context type; otherwise the method ends by
    // throwing.
    EncoderCore.ObjectEncoderContext objectEncoderContext = (EncoderCore.ObjectEncoderContext) obj2;
    // No fields are written; encoding always throws.
    throw null;
  }
}
