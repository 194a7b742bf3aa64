/*
 * Singleton object encoder for a record holding inferenceCommonLogEvent and imageInfo, whose two
 * field descriptors are created once in the static initializer. inferenceCommonLogEvent gets
 * protobuf tag 1 and imageInfo tag 2, and the private constructor leaves INSTANCE as the only
 * instance.
 */
package telemetry.encoders;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;

/**
 * ObjectEncoder declaring the inferenceCommonLogEvent and imageInfo fields.
 */
final class InferenceLogEventEncoder implements ObjectEncoder {
  static final InferenceLogEventEncoder INSTANCE = new InferenceLogEventEncoder();
  private static final FieldDescriptor inferenceCommonLogEventDescriptor;
  private static final FieldDescriptor imageInfoDescriptor;

  static {
    // Tag numbers must stay stable because they identify the fields in encoded bytes; note that
    // imageInfo is tag 2 here but tag 3 in the detector event encoder.
    FieldDescriptor.Builder inferenceCommonLogEventBuilder = FieldDescriptor.builder("inferenceCommonLogEvent");
    AtProtobuf inferenceCommonLogEventTag = new AtProtobuf();
    inferenceCommonLogEventTag.tag(1);
    inferenceCommonLogEventDescriptor = inferenceCommonLogEventBuilder.withProperty(inferenceCommonLogEventTag.build()).build();
    FieldDescriptor.Builder imageInfoBuilder = FieldDescriptor.builder("imageInfo");
    AtProtobuf imageInfoTag = new AtProtobuf();
    imageInfoTag.tag(2);
    imageInfoDescriptor = imageInfoBuilder.withProperty(imageInfoTag.build()).build();
  }

  private InferenceLogEventEncoder() {
  }

  @Override
  public final void encode(Object value, Object objectEncoderContext) {
    android.support.v4.media.UncreatedTypeCast.check(value);
    ObjectEncoderContext context = (ObjectEncoderContext) objectEncoderContext;
    throw null;
  }
}
