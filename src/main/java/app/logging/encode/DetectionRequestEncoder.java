package app.logging.encode;

import android.support.v4.media.ObjectCasts;
import encoders.FieldDescriptor;
import encoders.ObjectEncoder;
import encoders.ObjectEncoderContext;

/**
 * Stateless encoder shared through INSTANCE. It holds four descriptors, callingSource through
 * errorCode, numbered 1 to 4 in declaration order.
 */
final class DetectionRequestEncoder implements ObjectEncoder {
  static final DetectionRequestEncoder INSTANCE = new DetectionRequestEncoder();

  private static final FieldDescriptor callingSourceDescriptor;

  private static final FieldDescriptor supportedFormatsDescriptor;

  private static final FieldDescriptor durationMsDescriptor;

  private static final FieldDescriptor errorCodeDescriptor;

  static {
    // Each field number must stay unique within this encoder. Two descriptors sharing a number
    // could not be told apart in the output.
    FieldDescriptor.Builder callingSourceBuilder = FieldDescriptor.builder("callingSource");
    FieldPropertyBuilder callingSourceProperty = new FieldPropertyBuilder();
    callingSourceProperty.setFieldNumber(1);
    callingSourceDescriptor = callingSourceBuilder.withProperty(callingSourceProperty.build()).build();

    FieldDescriptor.Builder supportedFormatsBuilder = FieldDescriptor.builder("supportedFormats");
    FieldPropertyBuilder supportedFormatsProperty = new FieldPropertyBuilder();
    supportedFormatsProperty.setFieldNumber(2);
    supportedFormatsDescriptor =
        supportedFormatsBuilder.withProperty(supportedFormatsProperty.build()).build();

    // durationMs is field 3 and errorCode is field 4. Swapping them would make earlier readers see
    // each value as the other.
    FieldDescriptor.Builder durationMsBuilder = FieldDescriptor.builder("durationMs");
    FieldPropertyBuilder durationMsProperty = new FieldPropertyBuilder();
    durationMsProperty.setFieldNumber(3);
    durationMsDescriptor = durationMsBuilder.withProperty(durationMsProperty.build()).build();

    FieldDescriptor.Builder errorCodeBuilder = FieldDescriptor.builder("errorCode");
    FieldPropertyBuilder errorCodeProperty = new FieldPropertyBuilder();
    errorCodeProperty.setFieldNumber(4);
    errorCodeDescriptor = errorCodeBuilder.withProperty(errorCodeProperty.build()).build();
  }

  /**
   * The private constructor keeps INSTANCE as the only instance.
   */
  private DetectionRequestEncoder() {}

  @Override
  public void encode(Object obj, Object ctx) {
    // Runs before the context cast, so a wrong obj fails here first.
    ObjectCasts.checkCast(obj);
    // A ctx that is not an ObjectEncoderContext throws ClassCastException here.
    ObjectEncoderContext encoderContext = (ObjectEncoderContext) ctx;
    // Always ends in a NullPointerException.
    throw null;
  }
}
