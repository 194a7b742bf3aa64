package app.logging.encode;

/**
 * Stateless singleton encoder; use INSTANCE, since the private constructor prevents other
 * instances.
 */
final class LogEventEncoder2 implements DataEncoding.Encoder {

  static final LogEventEncoder2 INSTANCE = new LogEventEncoder2();

  /**
   * Descriptors are assigned in the static block below, each with its own tag: 1, 2, 3.
   */
  private static final DataEncoding.FieldDescriptor logEventKeyDescriptor;

  private static final DataEncoding.FieldDescriptor eventCountDescriptor;
  private static final DataEncoding.FieldDescriptor inferenceDurationStatsDescriptor;

  private LogEventEncoder2() {}

  @Override
  public final void encode(Object obj, Object context) {
    android.support.v4.media.OooO00o_2.OooO00o(obj);
    // The cast throws ClassCastException if the context is not an EncodingContext.
    DataEncoding.EncodingContext encodingContext = (DataEncoding.EncodingContext) context;
    // encoding is not implemented; always fails with a NullPointerException
    throw null;
  }

  static {
    // Each descriptor gets its own attributes builder so tags are not shared between fields.
    FieldAttributesBuilder logEventKeyAttributes = new FieldAttributesBuilder();
    logEventKeyAttributes.tag(1);
    logEventKeyDescriptor =
        DataEncoding.FieldDescriptor.of("logEventKey")
            .withAttributes(logEventKeyAttributes.build())
            .build();
    FieldAttributesBuilder eventCountAttributes = new FieldAttributesBuilder();
    eventCountAttributes.tag(2);
    eventCountDescriptor =
        DataEncoding.FieldDescriptor.of("eventCount")
            .withAttributes(eventCountAttributes.build())
            .build();
    FieldAttributesBuilder inferenceDurationStatsAttributes = new FieldAttributesBuilder();
    inferenceDurationStatsAttributes.tag(3);
    inferenceDurationStatsDescriptor =
        DataEncoding.FieldDescriptor.of("inferenceDurationStats")
            .withAttributes(inferenceDurationStatsAttributes.build())
            .build();
  }
}
