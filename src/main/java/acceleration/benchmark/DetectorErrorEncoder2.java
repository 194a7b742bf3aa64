/*
 * Declares a singleton Firebase ObjectEncoder with two protobuf field descriptors, detectorOptions
 * at tag 1 and errorCode at tag 2. Both are built once, when the class initializes.
 */
package acceleration.benchmark;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;

final class DetectorErrorEncoder2 implements ObjectEncoder {
  /**
   * This is the only instance, since the constructor is private. It is created before the
   * descriptor fields are filled in.
   */
  static final DetectorErrorEncoder2 INSTANCE = new DetectorErrorEncoder2();
  private static final FieldDescriptor detectorOptionsField;
  private static final FieldDescriptor errorCodeField;

  static {
    // Tags follow declaration order and must stay distinct within this message, because the proto
    // encoder keys fields on them.
    FieldDescriptor.Builder detectorOptionsBuilder = FieldDescriptor.builder("detectorOptions");
    AtProtobuf detectorOptionsTag = AtProtobuf.builder();
    detectorOptionsTag.tag(1);
    detectorOptionsField = detectorOptionsBuilder.withProperty(detectorOptionsTag.build()).build();
    FieldDescriptor.Builder errorCodeBuilder = FieldDescriptor.builder("errorCode");
    AtProtobuf errorCodeTag = AtProtobuf.builder();
    errorCodeTag.tag(2);
    errorCodeField = errorCodeBuilder.withProperty(errorCodeTag.build()).build();
  }

  private DetectorErrorEncoder2() {}

  @Override
  public final void encode(Object value, Object context) {
    android.support.v4.media.UncreatedTypeCast.check(value);
    // A context of any other type throws ClassCastException here.
    ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) context;
    // always fails; no fields are written
    throw null;
  }
}
