/*
 * Defines a five-field protobuf message layout for a singleton ObjectEncoder: remoteModelOptions
 * as tag 1, localModelOptions as 2, errorCodes as 3, modelInitializationMs as 4 and isNnApiEnabled
 * as 5. The static initializer builds the descriptors in tag order when the class loads.
 */
package app.logging.encode;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;

final class ModelInitEvent implements ObjectEncoder {
  /**
   * Only instance; it is assigned before the static block, so its constructor sees null
   * descriptors.
   */
  static final ModelInitEvent INSTANCE = new ModelInitEvent();
  private static final FieldDescriptor remoteModelOptionsDescriptor;
  private static final FieldDescriptor localModelOptionsDescriptor;
  private static final FieldDescriptor errorCodesDescriptor;
  private static final FieldDescriptor modelInitializationMsDescriptor;
  private static final FieldDescriptor isNnApiEnabledDescriptor;

  private ModelInitEvent() {}

  @Override
  public final void encode(Object obj, Object obj2) {
    android.support.v4.media.UncreatedTypeCast.check(obj);
    ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) obj2;
    throw null;
  }

  static {
    FieldDescriptor.Builder FieldDescriptorBuilder =
        FieldDescriptor.builder("remoteModelOptions");
    AtProtobuf FieldAttributesBuilder = new AtProtobuf();
    // Tag 1 is the field number for remoteModelOptions. A length-delimited value would be keyed (1
    // << 3) | 2 = 10.
    FieldAttributesBuilder.tag(1);
    remoteModelOptionsDescriptor =
        FieldDescriptorBuilder.withProperty(FieldAttributesBuilder.build()).build();
    FieldDescriptor.Builder FieldDescriptorBuilder2 =
        FieldDescriptor.builder("localModelOptions");
    AtProtobuf FieldAttributesBuilder2 = new AtProtobuf();
    // Each descriptor gets a fresh AtProtobuf builder, so the tag set here applies to
    // localModelOptions alone.
    FieldAttributesBuilder2.tag(2);
    localModelOptionsDescriptor =
        FieldDescriptorBuilder2.withProperty(FieldAttributesBuilder2.build()).build();
    FieldDescriptor.Builder FieldDescriptorBuilder3 =
        FieldDescriptor.builder("errorCodes");
    AtProtobuf FieldAttributesBuilder3 = new AtProtobuf();
    // errorCodes is one descriptor with one tag, 3, whatever number of entries its value holds.
    FieldAttributesBuilder3.tag(3);
    errorCodesDescriptor =
        FieldDescriptorBuilder3.withProperty(FieldAttributesBuilder3.build()).build();
    FieldDescriptor.Builder FieldDescriptorBuilder4 =
        FieldDescriptor.builder("modelInitializationMs");
    AtProtobuf FieldAttributesBuilder4 = new AtProtobuf();
    // A varint under tag 4 would be keyed (4 << 3) | 0 = 32.
    FieldAttributesBuilder4.tag(4);
    modelInitializationMsDescriptor =
        FieldDescriptorBuilder4.withProperty(FieldAttributesBuilder4.build()).build();
    FieldDescriptor.Builder FieldDescriptorBuilder5 =
        FieldDescriptor.builder("isNnApiEnabled");
    AtProtobuf FieldAttributesBuilder5 = new AtProtobuf();
    // Tag 5 is the highest number here, so a new field must use 6 or above to keep numbers unique.
    FieldAttributesBuilder5.tag(5);
    isNnApiEnabledDescriptor =
        FieldDescriptorBuilder5.withProperty(FieldAttributesBuilder5.build()).build();
  }
}
