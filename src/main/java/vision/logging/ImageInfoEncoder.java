/*
 * Shared ObjectEncoder instance holding two protobuf field descriptors, inferenceCommonLogEvent as
 * field 1 and imageInfo as field 2, built once during class initialization.
 */
package vision.logging;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;

final class ImageInfoEncoder implements ObjectEncoder {
  /**
   * Set before the static block in source order, so the constructor runs while both descriptors
   * are still null and must not use them.
   */
  static final ImageInfoEncoder INSTANCE = new ImageInfoEncoder();

  private ImageInfoEncoder() {}

  private static final FieldDescriptor inferenceCommonLogEventDescriptor;

  private static final FieldDescriptor imageInfoDescriptor;

  static {
    FieldDescriptor.Builder inferenceCommonLogEventBuilder =
        FieldDescriptor.builder("inferenceCommonLogEvent");
    AtProtobuf inferenceCommonLogEventTag = AtProtobuf.builder();
    inferenceCommonLogEventTag.tag(1);
    inferenceCommonLogEventDescriptor =
        inferenceCommonLogEventBuilder.withProperty(inferenceCommonLogEventTag.build()).build();

    FieldDescriptor.Builder imageInfoBuilder = FieldDescriptor.builder("imageInfo");
    AtProtobuf imageInfoTag = AtProtobuf.builder();
    // imageInfo is field 2 in this message but field 3 in FaceDetectionEncoder2, so field numbers
    // belong to each message and are not shared across encoders.
    imageInfoTag.tag(2);
    imageInfoDescriptor = imageInfoBuilder.withProperty(imageInfoTag.build()).build();
  }

  @Override
  public final void encode(Object source, Object context) {
    android.support.v4.media.UncreatedTypeCast.check(source);
    ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) context;
    // The encoded type is not available here, so encoding always fails.
    throw null;
  }
}
