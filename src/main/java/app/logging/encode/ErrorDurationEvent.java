/*
 * Defines a two-field protobuf message layout, errorCode as tag 1 and durationMs as tag 2, for a
 * stateless ObjectEncoder singleton. The static block builds both descriptors in sequence when the
 * class loads, after INSTANCE exists.
 */
package app.logging.encode;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;

final class ErrorDurationEvent implements ObjectEncoder {
  /**
   * This is the only instance, and it is created before the descriptors below are assigned.
   */
  static final ErrorDurationEvent INSTANCE = new ErrorDurationEvent();
  private static final FieldDescriptor errorCodeDescriptor;
  private static final FieldDescriptor durationMsDescriptor;

  private ErrorDurationEvent() {}

  @Override
  public final void encode(Object object, Object context) {
    android.support.v4.media.UncreatedTypeCast.check(object);
    ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) context;
    throw null;
  }

  static {
    FieldDescriptor.Builder FieldDescriptorBuilder = FieldDescriptor.builder("errorCode");
    AtProtobuf FieldAttributesBuilder = new AtProtobuf();
    // Each field gets its own AtProtobuf builder so that its tag cannot leak into the next field's
    // property.
    FieldAttributesBuilder.tag(1);
    errorCodeDescriptor = FieldDescriptorBuilder.withProperty(FieldAttributesBuilder.build()).build();
    FieldDescriptor.Builder FieldDescriptorBuilder2 = FieldDescriptor.builder("durationMs");
    AtProtobuf FieldAttributesBuilder2 = new AtProtobuf();
    // Tag 2 must differ from errorCode's tag 1; two equal tags would give both fields the same
    // wire number.
    FieldAttributesBuilder2.tag(2);
    durationMsDescriptor =
        FieldDescriptorBuilder2.withProperty(FieldAttributesBuilder2.build()).build();
  }
}
