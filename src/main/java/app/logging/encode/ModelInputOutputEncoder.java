/*
 * Holds a singleton ObjectEncoder that builds five protobuf field descriptors when the class
 * loads: inferenceCommonLogEvent, options, inputsFormats, outputFormats and modelInitializationMs,
 * numbered 1 to 5 in declaration order. encode sends the value through UncreatedTypeCast.check and
 * then casts the context argument to ObjectEncoderContext. All fields are static final and no
 * per-call state exists, so callers reuse INSTANCE directly.
 */
package app.logging.encode;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;
import android.support.v4.media.UncreatedTypeCast;

final class ModelInputOutputEncoder implements ObjectEncoder {
  /**
   * Constructed before the static block assigns the five descriptors. That is safe here because
   * the private constructor reads none of them.
   */
  static final ModelInputOutputEncoder INSTANCE = new ModelInputOutputEncoder();

  private static final FieldDescriptor inferenceCommonLogEventDescriptor;

  private static final FieldDescriptor optionsDescriptor;

  private static final FieldDescriptor inputsFormatsDescriptor;

  private static final FieldDescriptor outputFormatsDescriptor;

  private static final FieldDescriptor modelInitializationMsDescriptor;

  static {
    FieldDescriptor.Builder inferenceCommonLogEventBuilder =
        FieldDescriptor.builder("inferenceCommonLogEvent");
    AtProtobuf inferenceCommonLogEventProperty = new AtProtobuf();
    // Field number 1. The first two tags match the numbering of inferenceCommonLogEvent and
    // options in the other encoders of this package.
    inferenceCommonLogEventProperty.tag(1);
    inferenceCommonLogEventDescriptor =
        inferenceCommonLogEventBuilder.withProperty(inferenceCommonLogEventProperty.build()).build();

    FieldDescriptor.Builder optionsBuilder = FieldDescriptor.builder("options");
    AtProtobuf optionsProperty = new AtProtobuf();
    optionsProperty.tag(2);
    optionsDescriptor = optionsBuilder.withProperty(optionsProperty.build()).build();

    FieldDescriptor.Builder inputsFormatsBuilder = FieldDescriptor.builder("inputsFormats");
    AtProtobuf inputsFormatsProperty = new AtProtobuf();
    // inputsFormats takes tag 3 and outputFormats takes tag 4. Swapping these numbers would swap
    // the two fields on the wire.
    inputsFormatsProperty.tag(3);
    inputsFormatsDescriptor = inputsFormatsBuilder.withProperty(inputsFormatsProperty.build()).build();

    FieldDescriptor.Builder outputFormatsBuilder = FieldDescriptor.builder("outputFormats");
    AtProtobuf outputFormatsProperty = new AtProtobuf();
    outputFormatsProperty.tag(4);
    outputFormatsDescriptor = outputFormatsBuilder.withProperty(outputFormatsProperty.build()).build();

    FieldDescriptor.Builder modelInitializationMsBuilder =
        FieldDescriptor.builder("modelInitializationMs");
    AtProtobuf modelInitializationMsProperty = new AtProtobuf();
    // Tag 5 is the highest number here, so a new field needs 6 or above to avoid colliding with an
    // existing one.
    modelInitializationMsProperty.tag(5);
    modelInitializationMsDescriptor =
        modelInitializationMsBuilder.withProperty(modelInitializationMsProperty.build()).build();
  }

  private ModelInputOutputEncoder() {}

  @Override
  public void encode(Object obj, Object ctx) {
    UncreatedTypeCast.check(obj);
    // ClassCastException is thrown here for a context of any other type.
    ObjectEncoderContext encoderContext = (ObjectEncoderContext) ctx;
    // Always ends in a NullPointerException.
    throw null;
  }
}
