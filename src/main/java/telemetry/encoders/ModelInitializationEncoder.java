/*
 * Describes a five-field model-initialization record for protobuf encoding, exposed through one
 * shared INSTANCE whose private constructor allows no other. All five descriptors are built once
 * in the static block on first class initialization, each from a named builder and an AtProtobuf
 * tag, and they stay fixed for the life of the class. The order of the statements in that block
 * has no effect on the tags, because each tag is set explicitly.
 */
package telemetry.encoders;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;

/**
 * ObjectEncoder for five fields with tags 1 to 5. The tags follow declaration order, and each tag is
 * unique within this class.
 */
final class ModelInitializationEncoder implements ObjectEncoder {
  static final ModelInitializationEncoder INSTANCE = new ModelInitializationEncoder();
  private static final FieldDescriptor remoteModelOptionsDescriptor;
  private static final FieldDescriptor localModelOptionsDescriptor;
  private static final FieldDescriptor errorCodesDescriptor;
  private static final FieldDescriptor modelInitializationMsDescriptor;
  private static final FieldDescriptor isNnApiEnabledDescriptor;

  static {
    FieldDescriptor.Builder remoteModelOptionsBuilder = FieldDescriptor.builder("remoteModelOptions");
    AtProtobuf remoteModelOptionsTag = new AtProtobuf();
    remoteModelOptionsTag.tag(1);
    remoteModelOptionsDescriptor = remoteModelOptionsBuilder.withProperty(remoteModelOptionsTag.build()).build();
    FieldDescriptor.Builder localModelOptionsBuilder = FieldDescriptor.builder("localModelOptions");
    AtProtobuf localModelOptionsTag = new AtProtobuf();
    localModelOptionsTag.tag(2);
    localModelOptionsDescriptor = localModelOptionsBuilder.withProperty(localModelOptionsTag.build()).build();
    // The plural "errorCodes" is used here, while other encoders in this package use the singular
    // "errorCode"; the two names are distinct fields, not aliases.
    FieldDescriptor.Builder errorCodesBuilder = FieldDescriptor.builder("errorCodes");
    AtProtobuf errorCodesTag = new AtProtobuf();
    errorCodesTag.tag(3);
    errorCodesDescriptor = errorCodesBuilder.withProperty(errorCodesTag.build()).build();
    FieldDescriptor.Builder modelInitializationMsBuilder = FieldDescriptor.builder("modelInitializationMs");
    AtProtobuf modelInitializationMsTag = new AtProtobuf();
    modelInitializationMsTag.tag(4);
    modelInitializationMsDescriptor = modelInitializationMsBuilder.withProperty(modelInitializationMsTag.build()).build();
    FieldDescriptor.Builder isNnApiEnabledBuilder = FieldDescriptor.builder("isNnApiEnabled");
    AtProtobuf isNnApiEnabledTag = new AtProtobuf();
    // Tag 5 is the highest in use, so a new field would take 6; reusing any of 1 to 5 would write
    // two fields under one protobuf number.
    isNnApiEnabledTag.tag(5);
    isNnApiEnabledDescriptor = isNnApiEnabledBuilder.withProperty(isNnApiEnabledTag.build()).build();
  }

  private ModelInitializationEncoder() {
  }

  @Override
  public final void encode(Object value, Object encoderContext) {
    android.support.v4.media.UncreatedTypeCast.check(value);
    ObjectEncoderContext context = (ObjectEncoderContext) encoderContext;
    throw null;
  }
}
