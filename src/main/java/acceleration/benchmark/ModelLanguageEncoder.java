/*
 * Declares a single-field protobuf message holding a model language at tag 1. Its one shared
 * encoder checks the value and casts the context argument.
 */
package acceleration.benchmark;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;

final class ModelLanguageEncoder implements ObjectEncoder {

  /**
   * The only instance, because the constructor is private.
   */
  static final ModelLanguageEncoder INSTANCE = new ModelLanguageEncoder();

  /**
   * Tag 1 is this message's only field number, and readers identify the field by it.
   */
  private static final FieldDescriptor modelLanguageDescriptor =
      FieldDescriptor.builder("modelLanguage")
          .withProperty(AtProtobuf.builder().tag(1).build()).build();

  private ModelLanguageEncoder() {
  }

  @Override
  public final void encode(Object obj, Object obj2) {
    android.support.v4.media.UncreatedTypeCast.check(obj);
    ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) obj2;
    // This encoder writes no fields; it always throws.
    throw null;
  }
}
