package app.logging.encode;

import android.support.v4.media.ObjectCasts;
import encoders.FieldDescriptor;
import encoders.ObjectEncoder;
import encoders.ObjectEncoderContext;

/**
 * Stateless encoder shared through INSTANCE. It holds one descriptor per field of its record,
 * tagged with field numbers 1 to 3.
 */
final class InferenceEventStatsEncoder implements ObjectEncoder {
  static final InferenceEventStatsEncoder INSTANCE = new InferenceEventStatsEncoder();

  private static final FieldDescriptor inferenceCommonLogEventDescriptor;

  private static final FieldDescriptor optionsDescriptor;

  private static final FieldDescriptor imageInfoDescriptor;

  static {
    // Field numbers 1, 2 and 3 identify each field by number. Renumbering a descriptor changes
    // what earlier readers of the output see.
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

    FieldDescriptor.Builder imageInfoBuilder = FieldDescriptor.builder("imageInfo");
    FieldPropertyBuilder imageInfoProperty = new FieldPropertyBuilder();
    imageInfoProperty.setFieldNumber(3);
    imageInfoDescriptor = imageInfoBuilder.withProperty(imageInfoProperty.build()).build();
  }

  /**
   * The private constructor keeps INSTANCE as the only instance.
   */
  private InferenceEventStatsEncoder() {}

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
