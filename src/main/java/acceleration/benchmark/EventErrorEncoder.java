package acceleration.benchmark;

/**
 * Encoder pairing an event type (tag 1) with an error code (tag 2).
 */
final class EventErrorEncoder implements EncoderCore.ObjectEncoder {
  static final EventErrorEncoder INSTANCE = new EventErrorEncoder();
  private static final EncoderCore.FieldDescriptor eventTypeDescriptor;
  private static final EncoderCore.FieldDescriptor errorCodeDescriptor;

  static {
    // Both tags must stay distinct and stable, because they name the fields in the output.
    ProtoTagBuilder eventTypeTag = new ProtoTagBuilder();
    eventTypeTag.setTag(1);
    eventTypeDescriptor =
        EncoderCore.FieldDescriptor.builder("eventType").withTag(eventTypeTag.build()).build();
    ProtoTagBuilder errorCodeTag = new ProtoTagBuilder();
    errorCodeTag.setTag(2);
    errorCodeDescriptor =
        EncoderCore.FieldDescriptor.builder("errorCode").withTag(errorCodeTag.build()).build();
  }

  private EventErrorEncoder() {}

  @Override
  public final void encode(Object value, Object context) {
    android.support.v4.media.OooO00o_2.OooO00o(value);
    EncoderCore.ObjectEncoderContext ctx = (EncoderCore.ObjectEncoderContext) context;
    throw null;
  }
}
