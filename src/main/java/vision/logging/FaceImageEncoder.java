package vision.logging;

import EncoderCore.FieldDescriptor;
import EncoderCore.FieldDescriptor.FieldDescriptorBuilder;
import EncoderCore.ObjectEncoder;
import EncoderCore.ObjectEncoderContext;

/** {@link ObjectEncoder} with the fields errorCode, imageInfo and isColdCall. */
final class FaceImageEncoder implements ObjectEncoder {
  /**
   * Created before the static block assigns the descriptors, so the constructor must not read
   * them.
   */
  static final FaceImageEncoder INSTANCE = new FaceImageEncoder();
  private static final FieldDescriptor errorCodeDescriptor;
  private static final FieldDescriptor imageInfoDescriptor;
  private static final FieldDescriptor isColdCallDescriptor;

  static {
    // Tags 1 to 3; here imageInfo is tag 2 and isColdCall tag 3, the reverse of other encoders.
    FieldDescriptorBuilder errorCodeBuilder = FieldDescriptor.builder("errorCode");
    FieldOptionsBuilder errorCodeOptions = new FieldOptionsBuilder();
    errorCodeOptions.tag(1);
    errorCodeDescriptor = errorCodeBuilder.withProperty(errorCodeOptions.build()).build();
    FieldDescriptorBuilder imageInfoBuilder = FieldDescriptor.builder("imageInfo");
    FieldOptionsBuilder imageInfoOptions = new FieldOptionsBuilder();
    imageInfoOptions.tag(2);
    imageInfoDescriptor = imageInfoBuilder.withProperty(imageInfoOptions.build()).build();
    FieldDescriptorBuilder isColdCallBuilder = FieldDescriptor.builder("isColdCall");
    FieldOptionsBuilder isColdCallOptions = new FieldOptionsBuilder();
    isColdCallOptions.tag(3);
    isColdCallDescriptor = isColdCallBuilder.withProperty(isColdCallOptions.build()).build();
  }

  /**
   * Private so INSTANCE stays the only instance.
   */
  private FaceImageEncoder() {}

  @Override
  public final void encode(Object value, Object rawContext) {
    // Runs on value before the context cast, so it sees every call.
    android.support.v4.media.OooO00o_2.OooO00o(value);
    // A context of any other type throws ClassCastException here.
    final ObjectEncoderContext context = (ObjectEncoderContext) rawContext;
    // Encoding this type is unsupported and always fails.
    throw null;
  }
}
