package vision.logging;

import encoders.FieldDescriptor;
import encoders.FieldDescriptor.FieldDescriptorBuilder;
import encoders.ObjectEncoder;
import encoders.ObjectEncoderContext;

/**
 * Encoder for a record with the fields options, eventType and errorCode. Use the shared INSTANCE.
 */
final class OptionsEventEncoder implements ObjectEncoder {
  static final OptionsEventEncoder INSTANCE = new OptionsEventEncoder();

  private OptionsEventEncoder() {}

  private static final FieldDescriptor optionsDescriptor;

  private static final FieldDescriptor eventTypeDescriptor;

  private static final FieldDescriptor errorCodeDescriptor;

  static {
    // The tags are 1 to 3 in declaration order. The same field name in another encoder can carry a
    // different tag; errorCode is 3 here.
    FieldDescriptorBuilder optionsBuilder = FieldDescriptor.builder("options");
    FieldTag optionsTag = new FieldTag();
    optionsTag.tag(1);
    optionsDescriptor = optionsBuilder.withOptions(optionsTag.build()).build();

    FieldDescriptorBuilder eventTypeBuilder = FieldDescriptor.builder("eventType");
    FieldTag eventTypeTag = new FieldTag();
    eventTypeTag.tag(2);
    eventTypeDescriptor = eventTypeBuilder.withOptions(eventTypeTag.build()).build();

    FieldDescriptorBuilder errorCodeBuilder = FieldDescriptor.builder("errorCode");
    FieldTag errorCodeTag = new FieldTag();
    errorCodeTag.tag(3);
    errorCodeDescriptor = errorCodeBuilder.withOptions(errorCodeTag.build()).build();
  }

  @Override
  public final void encode(Object source, Object t0) {
    android.support.v4.media.OooO00o_2.OooO00o(source);
    ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) t0;
    // The encoded type is not available here, so encoding always fails.
    throw null;
  }
}
