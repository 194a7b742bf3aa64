/*
 * Holds one shared Firebase ObjectEncoder whose static initializer builds five protobuf field
 * descriptors: detectorMode, personDetectionMode, landmarkDetectionMode, preferredHardwareConfigs
 * and runConfig, tagged 1 through 5 in declaration order. Callers reach it only through INSTANCE.
 * Its encode method takes the value and an encoder context, both typed Object, and checks the
 * value before it casts the context.
 */
package acceleration.benchmark;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;

final class DetectorConfigEncoder implements ObjectEncoder {
  /**
   * Static initializers run in textual order, so this instance exists before the descriptor fields
   * below are assigned. That works only because the private constructor reads none of them.
   */
  static final DetectorConfigEncoder INSTANCE = new DetectorConfigEncoder();
  private static final FieldDescriptor detectorModeField;
  private static final FieldDescriptor personDetectionModeField;
  private static final FieldDescriptor landmarkDetectionModeField;
  private static final FieldDescriptor preferredHardwareConfigsField;
  private static final FieldDescriptor runConfigField;

  static {
    // Each descriptor pairs a field name with an AtProtobuf tag. The proto encoder writes that tag
    // as the wire field number, so renumbering one makes older encoded bytes read into the wrong
    // field.
    FieldDescriptor.Builder detectorModeBuilder = FieldDescriptor.builder("detectorMode");
    AtProtobuf detectorModeTag = AtProtobuf.builder();
    detectorModeTag.tag(1);
    detectorModeField = detectorModeBuilder.withProperty(detectorModeTag.build()).build();
    FieldDescriptor.Builder personDetectionModeBuilder = FieldDescriptor.builder("personDetectionMode");
    AtProtobuf personDetectionModeTag = AtProtobuf.builder();
    personDetectionModeTag.tag(2);
    personDetectionModeField = personDetectionModeBuilder.withProperty(personDetectionModeTag.build()).build();
    FieldDescriptor.Builder landmarkDetectionModeBuilder = FieldDescriptor.builder("landmarkDetectionMode");
    AtProtobuf landmarkDetectionModeTag = AtProtobuf.builder();
    landmarkDetectionModeTag.tag(3);
    landmarkDetectionModeField = landmarkDetectionModeBuilder.withProperty(landmarkDetectionModeTag.build()).build();
    FieldDescriptor.Builder preferredHardwareConfigsBuilder = FieldDescriptor.builder("preferredHardwareConfigs");
    AtProtobuf preferredHardwareConfigsTag = AtProtobuf.builder();
    preferredHardwareConfigsTag.tag(4);
    preferredHardwareConfigsField = preferredHardwareConfigsBuilder.withProperty(preferredHardwareConfigsTag.build()).build();
    FieldDescriptor.Builder runConfigBuilder = FieldDescriptor.builder("runConfig");
    AtProtobuf runConfigTag = AtProtobuf.builder();
    runConfigTag.tag(5);
    runConfigField = runConfigBuilder.withProperty(runConfigTag.build()).build();
  }

  private DetectorConfigEncoder() {}

  @Override
  public final void encode(Object value, Object context) {
    android.support.v4.media.UncreatedTypeCast.check(value);
    // The context is typed Object here, so any caller that passes something other than an
    // ObjectEncoderContext gets a ClassCastException at this cast.
    ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) context;
    // always fails; no fields are written
    throw null;
  }
}
