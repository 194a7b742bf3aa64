/*
 * Declares a five-field protobuf message for the Firebase encoders library, with errorCode,
 * hasResult, isColdCall, imageInfo and detectorOptions at tags 1 to 5. The static block builds
 * each FieldDescriptor once, at class initialization. A single shared INSTANCE is the encoder
 * callers use, since the constructor is private.
 */
package telemetry.encoders;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;

final class ImageDetectorEncoder implements ObjectEncoder {
  /**
   * Static fields initialize in textual order, so this instance is built while every descriptor is
   * still null. The empty constructor reads none of them.
   */
  static final ImageDetectorEncoder INSTANCE = new ImageDetectorEncoder();
  private static final FieldDescriptor errorCodeDescriptor;
  private static final FieldDescriptor hasResultDescriptor;
  private static final FieldDescriptor isColdCallDescriptor;
  private static final FieldDescriptor imageInfoDescriptor;
  private static final FieldDescriptor detectorOptionsDescriptor;

  static {
    FieldDescriptor.Builder errorCodeBuilder = FieldDescriptor.builder("errorCode");
    AtProtobuf errorCodeTag = new AtProtobuf();
    errorCodeTag.tag(1);
    errorCodeDescriptor = errorCodeBuilder.withProperty(errorCodeTag.build()).build();
    FieldDescriptor.Builder hasResultBuilder = FieldDescriptor.builder("hasResult");
    // hasResult takes tag 2, which moves the later fields up by one. For example, isColdCall is
    // tag 3 here but tag 2 in ColdCallDetectorEncoder, so the two layouts are not interchangeable.
    AtProtobuf hasResultTag = new AtProtobuf();
    hasResultTag.tag(2);
    hasResultDescriptor = hasResultBuilder.withProperty(hasResultTag.build()).build();
    FieldDescriptor.Builder isColdCallBuilder = FieldDescriptor.builder("isColdCall");
    AtProtobuf isColdCallTag = new AtProtobuf();
    isColdCallTag.tag(3);
    isColdCallDescriptor = isColdCallBuilder.withProperty(isColdCallTag.build()).build();
    FieldDescriptor.Builder imageInfoBuilder = FieldDescriptor.builder("imageInfo");
    AtProtobuf imageInfoTag = new AtProtobuf();
    imageInfoTag.tag(4);
    imageInfoDescriptor = imageInfoBuilder.withProperty(imageInfoTag.build()).build();
    FieldDescriptor.Builder detectorOptionsBuilder = FieldDescriptor.builder("detectorOptions");
    AtProtobuf detectorOptionsTag = new AtProtobuf();
    // Tag 5 is the highest used here and still fits in one key byte. Sent length-delimited, it
    // gets the key (5 << 3) | 2 = 42.
    detectorOptionsTag.tag(5);
    detectorOptionsDescriptor = detectorOptionsBuilder.withProperty(detectorOptionsTag.build()).build();
  }

  private ImageDetectorEncoder() {}

  /**
   * Raw ObjectEncoder, so both parameters are Object. A second argument that is not an
   * ObjectEncoderContext throws ClassCastException at the cast.
   */
  @Override
  public final void encode(Object obj, Object objectEncoderContext) {
    android.support.v4.media.UncreatedTypeCast.check(obj);
    ObjectEncoderContext objectEncoderContext2 = (ObjectEncoderContext) objectEncoderContext;
    // This body never completes normally.
    throw null;
  }
}
