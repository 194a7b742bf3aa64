package acceleration.benchmark;

import EncoderCore.FieldDescriptor;
import EncoderCore.ObjectEncoder;
import EncoderCore.ObjectEncoderContext;
import android.support.v4.media.CastCheck;

/**
 * Singleton encoder for an object-detection record with four tagged fields, one per
 * FieldDescriptor declared below.
 */
final class ObjectDetectionLogEncoder implements ObjectEncoder {
  static final ObjectDetectionLogEncoder INSTANCE = new ObjectDetectionLogEncoder();
  private static final FieldDescriptor inferenceCommonLogEventField;
  private static final FieldDescriptor imageInfoField;
  private static final FieldDescriptor detectorOptionsField;
  private static final FieldDescriptor objectInfosField;

  static {
    FieldDescriptor.Builder inferenceCommonLogEventBuilder = FieldDescriptor.builder("inferenceCommonLogEvent");
    ProtoTagBuilder inferenceCommonLogEventTag = new ProtoTagBuilder();
    inferenceCommonLogEventTag.setTag(1);
    inferenceCommonLogEventField = inferenceCommonLogEventBuilder.withProperty(inferenceCommonLogEventTag.build()).build();
    FieldDescriptor.Builder imageInfoBuilder = FieldDescriptor.builder("imageInfo");
    ProtoTagBuilder imageInfoTag = new ProtoTagBuilder();
    imageInfoTag.setTag(2);
    imageInfoField = imageInfoBuilder.withProperty(imageInfoTag.build()).build();
    FieldDescriptor.Builder detectorOptionsBuilder = FieldDescriptor.builder("detectorOptions");
    ProtoTagBuilder detectorOptionsTag = new ProtoTagBuilder();
    detectorOptionsTag.setTag(3);
    detectorOptionsField = detectorOptionsBuilder.withProperty(detectorOptionsTag.build()).build();
    FieldDescriptor.Builder objectInfosBuilder = FieldDescriptor.builder("objectInfos");
    ProtoTagBuilder objectInfosTag = new ProtoTagBuilder();
    objectInfosTag.setTag(4);
    objectInfosField = objectInfosBuilder.withProperty(objectInfosTag.build()).build();
  }

  private ObjectDetectionLogEncoder() {}

  @Override
  public final void encode(Object value, Object context) {
    CastCheck.check(value);
    // A context of any other type fails this cast with ClassCastException.
    ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) context;
    // always fails; no fields are written
    throw null;
  }
}
