package vision.logging;

import encoders.FieldDescriptor;
import encoders.ObjectEncoder;
import encoders.ObjectEncoderContext;

/**
 * Encoder for an image inference event with three fields, tagged 1 to 3. Use INSTANCE.
 */
final class ImageInferenceEventSchema implements ObjectEncoder {
  static final ImageInferenceEventSchema INSTANCE = new ImageInferenceEventSchema();
  private static final FieldDescriptor inferenceCommonLogEvent;
  private static final FieldDescriptor options;
  private static final FieldDescriptor imageInfo;

  static {
    final FieldDescriptor.FieldDescriptorBuilder inferenceCommonLogEventBuilder =
        FieldDescriptor.builder("inferenceCommonLogEvent");
    final FieldTagBuilder inferenceCommonLogEventTagBuilder = new FieldTagBuilder();
    inferenceCommonLogEventTagBuilder.tag(1);
    // inferenceCommonLogEvent and options use tags 1 and 2, matching InferenceEventSchema.
    // Changing either one here would split the two events apart.
    inferenceCommonLogEvent =
        inferenceCommonLogEventBuilder.withProperty(inferenceCommonLogEventTagBuilder.build()).build();
    final FieldDescriptor.FieldDescriptorBuilder optionsBuilder =
        FieldDescriptor.builder("options");
    final FieldTagBuilder optionsTagBuilder = new FieldTagBuilder();
    optionsTagBuilder.tag(2);
    options = optionsBuilder.withProperty(optionsTagBuilder.build()).build();
    final FieldDescriptor.FieldDescriptorBuilder imageInfoBuilder =
        FieldDescriptor.builder("imageInfo");
    final FieldTagBuilder imageInfoTagBuilder = new FieldTagBuilder();
    imageInfoTagBuilder.tag(3);
    // imageInfo takes tag 3. In InferenceEventSchema tag 3 is inputsFormats, so tag 3 means
    // something different in each class.
    imageInfo = imageInfoBuilder.withProperty(imageInfoTagBuilder.build()).build();
  }

  private ImageInferenceEventSchema() {}

  @Override
  public final void encode(java.lang.Object obj, java.lang.Object objectEncoderContext) {
    android.support.v4.media.OooO00o_2.OooO00o(obj);
    final ObjectEncoderContext objectEncoderContext2 = (ObjectEncoderContext) objectEncoderContext;
    // Always fails with a NullPointerException.
    throw null;
  }
}
