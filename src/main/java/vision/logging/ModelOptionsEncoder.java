package vision.logging;

import encoders.FieldDescriptor;
import encoders.FieldDescriptor.FieldDescriptorBuilder;
import encoders.ObjectEncoder;
import encoders.ObjectEncoderContext;

/**
 * Encoder for a record with five fields: remoteModelOptions, localModelOptions, errorCodes,
 * modelInitializationMs and isNnApiEnabled. The private constructor leaves INSTANCE as the only
 * instance.
 */
final class ModelOptionsEncoder implements ObjectEncoder {
  /**
   * Every descriptor is static final and there is no per-instance state, so one shared instance is
   * enough.
   */
  static final ModelOptionsEncoder INSTANCE = new ModelOptionsEncoder();

  private ModelOptionsEncoder() {}

  private static final FieldDescriptor remoteModelOptionsDescriptor;

  private static final FieldDescriptor localModelOptionsDescriptor;

  private static final FieldDescriptor errorCodesDescriptor;

  private static final FieldDescriptor modelInitializationMsDescriptor;

  private static final FieldDescriptor isNnApiEnabledDescriptor;

  static {
    // The tags run 1 to 5 in declaration order, with no gaps and no repeats. A new field needs an
    // unused number, for example 6.
    FieldDescriptorBuilder remoteModelOptionsBuilder =
        FieldDescriptor.builder("remoteModelOptions");
    FieldTag remoteModelOptionsTag = new FieldTag();
    remoteModelOptionsTag.tag(1);
    remoteModelOptionsDescriptor =
        remoteModelOptionsBuilder.withOptions(remoteModelOptionsTag.build()).build();

    FieldDescriptorBuilder localModelOptionsBuilder =
        FieldDescriptor.builder("localModelOptions");
    FieldTag localModelOptionsTag = new FieldTag();
    localModelOptionsTag.tag(2);
    localModelOptionsDescriptor =
        localModelOptionsBuilder.withOptions(localModelOptionsTag.build()).build();

    // The field is named errorCodes in the plural here, unlike the singular errorCode in the other
    // encoders. Match this exact name when pairing it with a value.
    FieldDescriptorBuilder errorCodesBuilder = FieldDescriptor.builder("errorCodes");
    FieldTag errorCodesTag = new FieldTag();
    errorCodesTag.tag(3);
    errorCodesDescriptor = errorCodesBuilder.withOptions(errorCodesTag.build()).build();

    FieldDescriptorBuilder modelInitializationMsBuilder =
        FieldDescriptor.builder("modelInitializationMs");
    FieldTag modelInitializationMsTag = new FieldTag();
    modelInitializationMsTag.tag(4);
    modelInitializationMsDescriptor =
        modelInitializationMsBuilder.withOptions(modelInitializationMsTag.build()).build();

    FieldDescriptorBuilder isNnApiEnabledBuilder = FieldDescriptor.builder("isNnApiEnabled");
    FieldTag isNnApiEnabledTag = new FieldTag();
    isNnApiEnabledTag.tag(5);
    isNnApiEnabledDescriptor = isNnApiEnabledBuilder.withOptions(isNnApiEnabledTag.build()).build();
  }

  @Override
  public final void encode(Object source, Object t0) {
    android.support.v4.media.OooO00o_2.OooO00o(source);
    ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) t0;
    // The encoded type is not available here, so encoding always fails.
    throw null;
  }
}
