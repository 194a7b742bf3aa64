package telemetry.encoders;

import encoding.FieldDescriptor;
import encoding.ObjectEncoder;
import encoding.ObjectEncoderContext;

/**
 * Stateless encoder for an image-detector record with five fields, tagged 1 to 5. Only INSTANCE
 * exists.
 */
final class ImageDetectorEncoder implements ObjectEncoder {
  static final ImageDetectorEncoder INSTANCE = new ImageDetectorEncoder();
  private static final FieldDescriptor errorCodeDescriptor;
  private static final FieldDescriptor hasResultDescriptor;
  private static final FieldDescriptor isColdCallDescriptor;
  private static final FieldDescriptor imageInfoDescriptor;
  private static final FieldDescriptor detectorOptionsDescriptor;

  static {
    // Tag order here is errorCode, hasResult, isColdCall, imageInfo, detectorOptions. The
    // cold-call encoders lack hasResult, so their isColdCall is tag 2, not tag 3. Tags cannot be
    // copied between these classes.
    FieldDescriptor.Builder errorCodeBuilder = FieldDescriptor.builder("errorCode");
    TagBuilder errorCodeTag = new TagBuilder();
    errorCodeTag.setTag(1);
    errorCodeDescriptor = errorCodeBuilder.tag(errorCodeTag.build()).build();
    FieldDescriptor.Builder hasResultBuilder = FieldDescriptor.builder("hasResult");
    TagBuilder hasResultTag = new TagBuilder();
    hasResultTag.setTag(2);
    hasResultDescriptor = hasResultBuilder.tag(hasResultTag.build()).build();
    FieldDescriptor.Builder isColdCallBuilder = FieldDescriptor.builder("isColdCall");
    TagBuilder isColdCallTag = new TagBuilder();
    isColdCallTag.setTag(3);
    isColdCallDescriptor = isColdCallBuilder.tag(isColdCallTag.build()).build();
    FieldDescriptor.Builder imageInfoBuilder = FieldDescriptor.builder("imageInfo");
    TagBuilder imageInfoTag = new TagBuilder();
    imageInfoTag.setTag(4);
    imageInfoDescriptor = imageInfoBuilder.tag(imageInfoTag.build()).build();
    FieldDescriptor.Builder detectorOptionsBuilder = FieldDescriptor.builder("detectorOptions");
    TagBuilder detectorOptionsTag = new TagBuilder();
    detectorOptionsTag.setTag(5);
    detectorOptionsDescriptor = detectorOptionsBuilder.tag(detectorOptionsTag.build()).build();
  }

  private ImageDetectorEncoder() {}

  @Override
  public final void encode(Object obj, Object objectEncoderContext) {
    // A wrong context type raises ClassCastException only after this call has run on the argument.
    android.support.v4.media.OooO00o_2.OooO00o(obj);
    ObjectEncoderContext objectEncoderContext2 = (ObjectEncoderContext) objectEncoderContext;
    // This body never completes normally.
    throw null;
  }
}
