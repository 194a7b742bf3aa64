package vision.logging;

import encoders.FieldDescriptor;
import encoders.FieldDescriptor.FieldDescriptorBuilder;
import encoders.ObjectEncoder;
import encoders.ObjectEncoderContext;

/**
 * Encoder for one record with four fields: modelInfo, initialDownloadConditions,
 * updateDownloadConditions and isModelUpdateEnabled. Use the single shared instance; the private
 * constructor stops other instances being made.
 */
final class ModelDownloadEncoder implements ObjectEncoder {
  /**
   * The encoder has no per-instance state and every field is static final, so this one instance
   * can be shared.
   */
  static final ModelDownloadEncoder INSTANCE = new ModelDownloadEncoder();

  private ModelDownloadEncoder() {}

  private static final FieldDescriptor modelInfoDescriptor;

  private static final FieldDescriptor initialDownloadConditionsDescriptor;

  private static final FieldDescriptor updateDownloadConditionsDescriptor;

  private static final FieldDescriptor isModelUpdateEnabledDescriptor;

  static {
    // Each descriptor pairs a field name with a tag number. Here the tags run 1 to 4 in
    // declaration order, with no gaps and no repeats; keep each number unique within this class.
    FieldDescriptorBuilder modelInfoBuilder = FieldDescriptor.builder("modelInfo");
    FieldTag modelInfoTag = new FieldTag();
    modelInfoTag.tag(1);
    modelInfoDescriptor = modelInfoBuilder.withOptions(modelInfoTag.build()).build();

    FieldDescriptorBuilder initialDownloadConditionsBuilder =
        FieldDescriptor.builder("initialDownloadConditions");
    FieldTag initialDownloadConditionsTag = new FieldTag();
    initialDownloadConditionsTag.tag(2);
    initialDownloadConditionsDescriptor =
        initialDownloadConditionsBuilder.withOptions(initialDownloadConditionsTag.build()).build();

    FieldDescriptorBuilder updateDownloadConditionsBuilder =
        FieldDescriptor.builder("updateDownloadConditions");
    FieldTag updateDownloadConditionsTag = new FieldTag();
    updateDownloadConditionsTag.tag(3);
    updateDownloadConditionsDescriptor =
        updateDownloadConditionsBuilder.withOptions(updateDownloadConditionsTag.build()).build();

    FieldDescriptorBuilder isModelUpdateEnabledBuilder =
        FieldDescriptor.builder("isModelUpdateEnabled");
    FieldTag isModelUpdateEnabledTag = new FieldTag();
    isModelUpdateEnabledTag.tag(4);
    isModelUpdateEnabledDescriptor =
        isModelUpdateEnabledBuilder.withOptions(isModelUpdateEnabledTag.build()).build();
  }

  @Override
  public final void encode(Object source, Object t0) {
    android.support.v4.media.OooO00o_2.OooO00o(source);
    ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) t0;
    // The encoded type is not available here, so encoding always fails.
    throw null;
  }
}
