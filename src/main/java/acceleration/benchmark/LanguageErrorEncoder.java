/*
 * Describes a two-field protobuf message pairing a language with an error code under tags 1 and 2.
 * A single instance serves every call, and its encode checks the value and casts the context.
 */
package acceleration.benchmark;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;

final class LanguageErrorEncoder implements ObjectEncoder {

  /**
   * The only instance, because the constructor is private.
   */
  static final LanguageErrorEncoder INSTANCE = new LanguageErrorEncoder();

  private static final FieldDescriptor languageDescriptor = FieldDescriptor.builder("language")
      .withProperty(AtProtobuf.builder().tag(1).build()).build();

  /**
   * errorCode is tag 2 here but tag 3 in LanguageDurationEncoder. Each message numbers its own
   * fields.
   */
  private static final FieldDescriptor errorCodeDescriptor = FieldDescriptor.builder("errorCode")
      .withProperty(AtProtobuf.builder().tag(2).build()).build();

  private LanguageErrorEncoder() {
  }

  @Override
  public final void encode(Object obj, Object obj2) {
    android.support.v4.media.UncreatedTypeCast.check(obj);
    ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) obj2;
    // This encoder writes no fields; it always throws.
    throw null;
  }
}
