package telemetry.encoders;

import encoding.FieldDescriptor;
import encoding.ObjectEncoder;
import encoding.ObjectEncoderContext;

/**
 * Encoder for five fields with tags 1 to 5. The tags follow declaration order, and each tag is
 * unique within this class.
 */
final class ModelInitializationEncoder implements ObjectEncoder {
  /**
   * This is the shared instance. The private constructor prevents any other.
   */
  static final ModelInitializationEncoder INSTANCE = new ModelInitializationEncoder();
  private static final FieldDescriptor remoteModelOptionsDescriptor;
  private static final FieldDescriptor localModelOptionsDescriptor;
  private static final FieldDescriptor errorCodesDescriptor;
  private static final FieldDescriptor modelInitializationMsDescriptor;
  private static final FieldDescriptor isNnApiEnabledDescriptor;

  static {
    FieldDescriptor.Builder remoteModelOptionsBuilder = FieldDescriptor.builder("remoteModelOptions");
    FieldTagBuilder remoteModelOptionsTag = new FieldTagBuilder();
    remoteModelOptionsTag.tag(1);
    remoteModelOptionsDescriptor = remoteModelOptionsBuilder.withProperty(remoteModelOptionsTag.build()).build();
    FieldDescriptor.Builder localModelOptionsBuilder = FieldDescriptor.builder("localModelOptions");
    FieldTagBuilder localModelOptionsTag = new FieldTagBuilder();
    localModelOptionsTag.tag(2);
    localModelOptionsDescriptor = localModelOptionsBuilder.withProperty(localModelOptionsTag.build()).build();
    FieldDescriptor.Builder errorCodesBuilder = FieldDescriptor.builder("errorCodes");
    FieldTagBuilder errorCodesTag = new FieldTagBuilder();
    errorCodesTag.tag(3);
    errorCodesDescriptor = errorCodesBuilder.withProperty(errorCodesTag.build()).build();
    FieldDescriptor.Builder modelInitializationMsBuilder = FieldDescriptor.builder("modelInitializationMs");
    FieldTagBuilder modelInitializationMsTag = new FieldTagBuilder();
    modelInitializationMsTag.tag(4);
    modelInitializationMsDescriptor = modelInitializationMsBuilder.withProperty(modelInitializationMsTag.build()).build();
    FieldDescriptor.Builder isNnApiEnabledBuilder = FieldDescriptor.builder("isNnApiEnabled");
    FieldTagBuilder isNnApiEnabledTag = new FieldTagBuilder();
    isNnApiEnabledTag.tag(5);
    isNnApiEnabledDescriptor = isNnApiEnabledBuilder.withProperty(isNnApiEnabledTag.build()).build();
  }

  private ModelInitializationEncoder() {
  }

  @Override
  public final void encode(Object value, Object encoderContext) {
    android.support.v4.media.OooO00o_2.OooO00o(value);
    ObjectEncoderContext context = (ObjectEncoderContext) encoderContext;
    throw null;
  }
}
