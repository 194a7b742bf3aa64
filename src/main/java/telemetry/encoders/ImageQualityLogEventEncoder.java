/*
 * Shared ObjectEncoder singleton describing a four-field protobuf message whose fields are
 * inferenceCommonLogEvent, options, imageInfo and imageQualityScores, tagged 1 through 4 in
 * declaration order. The static block builds each descriptor the same way: a named builder, a
 * fresh AtProtobuf holding the tag, then withProperty and build. encode checks obj and casts ctx
 * before throwing.
 */
package telemetry.encoders;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;

final class ImageQualityLogEventEncoder implements ObjectEncoder {
  static final ImageQualityLogEventEncoder INSTANCE = new ImageQualityLogEventEncoder();

  private static final FieldDescriptor inferenceCommonLogEventField;
  private static final FieldDescriptor optionsField;
  private static final FieldDescriptor imageInfoField;
  private static final FieldDescriptor imageQualityScoresField;

  static {
    // Each field gets its own AtProtobuf so each descriptor carries its own tag; protobuf field
    // numbers must be unique within one message, so two fields given the same tag here would
    // collide on the wire.
    FieldDescriptor.Builder inferenceCommonLogEventBuilder =
        FieldDescriptor.builder("inferenceCommonLogEvent");
    AtProtobuf inferenceCommonLogEventTag = new AtProtobuf();
    inferenceCommonLogEventTag.tag(/* number= */ 1);
    inferenceCommonLogEventField =
        inferenceCommonLogEventBuilder.withProperty(inferenceCommonLogEventTag.build()).build();
    FieldDescriptor.Builder optionsBuilder = FieldDescriptor.builder("options");
    AtProtobuf optionsTag = new AtProtobuf();
    optionsTag.tag(/* number= */ 2);
    optionsField = optionsBuilder.withProperty(optionsTag.build()).build();
    FieldDescriptor.Builder imageInfoBuilder = FieldDescriptor.builder("imageInfo");
    AtProtobuf imageInfoTag = new AtProtobuf();
    imageInfoTag.tag(/* number= */ 3);
    imageInfoField = imageInfoBuilder.withProperty(imageInfoTag.build()).build();
    FieldDescriptor.Builder imageQualityScoresBuilder =
        FieldDescriptor.builder("imageQualityScores");
    AtProtobuf imageQualityScoresTag = new AtProtobuf();
    // Tag 4 makes a wire key of 4 shifted left by three, 32, plus the wire type, which still fits
    // in one byte.
    imageQualityScoresTag.tag(/* number= */ 4);
    imageQualityScoresField =
        imageQualityScoresBuilder.withProperty(imageQualityScoresTag.build()).build();
  }

  private ImageQualityLogEventEncoder() {}

  @Override
  public final void encode(Object obj, Object ctx) {
    android.support.v4.media.UncreatedTypeCast.check(obj);
    ObjectEncoderContext pp = (ObjectEncoderContext) ctx;
    // Encoding is not supported here; always throws.
    throw null;
  }
}
