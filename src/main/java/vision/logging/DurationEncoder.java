/*
 * Shared ObjectEncoder instance with two protobuf field descriptors, errorCode as field 1 and
 * durationMs as field 2, created once when the class initializes.
 */
package vision.logging;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;

final class DurationEncoder implements ObjectEncoder {
  static final DurationEncoder INSTANCE = new DurationEncoder();

  private DurationEncoder() {}

  private static final FieldDescriptor errorCodeDescriptor;

  private static final FieldDescriptor durationMsDescriptor;

  static {
    FieldDescriptor.Builder errorCodeBuilder = FieldDescriptor.builder("errorCode");
    AtProtobuf errorCodeTag = AtProtobuf.builder();
    // Under protobuf wire rules a field key is the tag shifted left by three bits plus the wire
    // type, so a varint value in field 1 would start with key (1 << 3) | 0 = 8.
    errorCodeTag.tag(1);
    errorCodeDescriptor = errorCodeBuilder.withProperty(errorCodeTag.build()).build();

    FieldDescriptor.Builder durationMsBuilder = FieldDescriptor.builder("durationMs");
    AtProtobuf durationMsTag = AtProtobuf.builder();
    durationMsTag.tag(2);
    durationMsDescriptor = durationMsBuilder.withProperty(durationMsTag.build()).build();
  }

  @Override
  public final void encode(Object source, Object context) {
    android.support.v4.media.UncreatedTypeCast.check(source);
    ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) context;
    // The encoded type is not available here, so encoding always fails.
    throw null;
  }
}
