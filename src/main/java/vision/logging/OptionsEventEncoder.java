/*
 * Shared ObjectEncoder instance carrying three protobuf field descriptors, options, eventType and
 * errorCode, numbered 1 to 3 and built once during class initialization.
 */
package vision.logging;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;

final class OptionsEventEncoder implements ObjectEncoder {
  /**
   * Created before the descriptors are assigned, since static initializers run top to bottom; the
   * empty private constructor depends on none of them.
   */
  static final OptionsEventEncoder INSTANCE = new OptionsEventEncoder();

  private OptionsEventEncoder() {}

  private static final FieldDescriptor optionsDescriptor;

  private static final FieldDescriptor eventTypeDescriptor;

  private static final FieldDescriptor errorCodeDescriptor;

  static {
    FieldDescriptor.Builder optionsBuilder = FieldDescriptor.builder("options");
    AtProtobuf optionsTag = AtProtobuf.builder();
    optionsTag.tag(1);
    optionsDescriptor = optionsBuilder.withProperty(optionsTag.build()).build();

    FieldDescriptor.Builder eventTypeBuilder = FieldDescriptor.builder("eventType");
    AtProtobuf eventTypeTag = AtProtobuf.builder();
    eventTypeTag.tag(2);
    eventTypeDescriptor = eventTypeBuilder.withProperty(eventTypeTag.build()).build();

    FieldDescriptor.Builder errorCodeBuilder = FieldDescriptor.builder("errorCode");
    AtProtobuf errorCodeTag = AtProtobuf.builder();
    // errorCode is field 3 here, after options and eventType, whereas EventErrorEncoder gives it
    // 2; each message numbers its own fields.
    errorCodeTag.tag(3);
    errorCodeDescriptor = errorCodeBuilder.withProperty(errorCodeTag.build()).build();
  }

  @Override
  public final void encode(Object source, Object context) {
    android.support.v4.media.UncreatedTypeCast.check(source);
    // A context of any other type makes this cast throw ClassCastException.
    ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) context;
    // The encoded type is not available here, so encoding always fails.
    throw null;
  }
}
