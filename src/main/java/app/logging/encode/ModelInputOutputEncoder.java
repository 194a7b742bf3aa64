package app.logging.encode;

import android.support.v4.media.ObjectCasts;
import encoders.FieldDescriptor;
import encoders.ObjectEncoder;
import encoders.ObjectEncoderContext;

/**
 * Stateless encoder shared through INSTANCE. It holds five descriptors numbered 1 to 5. Fields 1
 * and 2 use the same names and numbers as in the InferenceEvent encoders.
 */
final class ModelInputOutputEncoder implements ObjectEncoder {
  static final ModelInputOutputEncoder INSTANCE = new ModelInputOutputEncoder();

  private static final FieldDescriptor inferenceCommonLogEventDescriptor;

  private static final FieldDescriptor optionsDescriptor;

  private static final FieldDescriptor inputsFormatsDescriptor;

  private static final FieldDescriptor outputFormatsDescriptor;

  private static final FieldDescriptor modelInitializationMsDescriptor;

  static {
    // inferenceCommonLogEvent keeps field 1 and options keeps field 2, matching the other
    // encoders. Readers of the output can then treat these shared fields alike.
    FieldDescriptor.Builder inferenceCommonLogEventBuilder =
        FieldDescriptor.builder("inferenceCommonLogEvent");
    FieldPropertyBuilder inferenceCommonLogEventProperty = new FieldPropertyBuilder();
    inferenceCommonLogEventProperty.setFieldNumber(1);
    inferenceCommonLogEventDescriptor =
        inferenceCommonLogEventBuilder.withProperty(inferenceCommonLogEventProperty.build()).build();

    FieldDescriptor.Builder optionsBuilder = FieldDescriptor.builder("options");
    FieldPropertyBuilder optionsProperty = new FieldPropertyBuilder();
    optionsProperty.setFieldNumber(2);
    optionsDescriptor = optionsBuilder.withProperty(optionsProperty.build()).build();

    // inputsFormats is field 3, in place of imageInfo in the InferenceEvent encoders. Its name is
    // used as written here.
    FieldDescriptor.Builder inputsFormatsBuilder = FieldDescriptor.builder("inputsFormats");
    FieldPropertyBuilder inputsFormatsProperty = new FieldPropertyBuilder();
    inputsFormatsProperty.setFieldNumber(3);
    inputsFormatsDescriptor = inputsFormatsBuilder.withProperty(inputsFormatsProperty.build()).build();

    FieldDescriptor.Builder outputFormatsBuilder = FieldDescriptor.builder("outputFormats");
    FieldPropertyBuilder outputFormatsProperty = new FieldPropertyBuilder();
    outputFormatsProperty.setFieldNumber(4);
    outputFormatsDescriptor = outputFormatsBuilder.withProperty(outputFormatsProperty.build()).build();

    // modelInitializationMs takes the next free number, 5. A new field would take 6, and no
    // existing number should be reused.
    FieldDescriptor.Builder modelInitializationMsBuilder =
        FieldDescriptor.builder("modelInitializationMs");
    FieldPropertyBuilder modelInitializationMsProperty = new FieldPropertyBuilder();
    modelInitializationMsProperty.setFieldNumber(5);
    modelInitializationMsDescriptor =
        modelInitializationMsBuilder.withProperty(modelInitializationMsProperty.build()).build();
  }

  /**
   * The private constructor keeps INSTANCE as the only instance.
   */
  private ModelInputOutputEncoder() {}

  @Override
  public void encode(Object obj, Object ctx) {
    // Runs before the context cast, so a wrong obj fails here first.
    ObjectCasts.checkCast(obj);
    // A ctx that is not an ObjectEncoderContext throws ClassCastException here.
    ObjectEncoderContext encoderContext = (ObjectEncoderContext) ctx;
    // Always ends in a NullPointerException.
    throw null;
  }
}
