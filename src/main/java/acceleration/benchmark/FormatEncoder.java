/*
 * Declares the single field, format, of a message for the Firebase encoders as a descriptor with
 * protobuf tag 1, reused through a singleton INSTANCE.
 */
package acceleration.benchmark;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;

import android.support.v4.media.UncreatedTypeCast;

final class FormatEncoder implements ObjectEncoder {
  static final FormatEncoder INSTANCE = new FormatEncoder();
  private static final FieldDescriptor formatField;

  private FormatEncoder() {
  }

  @Override
  public final void encode(Object document, Object context) {
    UncreatedTypeCast.check(document);
    ObjectEncoderContext encoderContext = (ObjectEncoderContext) context;
    throw null;
  }

  static {
    // Built in the static initializer, so the descriptor exists once per class load and every use
    // of INSTANCE sees the same object.
    FieldDescriptor.Builder _FormatFd_builder = FieldDescriptor.builder("format");
    AtProtobuf _FormatFdProtoTagBuilder = AtProtobuf.builder();
    _FormatFdProtoTagBuilder.tag(1);
    formatField = _FormatFd_builder.withProperty(_FormatFdProtoTagBuilder.build()).build();
  }
}
