/*
 * Provides a singleton Firebase ObjectEncoder with one protobuf field descriptor,
 * identifiedLanguages at tag 1, created once when the class initializes.
 */
package acceleration.benchmark;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;

final class IdentifiedLanguagesEncoder implements ObjectEncoder {
  /**
   * The one shared instance. It is constructed ahead of the static block, which is fine because
   * the constructor is empty.
   */
  static final IdentifiedLanguagesEncoder INSTANCE = new IdentifiedLanguagesEncoder();
  private static final FieldDescriptor identifiedLanguagesField;

  static {
    // The builder receives only a tag and no intEncoding, so the default integer encoding applies.
    FieldDescriptor.Builder identifiedLanguagesBuilder = FieldDescriptor.builder("identifiedLanguages");
    AtProtobuf identifiedLanguagesTag = AtProtobuf.builder();
    identifiedLanguagesTag.tag(1);
    identifiedLanguagesField = identifiedLanguagesBuilder.withProperty(identifiedLanguagesTag.build()).build();
  }

  private IdentifiedLanguagesEncoder() {}

  @Override
  public final void encode(Object value, Object context) {
    android.support.v4.media.UncreatedTypeCast.check(value);
    // This cast rejects non-ObjectEncoderContext arguments with ClassCastException.
    ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) context;
    // always fails; no fields are written
    throw null;
  }
}
