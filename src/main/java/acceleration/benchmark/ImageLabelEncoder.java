package acceleration.benchmark;

import java.io.IOException;

/**
 * Encoder for an image labeling event with five fields on tags 1 to 5. Its layout matches the
 * other detection encoders' first three fields, then adds the label count and the highest
 * confidence.
 */
final class ImageLabelEncoder implements EncoderCore.ObjectEncoder {
  /**
   * Shared instance. The private constructor blocks others.
   */
  static final ImageLabelEncoder INSTANCE = new ImageLabelEncoder();
  private static final EncoderCore.FieldDescriptor inferenceCommonLogEventDescriptor;
  private static final EncoderCore.FieldDescriptor optionsDescriptor;
  private static final EncoderCore.FieldDescriptor imageInfoDescriptor;
  private static final EncoderCore.FieldDescriptor labelCountDescriptor;
  private static final EncoderCore.FieldDescriptor highestConfidenceDescriptor;

  static {
    ProtoTagBuilder inferenceCommonLogEventTag = new ProtoTagBuilder();
    inferenceCommonLogEventTag.setTag(1);
    inferenceCommonLogEventDescriptor =
        EncoderCore.FieldDescriptor.builder("inferenceCommonLogEvent")
            .withTag(inferenceCommonLogEventTag.build())
            .build();
    ProtoTagBuilder optionsTag = new ProtoTagBuilder();
    optionsTag.setTag(2);
    optionsDescriptor =
        EncoderCore.FieldDescriptor.builder("options").withTag(optionsTag.build()).build();
    ProtoTagBuilder imageInfoTag = new ProtoTagBuilder();
    imageInfoTag.setTag(3);
    imageInfoDescriptor =
        EncoderCore.FieldDescriptor.builder("imageInfo").withTag(imageInfoTag.build()).build();
    ProtoTagBuilder labelCountTag = new ProtoTagBuilder();
    labelCountTag.setTag(4);
    labelCountDescriptor =
        EncoderCore.FieldDescriptor.builder("labelCount").withTag(labelCountTag.build()).build();
    ProtoTagBuilder highestConfidenceTag = new ProtoTagBuilder();
    highestConfidenceTag.setTag(5);
    highestConfidenceDescriptor =
        EncoderCore.FieldDescriptor.builder("highestConfidence")
            .withTag(highestConfidenceTag.build())
            .build();
  }

  private ImageLabelEncoder() {}

  @Override
  public final void encode(Object value, Object context) throws IOException {
    // The value must be an ImageLabel. Any other type throws ClassCastException before anything is
    // written.
    ImageLabel imageLabel = (ImageLabel) value;
    EncoderCore.ObjectEncoderContext ctx = (EncoderCore.ObjectEncoderContext) context;
    // Fields are added in tag order 1 to 5. Keep this order when adding fields so the output
    // follows the tag sequence.
    ctx.add(
        inferenceCommonLogEventDescriptor, imageLabel.getInferenceCommonLogEvent());
    // Options, then image info, go straight from the value's getters on tags 2 and 3.
    ctx.add(optionsDescriptor, imageLabel.getOptions());
    ctx.add(imageInfoDescriptor, imageLabel.getImageInfo());
    ctx.add(labelCountDescriptor, null);
    ctx.add(highestConfidenceDescriptor, null);
  }
}
