package telemetry.encoders;

import encoding.FieldDescriptor;
import encoding.ObjectEncoder;
import encoding.ObjectEncoderContext;

/**
 * Singleton encoder for four image fields, tagged 1 to 4. It has no hasResult field.
 */
final class ColdCallImageEncoder2 implements ObjectEncoder {
  static final ColdCallImageEncoder2 INSTANCE = new ColdCallImageEncoder2();
  private static final FieldDescriptor errorCodeDescriptor;
  private static final FieldDescriptor isColdCallDescriptor;
  private static final FieldDescriptor imageInfoDescriptor;
  private static final FieldDescriptor detectorOptionsDescriptor;

  static {
    // Without hasResult, isColdCall takes tag 2, imageInfo tag 3 and detectorOptions tag 4, one
    // lower than in ImageDetectorEncoder. This numbering has to match ColdCallDetectorEncoder.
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

  private ColdCallImageEncoder2() {}

  @Override
  public final void encode(Object obj, Object objectEncoderContext) {
    // The argument is handed to this call before the context is cast.
    android.support.v4.media.OooO00o_2.OooO00o(obj);
    ObjectEncoderContext objectEncoderContext2 = (ObjectEncoderContext) objectEncoderContext;
    // This body never completes normally.
    throw null;
  }
}
