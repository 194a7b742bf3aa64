package vision.logging;

import encoders.FieldDescriptor;
import encoders.ObjectEncoder;
import encoders.ObjectEncoderContext;

/**
 * Encoder for a scan event with four fields, tagged 1 to 4 in declaration order. Only INSTANCE is
 * used, since the constructor is private.
 */
final class ScanEventSchema implements ObjectEncoder {
  static final ScanEventSchema INSTANCE = new ScanEventSchema();
  private static final FieldDescriptor supportedFormats;
  private static final FieldDescriptor durationMs;
  private static final FieldDescriptor errorCode;
  private static final FieldDescriptor allowManualInput;

  static {
    // Each descriptor pairs a field name with a numeric tag. The tag, not the name, is what
    // identifies the field, so existing tags must keep their numbers.
    final FieldDescriptor.FieldDescriptorBuilder supportedFormatsBuilder =
        FieldDescriptor.builder("supportedFormats");
    final FieldTagBuilder supportedFormatsTagBuilder = new FieldTagBuilder();
    supportedFormatsTagBuilder.tag(1);
    supportedFormats =
        supportedFormatsBuilder.withProperty(supportedFormatsTagBuilder.build()).build();
    final FieldDescriptor.FieldDescriptorBuilder durationMsBuilder =
        FieldDescriptor.builder("durationMs");
    final FieldTagBuilder durationMsTagBuilder = new FieldTagBuilder();
    durationMsTagBuilder.tag(2);
    durationMs = durationMsBuilder.withProperty(durationMsTagBuilder.build()).build();
    final FieldDescriptor.FieldDescriptorBuilder errorCodeBuilder =
        FieldDescriptor.builder("errorCode");
    final FieldTagBuilder errorCodeTagBuilder = new FieldTagBuilder();
    errorCodeTagBuilder.tag(3);
    errorCode = errorCodeBuilder.withProperty(errorCodeTagBuilder.build()).build();
    final FieldDescriptor.FieldDescriptorBuilder allowManualInputBuilder =
        FieldDescriptor.builder("allowManualInput");
    final FieldTagBuilder allowManualInputTagBuilder = new FieldTagBuilder();
    allowManualInputTagBuilder.tag(4);
    // Tags 1 to 4 must stay unique within this class. A duplicate would make two fields
    // indistinguishable.
    allowManualInput = allowManualInputBuilder.withProperty(allowManualInputTagBuilder.build()).build();
  }

  private ScanEventSchema() {}

  @Override
  public final void encode(java.lang.Object obj, java.lang.Object objectEncoderContext) {
    // The argument is handed to this helper before the context is cast. Its effect is not visible
    // here.
    android.support.v4.media.OooO00o_2.OooO00o(obj);
    final ObjectEncoderContext objectEncoderContext2 = (ObjectEncoderContext) objectEncoderContext;
    // Always fails with a NullPointerException.
    throw null;
  }
}
