/*
 * Declares the three protobuf fields of a language-duration message (language, duration and error
 * code, tags 1 to 3), with one shared encoder that checks the value and casts the context.
 */
package acceleration.benchmark;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;

final class LanguageDurationEncoder implements ObjectEncoder {

  /**
   * The private constructor leaves this as the only instance.
   */
  static final LanguageDurationEncoder INSTANCE = new LanguageDurationEncoder();

  private static final FieldDescriptor languageDescriptor = FieldDescriptor.builder("language")
      .withProperty(AtProtobuf.builder().tag(1).build()).build();

  /**
   * Tag 2 here labels durationMs, while the same label is tag 1 in ExecutionStatsEncoder. Tags are
   * scoped to each message, not shared across them.
   */
  private static final FieldDescriptor durationMsDescriptor = FieldDescriptor.builder("durationMs")
      .withProperty(AtProtobuf.builder().tag(2).build()).build();

  private static final FieldDescriptor errorCodeDescriptor = FieldDescriptor.builder("errorCode")
      .withProperty(AtProtobuf.builder().tag(3).build()).build();

  private LanguageDurationEncoder() {
  }

  @Override
  public final void encode(Object obj, Object obj2) {
    android.support.v4.media.UncreatedTypeCast.check(obj);
    ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) obj2;
    // This encoder writes no fields; it always throws.
    throw null;
  }
}
