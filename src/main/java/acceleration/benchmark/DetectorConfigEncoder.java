package acceleration.benchmark;

import EncoderCore.FieldDescriptor;
import EncoderCore.ObjectEncoder;
import EncoderCore.ObjectEncoderContext;
import android.support.v4.media.CastCheck;

/**
 * Singleton encoder for detector configuration with five tagged fields. detectorMode is tag 1 here
 * as well as in DetectorModeEncoder, but the two classes number their other fields independently.
 */
final class DetectorConfigEncoder implements ObjectEncoder {
  static final DetectorConfigEncoder INSTANCE = new DetectorConfigEncoder();
  private static final FieldDescriptor detectorModeField;
  private static final FieldDescriptor personDetectionModeField;
  private static final FieldDescriptor landmarkDetectionModeField;
  private static final FieldDescriptor preferredHardwareConfigsField;
  private static final FieldDescriptor runConfigField;

  static {
    FieldDescriptor.Builder detectorModeBuilder = FieldDescriptor.builder("detectorMode");
    ProtoTagBuilder detectorModeTag = new ProtoTagBuilder();
    detectorModeTag.setTag(1);
    detectorModeField = detectorModeBuilder.withProperty(detectorModeTag.build()).build();
    FieldDescriptor.Builder personDetectionModeBuilder = FieldDescriptor.builder("personDetectionMode");
    ProtoTagBuilder personDetectionModeTag = new ProtoTagBuilder();
    personDetectionModeTag.setTag(2);
    personDetectionModeField = personDetectionModeBuilder.withProperty(personDetectionModeTag.build()).build();
    FieldDescriptor.Builder landmarkDetectionModeBuilder = FieldDescriptor.builder("landmarkDetectionMode");
    ProtoTagBuilder landmarkDetectionModeTag = new ProtoTagBuilder();
    landmarkDetectionModeTag.setTag(3);
    landmarkDetectionModeField = landmarkDetectionModeBuilder.withProperty(landmarkDetectionModeTag.build()).build();
    FieldDescriptor.Builder preferredHardwareConfigsBuilder = FieldDescriptor.builder("preferredHardwareConfigs");
    ProtoTagBuilder preferredHardwareConfigsTag = new ProtoTagBuilder();
    preferredHardwareConfigsTag.setTag(4);
    preferredHardwareConfigsField = preferredHardwareConfigsBuilder.withProperty(preferredHardwareConfigsTag.build()).build();
    FieldDescriptor.Builder runConfigBuilder = FieldDescriptor.builder("runConfig");
    ProtoTagBuilder runConfigTag = new ProtoTagBuilder();
    runConfigTag.setTag(5);
    runConfigField = runConfigBuilder.withProperty(runConfigTag.build()).build();
  }

  private DetectorConfigEncoder() {}

  @Override
  public final void encode(Object value, Object context) {
    CastCheck.check(value);
    // This cast throws ClassCastException if context is some other type.
    ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) context;
    // always fails; no fields are written
    throw null;
  }
}
