/*
 * Provides a singleton Firebase ObjectEncoder whose static block builds six protobuf field
 * descriptors: inferenceCommonLogEvent 1, imageInfo 2, detectorOptions 3, loadDurationMs 4,
 * sessionDurationMs 5 and sessionTotalInferenceDurationMs 6. Tags 1 to 3 carry the same names as
 * the first three fields of ObjectDetectionLogEncoder, so both layouts share those wire numbers.
 * The encode method checks the value, then casts the context.
 */
package acceleration.benchmark;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;

final class SessionLogEncoder implements ObjectEncoder {
  /**
   * Static initialization runs in source order, so this instance is created while all six
   * descriptors are still null. That is acceptable only because the private constructor reads none
   * of them.
   */
  static final SessionLogEncoder INSTANCE = new SessionLogEncoder();
  private static final FieldDescriptor inferenceCommonLogEventField;
  private static final FieldDescriptor imageInfoField;
  private static final FieldDescriptor detectorOptionsField;
  private static final FieldDescriptor loadDurationMsField;
  private static final FieldDescriptor sessionDurationMsField;
  private static final FieldDescriptor sessionTotalInferenceDurationMsField;

  static {
    // Every field follows the same four steps: builder by name, AtProtobuf with a tag,
    // withProperty, build. A missing step leaves a static final field unassigned, which the
    // compiler rejects.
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
    // The tags continue at 4 for the first field that does not appear in
    // ObjectDetectionLogEncoder.
    FieldDescriptor.Builder loadDurationMsBuilder = FieldDescriptor.builder("loadDurationMs");
    AtProtobuf loadDurationMsTag = AtProtobuf.builder();
    loadDurationMsTag.tag(4);
    loadDurationMsField = loadDurationMsBuilder.withProperty(loadDurationMsTag.build()).build();
    FieldDescriptor.Builder sessionDurationMsBuilder = FieldDescriptor.builder("sessionDurationMs");
    AtProtobuf sessionDurationMsTag = AtProtobuf.builder();
    sessionDurationMsTag.tag(5);
    sessionDurationMsField = sessionDurationMsBuilder.withProperty(sessionDurationMsTag.build()).build();
    // Tag 6 is the highest here. New fields must take 7 or above, so earlier numbers keep their
    // meaning.
    FieldDescriptor.Builder sessionTotalInferenceDurationMsBuilder = FieldDescriptor.builder("sessionTotalInferenceDurationMs");
    AtProtobuf sessionTotalInferenceDurationMsTag = AtProtobuf.builder();
    sessionTotalInferenceDurationMsTag.tag(6);
    sessionTotalInferenceDurationMsField = sessionTotalInferenceDurationMsBuilder.withProperty(sessionTotalInferenceDurationMsTag.build()).build();
  }

  private SessionLogEncoder() {}

  @Override
  public final void encode(Object value, Object context) {
    android.support.v4.media.UncreatedTypeCast.check(value);
    // The cast throws ClassCastException unless the context is an ObjectEncoderContext.
    ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) context;
    // always fails; no fields are written
    throw null;
  }
}
