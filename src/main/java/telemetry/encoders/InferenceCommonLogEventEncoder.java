/*
 * Describes a log-event record of three fields for protobuf encoding and shares it through one
 * INSTANCE behind a private constructor. Its descriptors are created once, in declaration order,
 * when the class first initializes, and each pairs a name with an AtProtobuf tag. The name
 * "options" also occurs in other encoders of this package under other tags; tags are scoped per
 * message, so the numbers here need not match theirs.
 */
package telemetry.encoders;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;

/**
 * ObjectEncoder for an event with three fields. The field names and tags are fixed in the static block
 * below.
 */
final class InferenceCommonLogEventEncoder implements ObjectEncoder {
  static final InferenceCommonLogEventEncoder INSTANCE = new InferenceCommonLogEventEncoder();
  private static final FieldDescriptor inferenceCommonLogEventDescriptor;
  private static final FieldDescriptor optionsDescriptor;
  private static final FieldDescriptor imageInfoDescriptor;

  static {
    FieldDescriptor.Builder inferenceCommonLogEventBuilder = FieldDescriptor.builder("inferenceCommonLogEvent");
    AtProtobuf inferenceCommonLogEventTag = new AtProtobuf();
    inferenceCommonLogEventTag.tag(1);
    inferenceCommonLogEventDescriptor = inferenceCommonLogEventBuilder.withProperty(inferenceCommonLogEventTag.build()).build();
    FieldDescriptor.Builder optionsBuilder = FieldDescriptor.builder("options");
    AtProtobuf optionsTag = new AtProtobuf();
    optionsTag.tag(2);
    optionsDescriptor = optionsBuilder.withProperty(optionsTag.build()).build();
    // In protobuf output only the tag number is written, not the name, so changing 3 here changes
    // the bytes while renaming the string alone does not.
    FieldDescriptor.Builder imageInfoBuilder = FieldDescriptor.builder("imageInfo");
    AtProtobuf imageInfoTag = new AtProtobuf();
    imageInfoTag.tag(3);
    imageInfoDescriptor = imageInfoBuilder.withProperty(imageInfoTag.build()).build();
  }

  private InferenceCommonLogEventEncoder() {
  }

  @Override
  public final void encode(Object value, Object encoderContext) {
    android.support.v4.media.UncreatedTypeCast.check(value);
    ObjectEncoderContext context = (ObjectEncoderContext) encoderContext;
    throw null;
  }
}
