package acceleration.benchmark;

import android.support.v4.media.OooO00o_2;

import encoders.FieldDescriptor;
import encoders.ObjectEncoder;
import encoders.ObjectEncoderContext;

/**
 * Stateless encoder with a single descriptor, "format", at tag 1.
 */
final class FormatEncoder implements ObjectEncoder {
  static final FormatEncoder INSTANCE = new FormatEncoder();
  private static final FieldDescriptor formatField;

  private FormatEncoder() {
  }

  @Override
  public final void encode(Object document, Object context) {
    // The document is passed to the helper before the context cast.
    OooO00o_2.OooO00o(document);
    ObjectEncoderContext encoderContext = (ObjectEncoderContext) context;
    // Always throws a NullPointerException.
    throw null;
  }

  static {
    FieldDescriptor.Builder _FormatFd_builder = FieldDescriptor.of("format");
    ProtoTagBuilder _FormatFdProtoTagBuilder = new ProtoTagBuilder();
    _FormatFdProtoTagBuilder.setTag(1);
    formatField = _FormatFd_builder.tag(_FormatFdProtoTagBuilder.build()).build();
  }
}
