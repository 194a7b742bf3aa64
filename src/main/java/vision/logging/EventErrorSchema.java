/*
 * Describes a three-field protobuf message and exposes a single encoder instance for it. The
 * fields options, eventType and errorCode are tagged 1, 2 and 3 in the order they are declared.
 * The static initializer builds every descriptor once.
 */
package vision.logging;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;

final class EventErrorSchema implements ObjectEncoder {
  static final EventErrorSchema INSTANCE = new EventErrorSchema();
  private static final FieldDescriptor options;
  private static final FieldDescriptor eventType;
  private static final FieldDescriptor errorCode;

  static {
    final FieldDescriptor.Builder optionsBuilder =
        FieldDescriptor.builder("options");
    final AtProtobuf optionsTagBuilder = AtProtobuf.builder();
    // Here options takes tag 1 and errorCode takes tag 3, the reverse of neighbouring schemas. The
    // numbers must therefore be read from this class rather than copied from another.
    optionsTagBuilder.tag(1);
    options = optionsBuilder.withProperty(optionsTagBuilder.build()).build();
    final FieldDescriptor.Builder eventTypeBuilder =
        FieldDescriptor.builder("eventType");
    final AtProtobuf eventTypeTagBuilder = AtProtobuf.builder();
    eventTypeTagBuilder.tag(2);
    eventType = eventTypeBuilder.withProperty(eventTypeTagBuilder.build()).build();
    final FieldDescriptor.Builder errorCodeBuilder =
        FieldDescriptor.builder("errorCode");
    final AtProtobuf errorCodeTagBuilder = AtProtobuf.builder();
    errorCodeTagBuilder.tag(3);
    // Written as a varint, tag 3 gives the key (3 << 3) | 0 = 24.
    errorCode = errorCodeBuilder.withProperty(errorCodeTagBuilder.build()).build();
  }

  private EventErrorSchema() {}

  @Override
  public final void encode(java.lang.Object obj, java.lang.Object objectEncoderContext) {
    android.support.v4.media.UncreatedTypeCast.check(obj);
    final ObjectEncoderContext objectEncoderContext2 = (ObjectEncoderContext) objectEncoderContext;
    // Always fails with a NullPointerException.
    throw null;
  }
}
