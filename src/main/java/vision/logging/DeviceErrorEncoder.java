package vision.logging;

import encoders.FieldDescriptor;
import encoders.FieldDescriptor.FieldDescriptorBuilder;
import encoders.ObjectEncoder;
import encoders.ObjectEncoderContext;

/**
 * Encoder for a record that pairs deviceInfos with errorInfo. It is reached only through INSTANCE.
 */
final class DeviceErrorEncoder implements ObjectEncoder {
  static final DeviceErrorEncoder INSTANCE = new DeviceErrorEncoder();

  private DeviceErrorEncoder() {}

  private static final FieldDescriptor deviceInfosDescriptor;

  private static final FieldDescriptor errorInfoDescriptor;

  static {
    // deviceInfos takes tag 1 and errorInfo takes tag 2. Keep the numbers distinct within this
    // class.
    FieldDescriptorBuilder deviceInfosBuilder = FieldDescriptor.builder("deviceInfos");
    FieldTag deviceInfosTag = new FieldTag();
    deviceInfosTag.tag(1);
    deviceInfosDescriptor = deviceInfosBuilder.withOptions(deviceInfosTag.build()).build();

    FieldDescriptorBuilder errorInfoBuilder = FieldDescriptor.builder("errorInfo");
    FieldTag errorInfoTag = new FieldTag();
    errorInfoTag.tag(2);
    errorInfoDescriptor = errorInfoBuilder.withOptions(errorInfoTag.build()).build();
  }

  @Override
  public final void encode(Object source, Object t0) {
    android.support.v4.media.OooO00o_2.OooO00o(source);
    ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) t0;
    // The encoded type is not available here, so encoding always fails.
    throw null;
  }
}
