/*
 * Encodes a ModelRequestOptions as a five-field protobuf message: the inference common log event,
 * image info, segmenter options, subject infos and quality scores, with tags 1 to 5. The
 * descriptors are built once in the static initializer, and the single INSTANCE reuses them on
 * every call. Unlike the other encoders here, encode casts the value to its model type and writes
 * each field through ObjectEncoderContext.add. Nested values are handed to the context, which
 * encodes them with its own configuration.
 */
package telemetry.encoders;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;
import java.io.IOException;

final class PriviViaEventEncoder implements ObjectEncoder {
  /**
   * Constructed before the static block assigns the descriptors, which is harmless because the
   * constructor does not read them.
   */
  static final PriviViaEventEncoder INSTANCE = new PriviViaEventEncoder();

  private static final FieldDescriptor inferenceCommonLogEventField;
  private static final FieldDescriptor imageInfoField;
  private static final FieldDescriptor subjectSegmenterOptionsField;
  private static final FieldDescriptor subjectInfosField;
  private static final FieldDescriptor qualityScoresField;

  static {
    // Tag 1 carries the shared log event; the remaining fields follow with tags 2 through 5.
    FieldDescriptor.Builder inferenceCommonLogEventBuilder = FieldDescriptor.builder("inferenceCommonLogEvent");
    AtProtobuf inferenceCommonLogEventTagBuilder = new AtProtobuf();
    inferenceCommonLogEventTagBuilder.tag(1);
    inferenceCommonLogEventField = inferenceCommonLogEventBuilder.withProperty(inferenceCommonLogEventTagBuilder.build()).build();
    FieldDescriptor.Builder imageInfoBuilder = FieldDescriptor.builder("imageInfo");
    AtProtobuf imageInfoTagBuilder = new AtProtobuf();
    imageInfoTagBuilder.tag(2);
    imageInfoField = imageInfoBuilder.withProperty(imageInfoTagBuilder.build()).build();
    FieldDescriptor.Builder subjectSegmenterOptionsBuilder = FieldDescriptor.builder("subjectSegmenterOptions");
    AtProtobuf subjectSegmenterOptionsTagBuilder = new AtProtobuf();
    subjectSegmenterOptionsTagBuilder.tag(3);
    subjectSegmenterOptionsField = subjectSegmenterOptionsBuilder.withProperty(subjectSegmenterOptionsTagBuilder.build()).build();
    FieldDescriptor.Builder subjectInfosBuilder = FieldDescriptor.builder("subjectInfos");
    AtProtobuf subjectInfosTagBuilder = new AtProtobuf();
    subjectInfosTagBuilder.tag(4);
    subjectInfosField = subjectInfosBuilder.withProperty(subjectInfosTagBuilder.build()).build();
    FieldDescriptor.Builder qualityScoresBuilder = FieldDescriptor.builder("qualityScores");
    AtProtobuf qualityScoresTagBuilder = new AtProtobuf();
    qualityScoresTagBuilder.tag(5);
    qualityScoresField = qualityScoresBuilder.withProperty(qualityScoresTagBuilder.build()).build();
  }

  private PriviViaEventEncoder() {
  }

  @Override
  public final void encode(Object obj, Object obj2) throws IOException {
    // A value of any other type makes this cast throw ClassCastException before anything is
    // written.
    ModelRequestOptions modelRequestOptions = (ModelRequestOptions) obj;
    ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) obj2;
    // Fields are added in tag order, 1 through 5. Each add pairs one getter's result with the
    // descriptor whose tag identifies it in the output.
    objectEncoderContext.add(inferenceCommonLogEventField, modelRequestOptions.getInferenceCommonLogEvent());
    objectEncoderContext.add(imageInfoField, modelRequestOptions.getImageInfo());
    // The value comes from getSegmenterOptions but is written under the subjectSegmenterOptions
    // descriptor with tag 3.
    objectEncoderContext.add(subjectSegmenterOptionsField, modelRequestOptions.getSegmenterOptions());
    objectEncoderContext.add(subjectInfosField, modelRequestOptions.getSubjectInfos());
    // qualityScores is the last field with tag 5; a new field needs both a descriptor with an
    // unused tag and its own add call here.
    objectEncoderContext.add(qualityScoresField, modelRequestOptions.getQualityScores());
  }
}
