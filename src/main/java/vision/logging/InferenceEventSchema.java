/*
 * Describes a five-field protobuf message and exposes one shared encoder instance for it. The
 * fields are tagged 1 to 5 in declaration order, from inferenceCommonLogEvent through
 * modelInitializationMs, and all five descriptors are built once in the static initializer. encode
 * receives the value and a context passed as Object, which it casts to ObjectEncoderContext.
 */
package vision.logging;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;

final class InferenceEventSchema implements ObjectEncoder {
  /**
   * INSTANCE is initialized ahead of the static block, so its constructor must not depend on any
   * descriptor, which is still null at that time.
   */
  static final InferenceEventSchema INSTANCE = new InferenceEventSchema();
  private static final FieldDescriptor inferenceCommonLogEvent;
  private static final FieldDescriptor options;
  private static final FieldDescriptor inputsFormats;
  private static final FieldDescriptor outputFormats;
  private static final FieldDescriptor modelInitializationMs;

  static {
    // Every field repeats the same build steps. Keeping tags consecutive from 1 is a convention
    // here; protobuf only requires each number to be positive and unique within the message.
    final FieldDescriptor.Builder inferenceCommonLogEventBuilder =
        FieldDescriptor.builder("inferenceCommonLogEvent");
    final AtProtobuf inferenceCommonLogEventTagBuilder = AtProtobuf.builder();
    inferenceCommonLogEventTagBuilder.tag(1);
    inferenceCommonLogEvent =
        inferenceCommonLogEventBuilder.withProperty(inferenceCommonLogEventTagBuilder.build()).build();
    final FieldDescriptor.Builder optionsBuilder =
        FieldDescriptor.builder("options");
    final AtProtobuf optionsTagBuilder = AtProtobuf.builder();
    optionsTagBuilder.tag(2);
    options = optionsBuilder.withProperty(optionsTagBuilder.build()).build();
    final FieldDescriptor.Builder inputsFormatsBuilder =
        FieldDescriptor.builder("inputsFormats");
    final AtProtobuf inputsFormatsTagBuilder = AtProtobuf.builder();
    inputsFormatsTagBuilder.tag(3);
    inputsFormats = inputsFormatsBuilder.withProperty(inputsFormatsTagBuilder.build()).build();
    final FieldDescriptor.Builder outputFormatsBuilder =
        FieldDescriptor.builder("outputFormats");
    final AtProtobuf outputFormatsTagBuilder = AtProtobuf.builder();
    outputFormatsTagBuilder.tag(4);
    outputFormats = outputFormatsBuilder.withProperty(outputFormatsTagBuilder.build()).build();
    final FieldDescriptor.Builder modelInitializationMsBuilder =
        FieldDescriptor.builder("modelInitializationMs");
    final AtProtobuf modelInitializationMsTagBuilder = AtProtobuf.builder();
    modelInitializationMsTagBuilder.tag(5);
    // Tag 5 as a varint key is (5 << 3) | 0 = 40, which still fits in one byte.
    modelInitializationMs =
        modelInitializationMsBuilder.withProperty(modelInitializationMsTagBuilder.build()).build();
  }

  private InferenceEventSchema() {}

  @Override
  public final void encode(java.lang.Object obj, java.lang.Object objectEncoderContext) {
    android.support.v4.media.UncreatedTypeCast.check(obj);
    // The cast fails with ClassCastException for a context of another type.
    final ObjectEncoderContext objectEncoderContext2 = (ObjectEncoderContext) objectEncoderContext;
    // Always fails with a NullPointerException.
    throw null;
  }
}
