/*
 * A singleton encoder whose static initializer prepares three Firebase field descriptors,
 * logEventKey, eventCount and inferenceDurationStats, tagged 1, 2 and 3 for protobuf output. The
 * private constructor keeps INSTANCE as the only instance.
 */
package app.logging.encode;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;

final class LogEventEncoder2 implements ObjectEncoder {

  /**
   * Created before the static block runs, because static initializers execute in source order, so
   * the constructor must not depend on the descriptor fields.
   */
  static final LogEventEncoder2 INSTANCE = new LogEventEncoder2();

  private static final FieldDescriptor logEventKeyDescriptor;

  private static final FieldDescriptor eventCountDescriptor;
  private static final FieldDescriptor inferenceDurationStatsDescriptor;

  private LogEventEncoder2() {}

  @Override
  public final void encode(Object obj, Object context) {
    android.support.v4.media.UncreatedTypeCast.check(obj);
    ObjectEncoderContext encodingContext = (ObjectEncoderContext) context;
    // encoding is not implemented; always fails with a NullPointerException
    throw null;
  }

  static {
    // The same pattern is used for each field: set the tag on a fresh AtProtobuf, build it, and
    // attach the result as a property of the named descriptor.
    AtProtobuf logEventKeyAttributes = new AtProtobuf();
    logEventKeyAttributes.tag(1);
    logEventKeyDescriptor =
        FieldDescriptor.builder("logEventKey")
            .withProperty(logEventKeyAttributes.build())
            .build();
    AtProtobuf eventCountAttributes = new AtProtobuf();
    eventCountAttributes.tag(2);
    eventCountDescriptor =
        FieldDescriptor.builder("eventCount")
            .withProperty(eventCountAttributes.build())
            .build();
    AtProtobuf inferenceDurationStatsAttributes = new AtProtobuf();
    inferenceDurationStatsAttributes.tag(3);
    inferenceDurationStatsDescriptor =
        FieldDescriptor.builder("inferenceDurationStats")
            .withProperty(inferenceDurationStatsAttributes.build())
            .build();
  }
}
