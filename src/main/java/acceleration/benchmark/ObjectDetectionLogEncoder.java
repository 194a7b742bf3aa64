/*
 * Provides a singleton Firebase ObjectEncoder with four protobuf field descriptors:
 * inferenceCommonLogEvent 1, imageInfo 2, detectorOptions 3 and objectInfos 4. The first three
 * names and tags match those in SessionLogEncoder. All four are built once at class
 * initialization, and INSTANCE is the only object.
 */
package acceleration.benchmark;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;

final class ObjectDetectionLogEncoder implements ObjectEncoder {
  /**
   * Built before the static block assigns the descriptors. The private constructor uses none of
   * them.
   */
  static final ObjectDetectionLogEncoder INSTANCE = new ObjectDetectionLogEncoder();
  private static final FieldDescriptor inferenceCommonLogEventField;
  private static final FieldDescriptor imageInfoField;
  private static final FieldDescriptor detectorOptionsField;
  private static final FieldDescriptor objectInfosField;

  static {
    // Each descriptor gets its own AtProtobuf builder. A builder is not reused, so every tag stays
    // tied to exactly one field.
    FieldDescriptor.Builder inferenceCommonLogEventBuilder = FieldDescriptor.builder("inferenceCommonLogEvent");
    AtProtobuf inferenceCommonLogEventTag = AtProtobuf.builder();
    inferenceCommonLogEventTag.tag(1);
    inferenceCommonLogEventField = inferenceCommonLogEventBuilder.withProperty(inferenceCommonLogEventTag.build()).build();
    FieldDescriptor.Builder imageInfoBuilder = FieldDescriptor.builder("imageInfo");
    AtProtobuf imageInfoTag = AtProtobuf.builder();
    imageInfoTag.tag(2);
    imageInfoField = imageInfoBuilder.withProperty(imageInfoTag.build()).build();
    FieldDescriptor.Builder detectorOptionsBuilder = FieldDescriptor.builder("detectorOptions");
    AtProtobuf detectorOptionsTag = AtProtobuf.builder();
    detectorOptionsTag.tag(3);
    detectorOptionsField = detectorOptionsBuilder.withProperty(detectorOptionsTag.build()).build();
    // objectInfos takes tag 4. The tags stay unique within the message.
    FieldDescriptor.Builder objectInfosBuilder = FieldDescriptor.builder("objectInfos");
    AtProtobuf objectInfosTag = AtProtobuf.builder();
    objectInfosTag.tag(4);
    objectInfosField = objectInfosBuilder.withProperty(objectInfosTag.build()).build();
  }

  private ObjectDetectionLogEncoder() {}

  @Override
  public final void encode(Object value, Object context) {
    android.support.v4.media.UncreatedTypeCast.check(value);
    // The cast raises ClassCastException for a context of any other type.
    ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) context;
    // always fails; no fields are written
    throw null;
  }
}
