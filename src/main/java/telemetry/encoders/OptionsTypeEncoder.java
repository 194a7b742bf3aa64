/*
 * Shared ObjectEncoder singleton with a single protobuf field descriptor, optionsType under tag 1,
 * built by the static block at class initialization; encode checks obj and casts ctx before
 * throwing.
 */
package telemetry.encoders;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;

final class OptionsTypeEncoder implements ObjectEncoder {
  /**
   * Constructed before the static block assigns optionsTypeField, since static initializers run in
   * order; the empty constructor does not read it.
   */
  static final OptionsTypeEncoder INSTANCE = new OptionsTypeEncoder();

  private static final FieldDescriptor optionsTypeField;

  static {
    FieldDescriptor.Builder optionsTypeBuilder = FieldDescriptor.builder("optionsType");
    AtProtobuf optionsTypeTag = new AtProtobuf();
    optionsTypeTag.tag(/* number= */ 1);
    optionsTypeField = optionsTypeBuilder.withProperty(optionsTypeTag.build()).build();
  }

  private OptionsTypeEncoder() {}

  @Override
  public final void encode(Object obj, Object ctx) {
    android.support.v4.media.UncreatedTypeCast.check(obj);
    ObjectEncoderContext pp = (ObjectEncoderContext) ctx;
    // Encoding is not supported here; always throws.
    throw null;
  }
}
