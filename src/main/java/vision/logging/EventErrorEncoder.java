/*
 * Shared ObjectEncoder instance carrying protobuf descriptors for eventType as field 1 and
 * errorCode as field 2, built once during class initialization.
 */
package vision.logging;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;

final class EventErrorEncoder implements ObjectEncoder {
  /**
   * Created before the static block assigns the descriptors, since static initializers run in
   * source order, so nothing in the constructor may depend on them.
   */
  static final EventErrorEncoder INSTANCE = new EventErrorEncoder();

  private EventErrorEncoder() {}

  private static final FieldDescriptor eventTypeDescriptor;

  private static final FieldDescriptor errorCodeDescriptor;

  static {
    FieldDescriptor.Builder eventTypeBuilder = FieldDescriptor.builder("eventType");
    AtProtobuf eventTypeTag = AtProtobuf.builder();
    eventTypeTag.tag(1);
    eventTypeDescriptor = eventTypeBuilder.withProperty(eventTypeTag.build()).build();

    FieldDescriptor.Builder errorCodeBuilder = FieldDescriptor.builder("errorCode");
    AtProtobuf errorCodeTag = AtProtobuf.builder();
    // errorCode takes tag 2 in this message but tag 1 in ErrorCodeEncoder, so a reader must match
    // fields by number within each message, not by name.
    errorCodeTag.tag(2);
    errorCodeDescriptor = errorCodeBuilder.withProperty(errorCodeTag.build()).build();
  }

  @Override
  public final void encode(Object source, Object context) {
    android.support.v4.media.UncreatedTypeCast.check(source);
    ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) context;
    // The encoded type is not available here, so encoding always fails.
    throw null;
  }
}
