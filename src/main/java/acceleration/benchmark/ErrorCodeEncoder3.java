package acceleration.benchmark;

import EncoderCore.FieldDescriptor;
import EncoderCore.ObjectEncoder;
import EncoderCore.ObjectEncoderContext;
import android.support.v4.media.CastCheck;

/**
 * Singleton encoder with the same two fields and tags as DetectorErrorEncoder2 and
 * DetectorErrorLogEncoder.
 */
final class ErrorCodeEncoder3 implements ObjectEncoder {
  static final ErrorCodeEncoder3 INSTANCE = new ErrorCodeEncoder3();
  private static final FieldDescriptor detectorOptionsField;
  private static final FieldDescriptor errorCodeField;

  static {
    FieldDescriptor.Builder detectorOptionsBuilder = FieldDescriptor.builder("detectorOptions");
    ProtoTagBuilder detectorOptionsTag = new ProtoTagBuilder();
    // detectorOptions is tag 1 and errorCode is tag 2; renumbering either one changes the encoded
    // form.
    detectorOptionsTag.setTag(1);
    detectorOptionsField = detectorOptionsBuilder.withProperty(detectorOptionsTag.build()).build();
    FieldDescriptor.Builder errorCodeBuilder = FieldDescriptor.builder("errorCode");
    ProtoTagBuilder errorCodeTag = new ProtoTagBuilder();
    errorCodeTag.setTag(2);
    errorCodeField = errorCodeBuilder.withProperty(errorCodeTag.build()).build();
  }

  private ErrorCodeEncoder3() {}

  @Override
  public final void encode(Object value, Object context) {
    CastCheck.check(value);
    // A context of any other type fails this cast with ClassCastException.
    ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) context;
    // always fails; no fields are written
    throw null;
  }
}
