/*
 * Writes an event as a five-field protobuf message through one shared ObjectEncoder. The static
 * block builds a FieldDescriptor per field from its name and an AtProtobuf tag, numbered 1 to 5.
 * The encode method then reads three values from a Model and adds them under the first three
 * descriptors, then adds the last two fields.
 */
package acceleration.benchmark;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;

import java.io.IOException;

final class ImageLabelEncoder implements ObjectEncoder {
  /**
   * This is the sole instance, and it is constructed before the descriptors below are assigned, so
   * the constructor must not touch them.
   */
  static final ImageLabelEncoder INSTANCE = new ImageLabelEncoder();
  private static final FieldDescriptor inferenceCommonLogEventDescriptor;
  private static final FieldDescriptor optionsDescriptor;
  private static final FieldDescriptor imageInfoDescriptor;
  private static final FieldDescriptor labelCountDescriptor;
  private static final FieldDescriptor highestConfidenceDescriptor;

  static {
    AtProtobuf inferenceCommonLogEventTag = AtProtobuf.builder();
    inferenceCommonLogEventTag.tag(1);
    inferenceCommonLogEventDescriptor =
        FieldDescriptor.builder("inferenceCommonLogEvent")
            .withProperty(inferenceCommonLogEventTag.build())
            .build();
    AtProtobuf optionsTag = AtProtobuf.builder();
    optionsTag.tag(2);
    optionsDescriptor =
        FieldDescriptor.builder("options").withProperty(optionsTag.build()).build();
    AtProtobuf imageInfoTag = AtProtobuf.builder();
    imageInfoTag.tag(3);
    imageInfoDescriptor =
        FieldDescriptor.builder("imageInfo").withProperty(imageInfoTag.build()).build();
    AtProtobuf labelCountTag = AtProtobuf.builder();
    labelCountTag.tag(4);
    labelCountDescriptor =
        FieldDescriptor.builder("labelCount").withProperty(labelCountTag.build()).build();
    AtProtobuf highestConfidenceTag = AtProtobuf.builder();
    highestConfidenceTag.tag(5);
    highestConfidenceDescriptor =
        FieldDescriptor.builder("highestConfidence")
            .withProperty(highestConfidenceTag.build())
            .build();
  }

  private ImageLabelEncoder() {}

  @Override
  public final void encode(Object value, Object context) throws IOException {
    // The value must be a Model. Any other type throws ClassCastException before anything is
    // written.
    Model labelingEvent = (Model) value;
    ObjectEncoderContext ctx = (ObjectEncoderContext) context;
    // getDetector fills field 1, getPipeline fills field 2 and getFilter fills field 3. The tag on
    // each descriptor, not the order of these calls, sets the field number in the output.
    ctx.add(
        inferenceCommonLogEventDescriptor, labelingEvent.getDetector());
    ctx.add(optionsDescriptor, labelingEvent.getPipeline());
    ctx.add(imageInfoDescriptor, labelingEvent.getFilter());
    // Tags 4 and 5 receive null rather than a value taken from the Model.
    ctx.add(labelCountDescriptor, null);
    ctx.add(highestConfidenceDescriptor, null);
  }
}
