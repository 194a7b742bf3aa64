package acceleration.benchmark;

import EncoderCore.FieldDescriptor;
import EncoderCore.ObjectEncoder;
import EncoderCore.ObjectEncoderContext;
import android.support.v4.media.CastCheck;

/**
 * Singleton encoder for a confidence and language-code pair; the two fields carry separate tags.
 */
final class LanguageConfidenceEncoder implements ObjectEncoder {
  static final LanguageConfidenceEncoder INSTANCE = new LanguageConfidenceEncoder();
  private static final FieldDescriptor confidenceField;
  private static final FieldDescriptor languageCodeField;

  static {
    FieldDescriptor.Builder confidenceBuilder = FieldDescriptor.builder("confidence");
    ProtoTagBuilder confidenceTag = new ProtoTagBuilder();
    // confidence is tag 1 and languageCode is tag 2. Swapping them would make each value decode as
    // the other field.
    confidenceTag.setTag(1);
    confidenceField = confidenceBuilder.withProperty(confidenceTag.build()).build();
    FieldDescriptor.Builder languageCodeBuilder = FieldDescriptor.builder("languageCode");
    ProtoTagBuilder languageCodeTag = new ProtoTagBuilder();
    languageCodeTag.setTag(2);
    languageCodeField = languageCodeBuilder.withProperty(languageCodeTag.build()).build();
  }

  private LanguageConfidenceEncoder() {}

  @Override
  public final void encode(Object value, Object context) {
    CastCheck.check(value);
    // A context of any other type fails this cast with ClassCastException.
    ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) context;
    // always fails; no fields are written
    throw null;
  }
}
