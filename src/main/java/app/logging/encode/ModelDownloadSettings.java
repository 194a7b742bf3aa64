/*
 * Defines a four-field protobuf message layout for a singleton ObjectEncoder: modelInfo as tag 1,
 * initialDownloadConditions as 2, updateDownloadConditions as 3 and isModelUpdateEnabled as 4. The
 * static block builds each descriptor from its name and a tagged AtProtobuf property, running once
 * at class load after INSTANCE is created.
 */
package app.logging.encode;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;

final class ModelDownloadSettings implements ObjectEncoder {
  /**
   * Only instance; the constructor is private, and the constructor must not read the descriptors,
   * which are null while it runs.
   */
  static final ModelDownloadSettings INSTANCE = new ModelDownloadSettings();
  private static final FieldDescriptor modelInfoDescriptor;
  private static final FieldDescriptor initialDownloadConditionsDescriptor;
  private static final FieldDescriptor updateDownloadConditionsDescriptor;
  private static final FieldDescriptor isModelUpdateEnabledDescriptor;

  private ModelDownloadSettings() {}

  @Override
  public final void encode(Object obj, Object obj2) {
    android.support.v4.media.UncreatedTypeCast.check(obj);
    ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) obj2;
    throw null;
  }

  static {
    FieldDescriptor.Builder FieldDescriptorBuilder = FieldDescriptor.builder("modelInfo");
    AtProtobuf FieldAttributesBuilder = new AtProtobuf();
    // The tag has to be set on the attribute builder before build() is called, so that the
    // property carries tag 1.
    FieldAttributesBuilder.tag(1);
    modelInfoDescriptor = FieldDescriptorBuilder.withProperty(FieldAttributesBuilder.build()).build();
    FieldDescriptor.Builder FieldDescriptorBuilder2 = FieldDescriptor.builder("initialDownloadConditions");
    AtProtobuf FieldAttributesBuilder2 = new AtProtobuf();
    // The two download-condition fields differ only by tag, 2 versus 3, so swapping those numbers
    // would swap their meaning on the wire.
    FieldAttributesBuilder2.tag(2);
    initialDownloadConditionsDescriptor = FieldDescriptorBuilder2.withProperty(FieldAttributesBuilder2.build()).build();
    FieldDescriptor.Builder FieldDescriptorBuilder3 = FieldDescriptor.builder("updateDownloadConditions");
    AtProtobuf FieldAttributesBuilder3 = new AtProtobuf();
    FieldAttributesBuilder3.tag(3);
    updateDownloadConditionsDescriptor = FieldDescriptorBuilder3.withProperty(FieldAttributesBuilder3.build()).build();
    FieldDescriptor.Builder FieldDescriptorBuilder4 = FieldDescriptor.builder("isModelUpdateEnabled");
    AtProtobuf FieldAttributesBuilder4 = new AtProtobuf();
    // A boolean written as a varint under tag 4 would be keyed (4 << 3) | 0 = 32.
    FieldAttributesBuilder4.tag(4);
    isModelUpdateEnabledDescriptor = FieldDescriptorBuilder4.withProperty(FieldAttributesBuilder4.build()).build();
  }
}
