package acceleration.benchmark;

import EncoderCore.FieldDescriptor;
import EncoderCore.ObjectEncoder;
import EncoderCore.ObjectEncoderContext;
import android.support.v4.media.CastCheck;

/**
 * Singleton encoder with the same two fields and tags as DetectorErrorEncoder2: detectorOptions
 * and errorCode.
 */
final class DetectorErrorLogEncoder implements ObjectEncoder {
  static final DetectorErrorLogEncoder INSTANCE = new DetectorErrorLogEncoder();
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

  private DetectorErrorLogEncoder() {}

  @Override
  public final void encode(Object value, Object context) {
    CastCheck.check(value);
    // A context that is not an ObjectEncoderContext makes this cast throw ClassCastException.
    ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) context;
    // always fails; no fields are written
    throw null;
  }
}
