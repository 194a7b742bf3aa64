/*
 * Shared ObjectEncoder singleton with one protobuf field descriptor, identifiedLanguage under tag
 * 1, built in the static block at class initialization; encode checks obj and casts ctx before
 * throwing.
 */
package telemetry.encoders;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;

final class IdentifiedLanguageEncoder implements ObjectEncoder {
  static final IdentifiedLanguageEncoder INSTANCE = new IdentifiedLanguageEncoder();

  private static final FieldDescriptor identifiedLanguageField;

  static {
    FieldDescriptor.Builder identifiedLanguageBuilder =
        FieldDescriptor.builder("identifiedLanguage");
    AtProtobuf identifiedLanguageTag = new AtProtobuf();
    // Tag 1 is the protobuf field number; the wire key is the number shifted left by three plus
    // the wire type, so 8 plus the type, which fits in one byte.
    identifiedLanguageTag.tag(/* number= */ 1);
    identifiedLanguageField =
        identifiedLanguageBuilder.withProperty(identifiedLanguageTag.build()).build();
  }

  private IdentifiedLanguageEncoder() {}

  @Override
  public final void encode(Object obj, Object ctx) {
    android.support.v4.media.UncreatedTypeCast.check(obj);
    ObjectEncoderContext pp = (ObjectEncoderContext) ctx;
    // Encoding is not supported here; always throws.
    throw null;
  }
}
