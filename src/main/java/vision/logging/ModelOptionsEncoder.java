/*
 * Shared ObjectEncoder instance declaring five protobuf field descriptors: remoteModelOptions,
 * localModelOptions, errorCodes, modelInitializationMs and isNnApiEnabled, tagged 1 through 5 in
 * declaration order. Each one comes from a FieldDescriptor builder carrying an AtProtobuf
 * annotation and is created once, when the class first initializes. The Firebase encoders runtime
 * calls encode with the value and an encoder context.
 */
package vision.logging;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;

final class ModelOptionsEncoder implements ObjectEncoder {
  /**
   * Assigned before the static block runs, since static initialization follows source order, so
   * the constructor sees every descriptor as null.
   */
  static final ModelOptionsEncoder INSTANCE = new ModelOptionsEncoder();

  private ModelOptionsEncoder() {}

  private static final FieldDescriptor remoteModelOptionsDescriptor;

  private static final FieldDescriptor localModelOptionsDescriptor;

  private static final FieldDescriptor errorCodesDescriptor;

  private static final FieldDescriptor modelInitializationMsDescriptor;

  private static final FieldDescriptor isNnApiEnabledDescriptor;

  static {
    FieldDescriptor.Builder remoteModelOptionsBuilder =
        FieldDescriptor.builder("remoteModelOptions");
    AtProtobuf remoteModelOptionsTag = AtProtobuf.builder();
    remoteModelOptionsTag.tag(1);
    remoteModelOptionsDescriptor =
        remoteModelOptionsBuilder.withProperty(remoteModelOptionsTag.build()).build();

    FieldDescriptor.Builder localModelOptionsBuilder =
        FieldDescriptor.builder("localModelOptions");
    AtProtobuf localModelOptionsTag = AtProtobuf.builder();
    localModelOptionsTag.tag(2);
    localModelOptionsDescriptor =
        localModelOptionsBuilder.withProperty(localModelOptionsTag.build()).build();

    FieldDescriptor.Builder errorCodesBuilder = FieldDescriptor.builder("errorCodes");
    AtProtobuf errorCodesTag = AtProtobuf.builder();
    errorCodesTag.tag(3);
    // In protobuf a repeated field keeps one tag for all its elements, so a list written here
    // would repeat key 3 for each element rather than take new numbers.
    errorCodesDescriptor = errorCodesBuilder.withProperty(errorCodesTag.build()).build();

    FieldDescriptor.Builder modelInitializationMsBuilder =
        FieldDescriptor.builder("modelInitializationMs");
    AtProtobuf modelInitializationMsTag = AtProtobuf.builder();
    modelInitializationMsTag.tag(4);
    modelInitializationMsDescriptor =
        modelInitializationMsBuilder.withProperty(modelInitializationMsTag.build()).build();

    FieldDescriptor.Builder isNnApiEnabledBuilder = FieldDescriptor.builder("isNnApiEnabled");
    AtProtobuf isNnApiEnabledTag = AtProtobuf.builder();
    isNnApiEnabledTag.tag(5);
    // The five tags fill 1 to 5 with no gaps; any field added later needs 6 or higher so the
    // existing numbers keep their meaning.
    isNnApiEnabledDescriptor = isNnApiEnabledBuilder.withProperty(isNnApiEnabledTag.build()).build();
  }

  @Override
  public final void encode(Object source, Object context) {
    android.support.v4.media.UncreatedTypeCast.check(source);
    ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) context;
    // The encoded type is not available here, so encoding always fails.
    throw null;
  }
}
