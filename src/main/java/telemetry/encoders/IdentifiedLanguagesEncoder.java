/*
 * Shared ObjectEncoder singleton declaring a single protobuf field, identifiedLanguages with tag
 * 1, built once by the static block when the class initializes; encode checks obj and casts ctx
 * before it throws.
 */
package telemetry.encoders;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;

final class IdentifiedLanguagesEncoder implements ObjectEncoder {
  static final IdentifiedLanguagesEncoder INSTANCE = new IdentifiedLanguagesEncoder();

  private static final FieldDescriptor identifiedLanguagesField;

  static {
    FieldDescriptor.Builder identifiedLanguagesBuilder =
        FieldDescriptor.builder("identifiedLanguages");
    AtProtobuf identifiedLanguagesTag = new AtProtobuf();
    identifiedLanguagesTag.tag(/* number= */ 1);
    identifiedLanguagesField =
        identifiedLanguagesBuilder.withProperty(identifiedLanguagesTag.build()).build();
  }

  private IdentifiedLanguagesEncoder() {}

  @Override
  public final void encode(Object obj, Object ctx) {
    android.support.v4.media.UncreatedTypeCast.check(obj);
    // Any ctx not implementing ObjectEncoderContext fails here with ClassCastException, ahead of
    // the throw; a null ctx passes the cast.
    ObjectEncoderContext pp = (ObjectEncoderContext) ctx;
    // Encoding is not supported here; always throws.
    throw null;
  }
}
