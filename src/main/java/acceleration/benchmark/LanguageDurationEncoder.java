package acceleration.benchmark;

import encoders.FieldDescriptor;
import encoders.ObjectEncoder;
import encoders.ObjectEncoderContext;

/**
 * Singleton encoder with three fields: language at tag 1, durationMs at tag 2 and errorCode at tag
 * 3.
 */
final class LanguageDurationEncoder implements ObjectEncoder {

  static final LanguageDurationEncoder INSTANCE = new LanguageDurationEncoder();

  private static final FieldDescriptor languageDescriptor = FieldDescriptor.builder("language")
      .withProperty(new ProtoTagBuilder().setTag(1).build()).build();

  private static final FieldDescriptor durationMsDescriptor = FieldDescriptor.builder("durationMs")
      .withProperty(new ProtoTagBuilder().setTag(2).build()).build();

  private static final FieldDescriptor errorCodeDescriptor = FieldDescriptor.builder("errorCode")
      .withProperty(new ProtoTagBuilder().setTag(3).build()).build();

  private LanguageDurationEncoder() {
  }

  @Override
  public final void encode(Object obj, Object obj2) {
    // The call on the argument comes first, and no descriptor is ever written, because the method
    // always throws.
    android.support.v4.media.OooO00o_2.OooO00o(obj);
    ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) obj2;
    // This encoder writes no fields; it always throws.
    throw null;
  }
}
