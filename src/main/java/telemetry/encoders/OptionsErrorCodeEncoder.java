package telemetry.encoders;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;

/**
 * ObjectEncoder for "errorCode" at tag 1 and "options" at tag 2. This is the reverse of the tag order in
 * OptionsErrorEncoder, so the same names map to different tags here.
 */
final class OptionsErrorCodeEncoder implements ObjectEncoder {
  /**
   * This is the shared instance; the constructor is private.
   */
  static final OptionsErrorCodeEncoder INSTANCE = new OptionsErrorCodeEncoder();
  private static final FieldDescriptor errorCodeDescriptor;
  private static final FieldDescriptor optionsDescriptor;

  static {
    FieldDescriptor.Builder errorCodeBuilder = FieldDescriptor.builder("errorCode");
    AtProtobuf errorCodeTag = new AtProtobuf();
    errorCodeTag.tag(1);
    errorCodeDescriptor = errorCodeBuilder.withProperty(errorCodeTag.build()).build();
    FieldDescriptor.Builder optionsBuilder = FieldDescriptor.builder("options");
    AtProtobuf optionsTag = new AtProtobuf();
    optionsTag.tag(2);
    optionsDescriptor = optionsBuilder.withProperty(optionsTag.build()).build();
  }

  private OptionsErrorCodeEncoder() {
  }

  @Override
  public final void encode(Object value, Object encoderContext) {
    android.support.v4.media.UncreatedTypeCast.check(value);
    ObjectEncoderContext context = (ObjectEncoderContext) encoderContext;
    throw null;
  }
}
