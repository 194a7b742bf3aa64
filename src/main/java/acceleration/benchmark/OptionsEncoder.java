/*
 * Defines a protobuf message carrying options at tag 1 and an error code at tag 2. One shared
 * encoder checks the value and casts the context.
 */
package acceleration.benchmark;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;

final class OptionsEncoder implements ObjectEncoder {

  /**
   * This is the sole instance, since the constructor is private.
   */
  static final OptionsEncoder INSTANCE = new OptionsEncoder();

  private static final FieldDescriptor optionsDescriptor = FieldDescriptor.builder("options")
      .withProperty(AtProtobuf.builder().tag(1).build()).build();

  /**
   * The error code takes tag 2 in this message. Tags are numbered per message, so this does not
   * clash with the same label elsewhere.
   */
  private static final FieldDescriptor errorCodeDescriptor = FieldDescriptor.builder("errorCode")
      .withProperty(AtProtobuf.builder().tag(2).build()).build();

  private OptionsEncoder() {
  }

  @Override
  public final void encode(Object obj, Object obj2) {
    android.support.v4.media.UncreatedTypeCast.check(obj);
    ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) obj2;
    // This encoder writes no fields; it always throws.
    throw null;
  }
}
