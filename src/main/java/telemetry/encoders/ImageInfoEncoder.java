/*
 * Describes an image record of two fields for protobuf encoding and exposes it through one shared
 * INSTANCE, with both descriptors built once in the static block when the class is first
 * initialized.
 */
package telemetry.encoders;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;

/**
 * ObjectEncoder for two fields: "type" with tag 1 and "dims" with tag 2.
 */
final class ImageInfoEncoder implements ObjectEncoder {
  static final ImageInfoEncoder INSTANCE = new ImageInfoEncoder();
  private static final FieldDescriptor typeDescriptor;
  private static final FieldDescriptor dimsDescriptor;

  static {
    FieldDescriptor.Builder typeBuilder = FieldDescriptor.builder("type");
    AtProtobuf typeTag = new AtProtobuf();
    typeTag.tag(1);
    typeDescriptor = typeBuilder.withProperty(typeTag.build()).build();
    // The tag set here must differ from the one for "type"; two descriptors with the same tag
    // would put both values under one protobuf field number.
    FieldDescriptor.Builder dimsBuilder = FieldDescriptor.builder("dims");
    AtProtobuf dimsTag = new AtProtobuf();
    dimsTag.tag(2);
    dimsDescriptor = dimsBuilder.withProperty(dimsTag.build()).build();
  }

  private ImageInfoEncoder() {
  }

  @Override
  public final void encode(Object value, Object encoderContext) {
    android.support.v4.media.UncreatedTypeCast.check(value);
    ObjectEncoderContext context = (ObjectEncoderContext) encoderContext;
    throw null;
  }
}
