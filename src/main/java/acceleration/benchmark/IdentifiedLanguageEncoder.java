/*
 * Provides a singleton Firebase ObjectEncoder with a single protobuf field descriptor,
 * identifiedLanguage at tag 1, built once in the static block.
 */
package acceleration.benchmark;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;

final class IdentifiedLanguageEncoder implements ObjectEncoder {
  /**
   * The sole instance, created before identifiedLanguageField is assigned. The constructor never
   * reads that field.
   */
  static final IdentifiedLanguageEncoder INSTANCE = new IdentifiedLanguageEncoder();
  private static final FieldDescriptor identifiedLanguageField;

  static {
    // Tag 1 is the wire field number the proto encoder would use for identifiedLanguage.
    FieldDescriptor.Builder identifiedLanguageBuilder = FieldDescriptor.builder("identifiedLanguage");
    AtProtobuf identifiedLanguageTag = AtProtobuf.builder();
    identifiedLanguageTag.tag(1);
    identifiedLanguageField = identifiedLanguageBuilder.withProperty(identifiedLanguageTag.build()).build();
  }

  private IdentifiedLanguageEncoder() {}

  @Override
  public final void encode(Object value, Object context) {
    android.support.v4.media.UncreatedTypeCast.check(value);
    // A context of the wrong type throws ClassCastException at this cast.
    ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) context;
    // always fails; no fields are written
    throw null;
  }
}
