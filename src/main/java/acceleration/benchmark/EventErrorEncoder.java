/*
 * Declares a singleton ObjectEncoder for a record with two protobuf fields, eventType numbered 1
 * and errorCode numbered 2. The static block builds both FieldDescriptors once, each from the
 * field name and an AtProtobuf tag, so every caller shares the same descriptor objects.
 */
package acceleration.benchmark;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;

final class EventErrorEncoder implements ObjectEncoder {
  static final EventErrorEncoder INSTANCE = new EventErrorEncoder();
  private static final FieldDescriptor eventTypeDescriptor;
  private static final FieldDescriptor errorCodeDescriptor;

  static {
    AtProtobuf eventTypeTag = AtProtobuf.builder();
    eventTypeTag.tag(1);
    eventTypeDescriptor =
        FieldDescriptor.builder("eventType").withProperty(eventTypeTag.build()).build();
    AtProtobuf errorCodeTag = AtProtobuf.builder();
    // Here errorCode is field 2 rather than 1, because a tag number only has meaning inside the
    // message that declares it.
    errorCodeTag.tag(2);
    errorCodeDescriptor =
        FieldDescriptor.builder("errorCode").withProperty(errorCodeTag.build()).build();
  }

  private EventErrorEncoder() {}

  @Override
  public final void encode(Object value, Object context) {
    android.support.v4.media.UncreatedTypeCast.check(value);
    ObjectEncoderContext ctx = (ObjectEncoderContext) context;
    throw null;
  }
}
