package telemetry.encoders;

import encoders.FieldDescriptor;
import encoders.ObjectEncoder;
import encoders.ObjectEncoderContext;

/**
 * Singleton with the same names and tags as DetectorOptionsErrorCodeEncoder: detectorOptions is 1
 * and errorCode is 2.
 */
final class DetectorErrorEncoder implements ObjectEncoder {
  static final DetectorErrorEncoder INSTANCE = new DetectorErrorEncoder();

  private static final FieldDescriptor detectorOptionsField;
  private static final FieldDescriptor errorCodeField;

  static {
    FieldDescriptor.Builder detectorOptionsBuilder = FieldDescriptor.builder("detectorOptions");
    FieldTag detectorOptionsTag = new FieldTag();
    // Tag 1 here, unlike tag 3 for detectorOptions in ObjectDetectionLogEventEncoder. Tags are per
    // class.
    detectorOptionsTag.tag(/* number= */ 1);
    detectorOptionsField = detectorOptionsBuilder.withProperty(detectorOptionsTag.build()).build();
    FieldDescriptor.Builder errorCodeBuilder = FieldDescriptor.builder("errorCode");
    FieldTag errorCodeTag = new FieldTag();
    errorCodeTag.tag(/* number= */ 2);
    errorCodeField = errorCodeBuilder.withProperty(errorCodeTag.build()).build();
  }

  private DetectorErrorEncoder() {}

  @Override
  public final void encode(Object obj, Object ctx) {
    // Called on obj before the cast.
    android.support.v4.media.OooO00o_2.OooO00o(obj);
    // The cast failure comes before the unconditional throw.
    ObjectEncoderContext pp = (ObjectEncoderContext) ctx;
    // Encoding is not supported here; always throws.
    throw null;
  }
}
