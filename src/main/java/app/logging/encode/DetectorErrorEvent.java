/*
 * Defines a two-field protobuf message layout for a single shared ObjectEncoder. The static
 * initializer builds one FieldDescriptor per field, pairing a field name with an AtProtobuf tag:
 * detectorOptions gets tag 1 and errorCode gets tag 2.
 */
package app.logging.encode;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;

final class DetectorErrorEvent implements ObjectEncoder {
  /**
   * Stateless shared instance, and the private constructor keeps it the only one. It is created
   * before the static block runs, so the constructor must not read the descriptors, which are
   * still null at that point.
   */
  static final DetectorErrorEvent INSTANCE = new DetectorErrorEvent();
  private static final FieldDescriptor detectorOptionsDescriptor;
  private static final FieldDescriptor errorCodeDescriptor;

  private DetectorErrorEvent() {}

  @Override
  public final void encode(Object obj, Object obj2) {
    android.support.v4.media.UncreatedTypeCast.check(obj);
    ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) obj2;
    throw null;
  }

  static {
    FieldDescriptor.Builder FieldDescriptorBuilder =
        FieldDescriptor.builder("detectorOptions");
    AtProtobuf FieldAttributesBuilder = new AtProtobuf();
    // The tag is the protobuf field number written on the wire, and it must stay unique within
    // this message.
    FieldAttributesBuilder.tag(1);
    detectorOptionsDescriptor =
        FieldDescriptorBuilder.withProperty(FieldAttributesBuilder.build()).build();
    FieldDescriptor.Builder FieldDescriptorBuilder2 = FieldDescriptor.builder("errorCode");
    AtProtobuf FieldAttributesBuilder2 = new AtProtobuf();
    // Tag 2 with a length-delimited value would give a key of (2 << 3) | 2 = 18, so changing this
    // number changes the bytes.
    FieldAttributesBuilder2.tag(2);
    errorCodeDescriptor = FieldDescriptorBuilder2.withProperty(FieldAttributesBuilder2.build()).build();
  }
}
