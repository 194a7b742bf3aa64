/*
 * Shared ObjectEncoder instance declaring four protobuf field descriptors: modelInfo,
 * initialDownloadConditions, updateDownloadConditions and isModelUpdateEnabled, tagged 1 to 4 in
 * declaration order. The descriptors are built once in the static initializer. The Firebase
 * encoders runtime passes encode the value together with an encoder context.
 */
package vision.logging;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;

final class ModelDownloadEncoder implements ObjectEncoder {
  /**
   * Constructed before the descriptors are assigned, because Java runs static initializers in
   * source order, so the constructor must not touch them.
   */
  static final ModelDownloadEncoder INSTANCE = new ModelDownloadEncoder();

  private ModelDownloadEncoder() {}

  private static final FieldDescriptor modelInfoDescriptor;

  private static final FieldDescriptor initialDownloadConditionsDescriptor;

  private static final FieldDescriptor updateDownloadConditionsDescriptor;

  private static final FieldDescriptor isModelUpdateEnabledDescriptor;

  static {
    FieldDescriptor.Builder modelInfoBuilder = FieldDescriptor.builder("modelInfo");
    AtProtobuf modelInfoTag = AtProtobuf.builder();
    modelInfoTag.tag(1);
    modelInfoDescriptor = modelInfoBuilder.withProperty(modelInfoTag.build()).build();

    FieldDescriptor.Builder initialDownloadConditionsBuilder =
        FieldDescriptor.builder("initialDownloadConditions");
    AtProtobuf initialDownloadConditionsTag = AtProtobuf.builder();
    initialDownloadConditionsTag.tag(2);
    initialDownloadConditionsDescriptor =
        initialDownloadConditionsBuilder.withProperty(initialDownloadConditionsTag.build()).build();

    FieldDescriptor.Builder updateDownloadConditionsBuilder =
        FieldDescriptor.builder("updateDownloadConditions");
    AtProtobuf updateDownloadConditionsTag = AtProtobuf.builder();
    updateDownloadConditionsTag.tag(3);
    updateDownloadConditionsDescriptor =
        updateDownloadConditionsBuilder.withProperty(updateDownloadConditionsTag.build()).build();

    FieldDescriptor.Builder isModelUpdateEnabledBuilder =
        FieldDescriptor.builder("isModelUpdateEnabled");
    AtProtobuf isModelUpdateEnabledTag = AtProtobuf.builder();
    // If this field holds a boolean, protobuf writes it as a varint keyed (4 << 3) | 0 = 32, so
    // true becomes the two bytes 32 and 1.
    isModelUpdateEnabledTag.tag(4);
    isModelUpdateEnabledDescriptor =
        isModelUpdateEnabledBuilder.withProperty(isModelUpdateEnabledTag.build()).build();
  }

  @Override
  public final void encode(Object source, Object context) {
    android.support.v4.media.UncreatedTypeCast.check(source);
    ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) context;
    // The encoded type is not available here, so encoding always fails.
    throw null;
  }
}
