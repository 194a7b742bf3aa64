/*
 * Shared ObjectEncoder singleton that builds two protobuf field descriptors once at class
 * initialization, confidence as field 1 and languageCode as field 2; encode checks obj and casts
 * ctx before it throws.
 */
package telemetry.encoders;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;

final class LanguageConfidenceEncoder implements ObjectEncoder {
  static final LanguageConfidenceEncoder INSTANCE = new LanguageConfidenceEncoder();

  private static final FieldDescriptor confidenceField;
  private static final FieldDescriptor languageCodeField;

  static {
    FieldDescriptor.Builder confidenceBuilder = FieldDescriptor.builder("confidence");
    AtProtobuf confidenceTag = new AtProtobuf();
    confidenceTag.tag(/* number= */ 1);
    confidenceField = confidenceBuilder.withProperty(confidenceTag.build()).build();
    FieldDescriptor.Builder languageCodeBuilder = FieldDescriptor.builder("languageCode");
    AtProtobuf languageCodeTag = new AtProtobuf();
    // languageCode takes tag 2, so its wire key is 16 plus the wire type; a new field here needs a
    // number other than 1 or 2.
    languageCodeTag.tag(/* number= */ 2);
    languageCodeField = languageCodeBuilder.withProperty(languageCodeTag.build()).build();
  }

  private LanguageConfidenceEncoder() {}

  @Override
  public final void encode(Object obj, Object ctx) {
    android.support.v4.media.UncreatedTypeCast.check(obj);
    // A ctx that is not an ObjectEncoderContext fails here with ClassCastException, before the
    // throw.
    ObjectEncoderContext pp = (ObjectEncoderContext) ctx;
    // Encoding is not supported here; always throws.
    throw null;
  }
}
