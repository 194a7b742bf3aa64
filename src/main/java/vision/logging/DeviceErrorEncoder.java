/*
 * Shared ObjectEncoder instance with two protobuf field descriptors, deviceInfos as field 1 and
 * errorInfo as field 2, built once during class initialization.
 */
package vision.logging;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;

final class DeviceErrorEncoder implements ObjectEncoder {
  /**
   * Built before the descriptors below are assigned, because static initialization follows source
   * order; the private constructor keeps this the only instance.
   */
  static final DeviceErrorEncoder INSTANCE = new DeviceErrorEncoder();

  private DeviceErrorEncoder() {}

  private static final FieldDescriptor deviceInfosDescriptor;

  private static final FieldDescriptor errorInfoDescriptor;

  static {
    FieldDescriptor.Builder deviceInfosBuilder = FieldDescriptor.builder("deviceInfos");
    AtProtobuf deviceInfosTag = AtProtobuf.builder();
    deviceInfosTag.tag(1);
    deviceInfosDescriptor = deviceInfosBuilder.withProperty(deviceInfosTag.build()).build();

    FieldDescriptor.Builder errorInfoBuilder = FieldDescriptor.builder("errorInfo");
    AtProtobuf errorInfoTag = AtProtobuf.builder();
    errorInfoTag.tag(2);
    errorInfoDescriptor = errorInfoBuilder.withProperty(errorInfoTag.build()).build();
  }

  @Override
  public final void encode(Object source, Object context) {
    android.support.v4.media.UncreatedTypeCast.check(source);
    // The cast throws ClassCastException if the runtime passes a context of any other type.
    ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) context;
    // The encoded type is not available here, so encoding always fails.
    throw null;
  }
}
