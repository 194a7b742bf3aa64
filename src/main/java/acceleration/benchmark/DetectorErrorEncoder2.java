package acceleration.benchmark;

import EncoderCore.FieldDescriptor;
import EncoderCore.ObjectEncoder;
import EncoderCore.ObjectEncoderContext;
import android.support.v4.media.CastCheck;

/**
 * Singleton encoder that pairs each field name with a numeric tag; instances come only from
 * INSTANCE because the constructor is private.
 */
final class DetectorErrorEncoder2 implements ObjectEncoder {
  static final DetectorErrorEncoder2 INSTANCE = new DetectorErrorEncoder2();
  private static final FieldDescriptor detectorOptionsField;
  private static final FieldDescriptor errorCodeField;

  static {
    FieldDescriptor.Builder detectorOptionsBuilder = FieldDescriptor.builder("detectorOptions");
    ProtoTagBuilder detectorOptionsTag = new ProtoTagBuilder();
    // Tag 1 goes with detectorOptions and tag 2 with errorCode; changing either number changes the
    // encoded output.
    detectorOptionsTag.setTag(1);
    detectorOptionsField = detectorOptionsBuilder.withProperty(detectorOptionsTag.build()).build();
    FieldDescriptor.Builder errorCodeBuilder = FieldDescriptor.builder("errorCode");
    ProtoTagBuilder errorCodeTag = new ProtoTagBuilder();
    errorCodeTag.setTag(2);
    errorCodeField = errorCodeBuilder.withProperty(errorCodeTag.build()).build();
  }

  private DetectorErrorEncoder2() {}

  @Override
  public final void encode(Object value, Object context) {
    CastCheck.check(value);
    // A context that is not an ObjectEncoderContext makes this cast throw ClassCastException.
    ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) context;
    // always fails; no fields are written
    throw null;
  }
}
