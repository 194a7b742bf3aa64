package app.logging.encode;

import android.support.v4.media.ObjectCasts;
import encoders.FieldDescriptor;
import encoders.ObjectEncoder;
import encoders.ObjectEncoderContext;

/**
 * Stateless encoder shared through INSTANCE. It holds two descriptors: options as field 1 and
 * errorCode as field 2.
 */
final class OptionsErrorEncoder implements ObjectEncoder {
  static final OptionsErrorEncoder INSTANCE = new OptionsErrorEncoder();

  private static final FieldDescriptor optionsDescriptor;

  private static final FieldDescriptor errorCodeDescriptor;

  static {
    // The field numbers, not the names, identify these fields. Keep 1 and 2 fixed when renaming.
    FieldDescriptor.Builder optionsBuilder = FieldDescriptor.builder("options");
    FieldPropertyBuilder optionsProperty = new FieldPropertyBuilder();
    optionsProperty.setFieldNumber(1);
    optionsDescriptor = optionsBuilder.withProperty(optionsProperty.build()).build();

    FieldDescriptor.Builder errorCodeBuilder = FieldDescriptor.builder("errorCode");
    FieldPropertyBuilder errorCodeProperty = new FieldPropertyBuilder();
    errorCodeProperty.setFieldNumber(2);
    errorCodeDescriptor = errorCodeBuilder.withProperty(errorCodeProperty.build()).build();
  }

  /**
   * The private constructor keeps INSTANCE as the only instance.
   */
  private OptionsErrorEncoder() {}

  @Override
  public void encode(Object obj, Object ctx) {
    // Runs before the context cast, so a wrong obj fails first.
    ObjectCasts.checkCast(obj);
    // A ctx of another type throws ClassCastException.
    ObjectEncoderContext encoderContext = (ObjectEncoderContext) ctx;
    // Always ends in a NullPointerException.
    throw null;
  }
}
