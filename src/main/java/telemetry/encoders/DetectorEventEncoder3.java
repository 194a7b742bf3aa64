/*
 * Singleton object encoder for a record with four fields, errorCode, isColdCall, imageInfo and
 * detectorOptions, whose field descriptors are built once in a static initializer. Each descriptor
 * pairs the field name with a protobuf tag annotation, and the encoder is reached only through
 * INSTANCE because the constructor is private.
 */
package telemetry.encoders;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;

/**
 * ObjectEncoder declaring the errorCode, isColdCall, imageInfo and detectorOptions fields.
 */
final class DetectorEventEncoder3 implements ObjectEncoder {
  /**
   * Shared instance; the private constructor means no other instance can be created.
   */
  static final DetectorEventEncoder3 INSTANCE = new DetectorEventEncoder3();
  private static final FieldDescriptor errorCodeDescriptor;
  private static final FieldDescriptor isColdCallDescriptor;
  private static final FieldDescriptor imageInfoDescriptor;
  private static final FieldDescriptor detectorOptionsDescriptor;

  static {
    // Tags run 1 to 4 in declaration order and are the protobuf field numbers on the wire, so
    // changing one breaks compatibility with data encoded earlier.
    FieldDescriptor.Builder errorCodeBuilder = FieldDescriptor.builder("errorCode");
    AtProtobuf errorCodeTag = new AtProtobuf();
    errorCodeTag.tag(1);
    errorCodeDescriptor = errorCodeBuilder.withProperty(errorCodeTag.build()).build();
    FieldDescriptor.Builder isColdCallBuilder = FieldDescriptor.builder("isColdCall");
    AtProtobuf isColdCallTag = new AtProtobuf();
    isColdCallTag.tag(2);
    isColdCallDescriptor = isColdCallBuilder.withProperty(isColdCallTag.build()).build();
    FieldDescriptor.Builder imageInfoBuilder = FieldDescriptor.builder("imageInfo");
    AtProtobuf imageInfoTag = new AtProtobuf();
    imageInfoTag.tag(3);
    imageInfoDescriptor = imageInfoBuilder.withProperty(imageInfoTag.build()).build();
    FieldDescriptor.Builder detectorOptionsBuilder = FieldDescriptor.builder("detectorOptions");
    AtProtobuf detectorOptionsTag = new AtProtobuf();
    detectorOptionsTag.tag(4);
    detectorOptionsDescriptor = detectorOptionsBuilder.withProperty(detectorOptionsTag.build()).build();
  }

  private DetectorEventEncoder3() {
  }

  @Override
  public final void encode(Object value, Object objectEncoderContext) {
    android.support.v4.media.UncreatedTypeCast.check(value);
    ObjectEncoderContext context = (ObjectEncoderContext) objectEncoderContext;
    throw null;
  }
}
