package acceleration.benchmark;

import EncoderCore.FieldDescriptor;
import EncoderCore.ObjectEncoder;
import EncoderCore.ObjectEncoderContext;
import android.support.v4.media.CastCheck;

/**
 * Singleton encoder for an initialization record with five tagged fields. Two of them,
 * totalInitializationMs and loggingInitializationMs, are named as millisecond durations.
 */
final class InitializationLogEncoder implements ObjectEncoder {
  static final InitializationLogEncoder INSTANCE = new InitializationLogEncoder();
  private static final FieldDescriptor detectorOptionsField;
  private static final FieldDescriptor errorCodeField;
  private static final FieldDescriptor totalInitializationMsField;
  private static final FieldDescriptor loggingInitializationMsField;
  private static final FieldDescriptor otherErrorsField;

  static {
    FieldDescriptor.Builder detectorOptionsBuilder = FieldDescriptor.builder("detectorOptions");
    ProtoTagBuilder detectorOptionsTag = new ProtoTagBuilder();
    detectorOptionsTag.setTag(1);
    detectorOptionsField = detectorOptionsBuilder.withProperty(detectorOptionsTag.build()).build();
    FieldDescriptor.Builder errorCodeBuilder = FieldDescriptor.builder("errorCode");
    ProtoTagBuilder errorCodeTag = new ProtoTagBuilder();
    errorCodeTag.setTag(2);
    errorCodeField = errorCodeBuilder.withProperty(errorCodeTag.build()).build();
    FieldDescriptor.Builder totalInitializationMsBuilder = FieldDescriptor.builder("totalInitializationMs");
    ProtoTagBuilder totalInitializationMsTag = new ProtoTagBuilder();
    totalInitializationMsTag.setTag(3);
    totalInitializationMsField = totalInitializationMsBuilder.withProperty(totalInitializationMsTag.build()).build();
    FieldDescriptor.Builder loggingInitializationMsBuilder = FieldDescriptor.builder("loggingInitializationMs");
    ProtoTagBuilder loggingInitializationMsTag = new ProtoTagBuilder();
    loggingInitializationMsTag.setTag(4);
    loggingInitializationMsField = loggingInitializationMsBuilder.withProperty(loggingInitializationMsTag.build()).build();
    FieldDescriptor.Builder otherErrorsBuilder = FieldDescriptor.builder("otherErrors");
    ProtoTagBuilder otherErrorsTag = new ProtoTagBuilder();
    // otherErrors takes tag 5, the highest tag in use, so any field added later should take a
    // number not already used here, such as 6.
    otherErrorsTag.setTag(5);
    otherErrorsField = otherErrorsBuilder.withProperty(otherErrorsTag.build()).build();
  }

  private InitializationLogEncoder() {}

  @Override
  public final void encode(Object value, Object context) {
    CastCheck.check(value);
    // This cast throws ClassCastException for any other context type.
    ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) context;
    // always fails; no fields are written
    throw null;
  }
}
