/*
 * Provides a singleton Firebase ObjectEncoder with two protobuf field descriptors, confidence at
 * tag 1 and languageCode at tag 2. Both are assigned once in the static block.
 */
package acceleration.benchmark;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;

final class LanguageConfidenceEncoder implements ObjectEncoder {
  /**
   * The only instance, since the constructor is private. It is built before the static block runs.
   */
  static final LanguageConfidenceEncoder INSTANCE = new LanguageConfidenceEncoder();
  private static final FieldDescriptor confidenceField;
  private static final FieldDescriptor languageCodeField;

  static {
    // confidence comes first and gets tag 1. The tag, not the name, is what identifies the field
    // on the proto wire.
    FieldDescriptor.Builder confidenceBuilder = FieldDescriptor.builder("confidence");
    AtProtobuf confidenceTag = AtProtobuf.builder();
    confidenceTag.tag(1);
    confidenceField = confidenceBuilder.withProperty(confidenceTag.build()).build();
    FieldDescriptor.Builder languageCodeBuilder = FieldDescriptor.builder("languageCode");
    AtProtobuf languageCodeTag = AtProtobuf.builder();
    languageCodeTag.tag(2);
    languageCodeField = languageCodeBuilder.withProperty(languageCodeTag.build()).build();
  }

  private LanguageConfidenceEncoder() {}

  @Override
  public final void encode(Object value, Object context) {
    android.support.v4.media.UncreatedTypeCast.check(value);
    // The cast throws ClassCastException unless the context is an ObjectEncoderContext.
    ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) context;
    // always fails; no fields are written
    throw null;
  }
}
