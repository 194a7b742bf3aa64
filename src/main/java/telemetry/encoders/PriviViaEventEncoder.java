package telemetry.encoders;

import java.io.IOException;

/**
 * Singleton encoder that writes a ModelRequestOptions object as five tagged fields; the context
 * passed to encode decides the wire format.
 */
final class PriviViaEventEncoder implements EncoderCore.ObjectEncoder {
  static final PriviViaEventEncoder INSTANCE = new PriviViaEventEncoder();

  /**
   * Field names and tag numbers are fixed in the static block; a reader matches fields by these
   * tags, so renumbering breaks compatibility with data already written.
   */
  private static final EncoderCore.FieldDescriptor inferenceCommonLogEventField;
  private static final EncoderCore.FieldDescriptor imageInfoField;
  private static final EncoderCore.FieldDescriptor subjectSegmenterOptionsField;
  private static final EncoderCore.FieldDescriptor subjectInfosField;
  private static final EncoderCore.FieldDescriptor qualityScoresField;

  static {
    // Each descriptor pairs a name with one tag property, built once per class load and shared by
    // every encode call.
    EncoderCore.FieldDescriptor.FieldDescriptorBuilder inferenceCommonLogEventBuilder = EncoderCore.FieldDescriptor.builder("inferenceCommonLogEvent");
    FieldTagBuilder inferenceCommonLogEventTagBuilder = new FieldTagBuilder();
    inferenceCommonLogEventTagBuilder.tag(1);
    inferenceCommonLogEventField = inferenceCommonLogEventBuilder.withProperty(inferenceCommonLogEventTagBuilder.build()).build();
    EncoderCore.FieldDescriptor.FieldDescriptorBuilder imageInfoBuilder = EncoderCore.FieldDescriptor.builder("imageInfo");
    FieldTagBuilder imageInfoTagBuilder = new FieldTagBuilder();
    imageInfoTagBuilder.tag(2);
    imageInfoField = imageInfoBuilder.withProperty(imageInfoTagBuilder.build()).build();
    EncoderCore.FieldDescriptor.FieldDescriptorBuilder subjectSegmenterOptionsBuilder = EncoderCore.FieldDescriptor.builder("subjectSegmenterOptions");
    FieldTagBuilder subjectSegmenterOptionsTagBuilder = new FieldTagBuilder();
    subjectSegmenterOptionsTagBuilder.tag(3);
    subjectSegmenterOptionsField = subjectSegmenterOptionsBuilder.withProperty(subjectSegmenterOptionsTagBuilder.build()).build();
    EncoderCore.FieldDescriptor.FieldDescriptorBuilder subjectInfosBuilder = EncoderCore.FieldDescriptor.builder("subjectInfos");
    FieldTagBuilder subjectInfosTagBuilder = new FieldTagBuilder();
    subjectInfosTagBuilder.tag(4);
    subjectInfosField = subjectInfosBuilder.withProperty(subjectInfosTagBuilder.build()).build();
    EncoderCore.FieldDescriptor.FieldDescriptorBuilder qualityScoresBuilder = EncoderCore.FieldDescriptor.builder("qualityScores");
    FieldTagBuilder qualityScoresTagBuilder = new FieldTagBuilder();
    qualityScoresTagBuilder.tag(5);
    qualityScoresField = qualityScoresBuilder.withProperty(qualityScoresTagBuilder.build()).build();
  }

  private PriviViaEventEncoder() {
  }

  @Override
  public final void encode(Object obj, Object obj2) throws IOException {
    // The casts throw ClassCastException if the caller passes another type; no null check is made
    // before the getters run.
    ModelRequestOptions modelRequestOptions = (ModelRequestOptions) obj;
    EncoderCore.ObjectEncoderContext objectEncoderContext = (EncoderCore.ObjectEncoderContext) obj2;
    // The getter and field names differ; the pairing comes from tag order, tag 1 holding the
    // detector options.
    objectEncoderContext.add(inferenceCommonLogEventField, modelRequestOptions.getDetectorOptions());
    objectEncoderContext.add(imageInfoField, modelRequestOptions.getLabelerOptions());
    objectEncoderContext.add(subjectSegmenterOptionsField, modelRequestOptions.getModelSource());
    objectEncoderContext.add(subjectInfosField, modelRequestOptions.getInputFormat());
    // Fields are added in tag order 1 to 5; keep that order when adding fields so the output stays
    // predictable.
    objectEncoderContext.add(qualityScoresField, modelRequestOptions.getOutputFormat());
  }
}
