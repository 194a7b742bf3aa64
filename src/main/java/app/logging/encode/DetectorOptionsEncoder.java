package app.logging.encode;

import android.support.v4.media.ObjectCasts;
import encoders.FieldDescriptor;
import encoders.ObjectEncoder;
import encoders.ObjectEncoderContext;

/**
 * Stateless encoder shared through INSTANCE. It holds two descriptors: detectorOptions as field 1
 * and errorCode as field 2.
 */
final class DetectorOptionsEncoder implements ObjectEncoder {
  static final DetectorOptionsEncoder INSTANCE = new DetectorOptionsEncoder();

  private static final FieldDescriptor detectorOptionsDescriptor;

  private static final FieldDescriptor errorCodeDescriptor;

  static {
    // The field numbers, not the names, identify these fields. Keep 1 and 2 fixed when renaming.
    FieldDescriptor.Builder detectorOptionsBuilder = FieldDescriptor.builder("detectorOptions");
    FieldPropertyBuilder detectorOptionsProperty = new FieldPropertyBuilder();
    detectorOptionsProperty.setFieldNumber(1);
    detectorOptionsDescriptor =
        detectorOptionsBuilder.withProperty(detectorOptionsProperty.build()).build();

    FieldDescriptor.Builder errorCodeBuilder = FieldDescriptor.builder("errorCode");
    FieldPropertyBuilder errorCodeProperty = new FieldPropertyBuilder();
    errorCodeProperty.setFieldNumber(2);
    errorCodeDescriptor = errorCodeBuilder.withProperty(errorCodeProperty.build()).build();
  }

  /**
   * The private constructor keeps INSTANCE as the only instance.
   */
  private DetectorOptionsEncoder() {}

  @Override
  public void encode(Object obj, Object ctx) {
    // Runs before the context cast, so a wrong obj fails first.
    ObjectCasts.checkCast(obj);
    // A ctx of another type throws ClassCastException here.
    ObjectEncoderContext encoderContext = (ObjectEncoderContext) ctx;
    // Always ends in a NullPointerException.
    throw null;
  }
}
