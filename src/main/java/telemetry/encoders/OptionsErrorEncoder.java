/*
 * Describes a two-field record for protobuf encoding and shares it through one INSTANCE behind a
 * private constructor, with both descriptors built once when the class initializes.
 */
package telemetry.encoders;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;

/**
 * ObjectEncoder for a two-field record: "options" with tag 1 and "errorCode" with tag 2.
 */
final class OptionsErrorEncoder implements ObjectEncoder {
  static final OptionsErrorEncoder INSTANCE = new OptionsErrorEncoder();
  private static final FieldDescriptor optionsDescriptor;
  private static final FieldDescriptor errorCodeDescriptor;

  static {
    FieldDescriptor.Builder optionsBuilder = FieldDescriptor.builder("options");
    AtProtobuf optionsTag = new AtProtobuf();
    optionsTag.tag(1);
    optionsDescriptor = optionsBuilder.withProperty(optionsTag.build()).build();
    // OptionsErrorCodeEncoder binds this same name to tag 1 rather than 2, so the same tag number
    // carries a different field depending on which encoder wrote the bytes.
    FieldDescriptor.Builder errorCodeBuilder = FieldDescriptor.builder("errorCode");
    AtProtobuf errorCodeTag = new AtProtobuf();
    errorCodeTag.tag(2);
    errorCodeDescriptor = errorCodeBuilder.withProperty(errorCodeTag.build()).build();
  }

  private OptionsErrorEncoder() {
  }

  @Override
  public final void encode(Object value, Object encoderContext) {
    android.support.v4.media.UncreatedTypeCast.check(value);
    ObjectEncoderContext context = (ObjectEncoderContext) encoderContext;
    throw null;
  }
}
