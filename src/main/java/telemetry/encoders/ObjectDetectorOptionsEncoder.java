/*
 * Shared ObjectEncoder singleton that describes a six-field protobuf message: detectorMode,
 * multipleObjectsEnabled, classificationEnabled, maxPerObjectLabelCount,
 * classificationConfidenceThreshold and customLocalModelOptions, numbered 1 to 6 in declaration
 * order. The static block builds every descriptor once at class initialization from a named
 * builder, a fresh AtProtobuf carrying the tag, withProperty and build. Callers reach it through
 * INSTANCE because the constructor is private, and encode checks obj and casts ctx before
 * throwing.
 */
package telemetry.encoders;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;

final class ObjectDetectorOptionsEncoder implements ObjectEncoder {
  /**
   * Assigned before the static block fills the six descriptors, because static initializers run in
   * textual order; the empty constructor reads none of them.
   */
  static final ObjectDetectorOptionsEncoder INSTANCE = new ObjectDetectorOptionsEncoder();

  private static final FieldDescriptor detectorModeField;
  private static final FieldDescriptor multipleObjectsEnabledField;
  private static final FieldDescriptor classificationEnabledField;
  private static final FieldDescriptor maxPerObjectLabelCountField;
  private static final FieldDescriptor classificationConfidenceThresholdField;
  private static final FieldDescriptor customLocalModelOptionsField;

  static {
    // Each tag is a protobuf field number and must stay unique within this message; adding a field
    // means taking 7 or higher rather than reusing 1 to 6.
    FieldDescriptor.Builder detectorModeBuilder = FieldDescriptor.builder("detectorMode");
    AtProtobuf detectorModeTag = new AtProtobuf();
    detectorModeTag.tag(/* number= */ 1);
    detectorModeField = detectorModeBuilder.withProperty(detectorModeTag.build()).build();
    FieldDescriptor.Builder multipleObjectsEnabledBuilder =
        FieldDescriptor.builder("multipleObjectsEnabled");
    AtProtobuf multipleObjectsEnabledTag = new AtProtobuf();
    multipleObjectsEnabledTag.tag(/* number= */ 2);
    multipleObjectsEnabledField =
        multipleObjectsEnabledBuilder.withProperty(multipleObjectsEnabledTag.build()).build();
    FieldDescriptor.Builder classificationEnabledBuilder =
        FieldDescriptor.builder("classificationEnabled");
    AtProtobuf classificationEnabledTag = new AtProtobuf();
    classificationEnabledTag.tag(/* number= */ 3);
    classificationEnabledField =
        classificationEnabledBuilder.withProperty(classificationEnabledTag.build()).build();
    FieldDescriptor.Builder maxPerObjectLabelCountBuilder =
        FieldDescriptor.builder("maxPerObjectLabelCount");
    AtProtobuf maxPerObjectLabelCountTag = new AtProtobuf();
    maxPerObjectLabelCountTag.tag(/* number= */ 4);
    maxPerObjectLabelCountField =
        maxPerObjectLabelCountBuilder.withProperty(maxPerObjectLabelCountTag.build()).build();
    FieldDescriptor.Builder classificationConfidenceThresholdBuilder =
        FieldDescriptor.builder("classificationConfidenceThreshold");
    AtProtobuf classificationConfidenceThresholdTag = new AtProtobuf();
    classificationConfidenceThresholdTag.tag(/* number= */ 5);
    // The chain is wrapped only for line length; it names the field, attaches tag 5 and builds the
    // descriptor like the others.
    classificationConfidenceThresholdField =
        classificationConfidenceThresholdBuilder
            .withProperty(classificationConfidenceThresholdTag.build())
            .build();
    FieldDescriptor.Builder customLocalModelOptionsBuilder =
        FieldDescriptor.builder("customLocalModelOptions");
    AtProtobuf customLocalModelOptionsTag = new AtProtobuf();
    customLocalModelOptionsTag.tag(/* number= */ 6);
    // Tag 6 gives a wire key of 48 plus the wire type, one byte, like every tag from 1 to 15.
    customLocalModelOptionsField =
        customLocalModelOptionsBuilder.withProperty(customLocalModelOptionsTag.build()).build();
  }

  private ObjectDetectorOptionsEncoder() {}

  @Override
  public final void encode(Object obj, Object ctx) {
    android.support.v4.media.UncreatedTypeCast.check(obj);
    // A ctx that is not an ObjectEncoderContext fails this cast with ClassCastException ahead of
    // the throw.
    ObjectEncoderContext pp = (ObjectEncoderContext) ctx;
    // Encoding is not supported here; always throws.
    throw null;
  }
}
