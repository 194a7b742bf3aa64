package telemetry.encoders;

import encoding.FieldDescriptor;
import encoding.ObjectEncoder;
import encoding.ObjectEncoderContext;

/**
 * Singleton encoder for four image fields, tagged 1 to 4. Its layout is the same as
 * ColdCallImageEncoder2.
 */
final class ColdCallDetectorEncoder implements ObjectEncoder {
  static final ColdCallDetectorEncoder INSTANCE = new ColdCallDetectorEncoder();
  private static final FieldDescriptor errorCodeDescriptor;
  private static final FieldDescriptor isColdCallDescriptor;
  private static final FieldDescriptor imageInfoDescriptor;
  private static final FieldDescriptor detectorOptionsDescriptor;

  static {
    // errorCode=1, isColdCall=2, imageInfo=3 and detectorOptions=4, one lower than
    // ImageDetectorEncoder from isColdCall onward because hasResult is absent. Keep this in step
    // with ColdCallImageEncoder2.
    FieldDescriptor.Builder errorCodeBuilder = FieldDescriptor.builder("errorCode");
    TagBuilder errorCodeTag = new TagBuilder();
    errorCodeTag.setTag(1);
    errorCodeDescriptor = errorCodeBuilder.tag(errorCodeTag.build()).build();
    FieldDescriptor.Builder isColdCallBuilder = FieldDescriptor.builder("isColdCall");
    TagBuilder isColdCallTag = new TagBuilder();
    isColdCallTag.setTag(2);
    isColdCallDescriptor = isColdCallBuilder.tag(isColdCallTag.build()).build();
    FieldDescriptor.Builder imageInfoBuilder = FieldDescriptor.builder("imageInfo");
    TagBuilder imageInfoTag = new TagBuilder();
    imageInfoTag.setTag(3);
    imageInfoDescriptor = imageInfoBuilder.tag(imageInfoTag.build()).build();
    FieldDescriptor.Builder detectorOptionsBuilder = FieldDescriptor.builder("detectorOptions");
    TagBuilder detectorOptionsTag = new TagBuilder();
    detectorOptionsTag.setTag(4);
    detectorOptionsDescriptor = detectorOptionsBuilder.tag(detectorOptionsTag.build()).build();
  }

  private ColdCallDetectorEncoder() {}

  @Override
  public final void encode(Object obj, Object objectEncoderContext) {
    // The argument goes to this call before the context cast.
    android.support.v4.media.OooO00o_2.OooO00o(obj);
    ObjectEncoderContext objectEncoderContext2 = (ObjectEncoderContext) objectEncoderContext;
    // This body never completes normally.
    throw null;
  }
}
