/*
 * Shared ObjectEncoder singleton with four protobuf field descriptors, inferenceCommonLogEvent,
 * imageInfo, detectorOptions and objectInfos, tagged 1 to 4 in declaration order. The static block
 * builds them once at class initialization. encode checks obj and casts ctx before throwing.
 */
package telemetry.encoders;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;

final class ObjectDetectionLogEventEncoder implements ObjectEncoder {
  static final ObjectDetectionLogEventEncoder INSTANCE = new ObjectDetectionLogEventEncoder();

  private static final FieldDescriptor inferenceCommonLogEventField;
  private static final FieldDescriptor imageInfoField;
  private static final FieldDescriptor detectorOptionsField;
  private static final FieldDescriptor objectInfosField;

  static {
    FieldDescriptor.Builder inferenceCommonLogEventBuilder =
        FieldDescriptor.builder("inferenceCommonLogEvent");
    AtProtobuf inferenceCommonLogEventTag = new AtProtobuf();
    inferenceCommonLogEventTag.tag(/* number= */ 1);
    inferenceCommonLogEventField =
        inferenceCommonLogEventBuilder.withProperty(inferenceCommonLogEventTag.build()).build();
    FieldDescriptor.Builder imageInfoBuilder = FieldDescriptor.builder("imageInfo");
    AtProtobuf imageInfoTag = new AtProtobuf();
    // Here imageInfo is tag 2, while ImageQualityLogEventEncoder gives it tag 3; tags belong to
    // each message separately, so a field name does not fix its number across encoders.
    imageInfoTag.tag(/* number= */ 2);
    imageInfoField = imageInfoBuilder.withProperty(imageInfoTag.build()).build();
    FieldDescriptor.Builder detectorOptionsBuilder = FieldDescriptor.builder("detectorOptions");
    AtProtobuf detectorOptionsTag = new AtProtobuf();
    // detectorOptions is field 3 in this message but field 1 in DetectorOptionsErrorCodeEncoder
    // and InitializationLogEncoder.
    detectorOptionsTag.tag(/* number= */ 3);
    detectorOptionsField = detectorOptionsBuilder.withProperty(detectorOptionsTag.build()).build();
    FieldDescriptor.Builder objectInfosBuilder = FieldDescriptor.builder("objectInfos");
    AtProtobuf objectInfosTag = new AtProtobuf();
    objectInfosTag.tag(/* number= */ 4);
    objectInfosField = objectInfosBuilder.withProperty(objectInfosTag.build()).build();
  }

  private ObjectDetectionLogEventEncoder() {}

  @Override
  public final void encode(Object obj, Object ctx) {
    android.support.v4.media.UncreatedTypeCast.check(obj);
    // The cast raises ClassCastException for a ctx of another type before the throw is reached; a
    // null ctx passes.
    ObjectEncoderContext pp = (ObjectEncoderContext) ctx;
    // Encoding is not supported here; always throws.
    throw null;
  }
}
