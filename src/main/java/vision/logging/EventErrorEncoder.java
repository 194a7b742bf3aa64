package vision.logging;

import encoders.FieldDescriptor;
import encoders.FieldDescriptor.FieldDescriptorBuilder;
import encoders.ObjectEncoder;
import encoders.ObjectEncoderContext;

/**
 * Encoder for a record with the fields eventType and errorCode. Use the shared INSTANCE.
 */
final class EventErrorEncoder implements ObjectEncoder {
  static final EventErrorEncoder INSTANCE = new EventErrorEncoder();

  private EventErrorEncoder() {}

  private static final FieldDescriptor eventTypeDescriptor;

  private static final FieldDescriptor errorCodeDescriptor;

  static {
    // eventType takes tag 1 and errorCode takes tag 2. In OptionsEventEncoder the same errorCode
    // name is tag 3.
    FieldDescriptorBuilder eventTypeBuilder = FieldDescriptor.builder("eventType");
    FieldTag eventTypeTag = new FieldTag();
    eventTypeTag.tag(1);
    eventTypeDescriptor = eventTypeBuilder.withOptions(eventTypeTag.build()).build();

    FieldDescriptorBuilder errorCodeBuilder = FieldDescriptor.builder("errorCode");
    FieldTag errorCodeTag = new FieldTag();
    errorCodeTag.tag(2);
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
