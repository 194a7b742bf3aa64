package vision.logging;

import encoders.FieldDescriptor;
import encoders.FieldDescriptor.FieldDescriptorBuilder;
import encoders.ObjectEncoder;
import encoders.ObjectEncoderContext;

/**
 * Encoder for a record with the fields errorCode and durationMs. Use the shared INSTANCE.
 */
final class DurationEncoder implements ObjectEncoder {
  static final DurationEncoder INSTANCE = new DurationEncoder();

  private DurationEncoder() {}

  private static final FieldDescriptor errorCodeDescriptor;

  private static final FieldDescriptor durationMsDescriptor;

  static {
    // errorCode takes tag 1 and durationMs takes tag 2. Keep the numbers distinct within this
    // class.
    FieldDescriptorBuilder errorCodeBuilder = FieldDescriptor.builder("errorCode");
    FieldTag errorCodeTag = new FieldTag();
    errorCodeTag.tag(1);
    errorCodeDescriptor = errorCodeBuilder.withOptions(errorCodeTag.build()).build();

    FieldDescriptorBuilder durationMsBuilder = FieldDescriptor.builder("durationMs");
    FieldTag durationMsTag = new FieldTag();
    durationMsTag.tag(2);
    durationMsDescriptor = durationMsBuilder.withOptions(durationMsTag.build()).build();
  }

  @Override
  public final void encode(Object source, Object t0) {
    android.support.v4.media.OooO00o_2.OooO00o(source);
    ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) t0;
    // The encoded type is not available here, so encoding always fails.
    throw null;
  }
}
