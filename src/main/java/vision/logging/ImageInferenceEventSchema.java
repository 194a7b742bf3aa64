/*
 * Describes a protobuf message with three fields, inferenceCommonLogEvent, options and imageInfo
 * under tags 1 to 3, and exposes one shared encoder instance for it. The descriptors are created
 * once during class initialization and are final from then on.
 */
package vision.logging;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;

final class ImageInferenceEventSchema implements ObjectEncoder {
  /**
   * This is the only instance, since the constructor is private.
   */
  static final ImageInferenceEventSchema INSTANCE = new ImageInferenceEventSchema();
  private static final FieldDescriptor inferenceCommonLogEvent;
  private static final FieldDescriptor options;
  private static final FieldDescriptor imageInfo;

  static {
    final FieldDescriptor.Builder inferenceCommonLogEventBuilder =
        FieldDescriptor.builder("inferenceCommonLogEvent");
    final AtProtobuf inferenceCommonLogEventTagBuilder = AtProtobuf.builder();
    inferenceCommonLogEventTagBuilder.tag(1);
    // The descriptor holds only the name and the tag. Nothing in this class fixes what type of
    // value is written under tag 1.
    inferenceCommonLogEvent =
        inferenceCommonLogEventBuilder.withProperty(inferenceCommonLogEventTagBuilder.build()).build();
    final FieldDescriptor.Builder optionsBuilder =
        FieldDescriptor.builder("options");
    final AtProtobuf optionsTagBuilder = AtProtobuf.builder();
    optionsTagBuilder.tag(2);
    options = optionsBuilder.withProperty(optionsTagBuilder.build()).build();
    final FieldDescriptor.Builder imageInfoBuilder =
        FieldDescriptor.builder("imageInfo");
    final AtProtobuf imageInfoTagBuilder = AtProtobuf.builder();
    imageInfoTagBuilder.tag(3);
    imageInfo = imageInfoBuilder.withProperty(imageInfoTagBuilder.build()).build();
  }

  private ImageInferenceEventSchema() {}

  @Override
  public final void encode(java.lang.Object obj, java.lang.Object objectEncoderContext) {
    android.support.v4.media.UncreatedTypeCast.check(obj);
    // A context of any other type makes this cast throw ClassCastException; a null reference
    // passes it.
    final ObjectEncoderContext objectEncoderContext2 = (ObjectEncoderContext) objectEncoderContext;
    // Always fails with a NullPointerException.
    throw null;
  }
}
