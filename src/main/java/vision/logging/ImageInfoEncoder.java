package vision.logging;

import encoders.FieldDescriptor;
import encoders.FieldDescriptor.FieldDescriptorBuilder;
import encoders.ObjectEncoder;
import encoders.ObjectEncoderContext;

/**
 * Encoder for a record that pairs inferenceCommonLogEvent with imageInfo. It is reached only
 * through INSTANCE.
 */
final class ImageInfoEncoder implements ObjectEncoder {
  static final ImageInfoEncoder INSTANCE = new ImageInfoEncoder();

  private ImageInfoEncoder() {}

  private static final FieldDescriptor inferenceCommonLogEventDescriptor;

  private static final FieldDescriptor imageInfoDescriptor;

  static {
    // inferenceCommonLogEvent takes tag 1 and imageInfo takes tag 2. In FaceDetectionEncoder2,
    // imageInfo is tag 3 instead.
    FieldDescriptorBuilder inferenceCommonLogEventBuilder =
        FieldDescriptor.builder("inferenceCommonLogEvent");
    FieldTag inferenceCommonLogEventTag = new FieldTag();
    inferenceCommonLogEventTag.tag(1);
    inferenceCommonLogEventDescriptor =
        inferenceCommonLogEventBuilder.withOptions(inferenceCommonLogEventTag.build()).build();

    FieldDescriptorBuilder imageInfoBuilder = FieldDescriptor.builder("imageInfo");
    FieldTag imageInfoTag = new FieldTag();
    imageInfoTag.tag(2);
    imageInfoDescriptor = imageInfoBuilder.withOptions(imageInfoTag.build()).build();
  }

  @Override
  public final void encode(Object source, Object t0) {
    android.support.v4.media.OooO00o_2.OooO00o(source);
    ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) t0;
    // The encoded type is not available here, so encoding always fails.
    throw null;
  }
}
