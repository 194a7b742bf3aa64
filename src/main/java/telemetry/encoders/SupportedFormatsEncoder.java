/*
 * Describes a four-field record about supported formats for protobuf encoding and exposes it
 * through one shared INSTANCE behind a private constructor, with the descriptors built once in the
 * static block when the class initializes.
 */
package telemetry.encoders;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;

/**
 * ObjectEncoder for a four-field record. Its tags run 1 to 4 in the order the descriptors are declared.
 */
final class SupportedFormatsEncoder implements ObjectEncoder {
  static final SupportedFormatsEncoder INSTANCE = new SupportedFormatsEncoder();
  private static final FieldDescriptor supportedFormatsDescriptor;
  private static final FieldDescriptor durationMsDescriptor;
  private static final FieldDescriptor errorCodeDescriptor;
  private static final FieldDescriptor allowManualInputDescriptor;

  static {
    FieldDescriptor.Builder supportedFormatsBuilder = FieldDescriptor.builder("supportedFormats");
    AtProtobuf supportedFormatsTag = new AtProtobuf();
    supportedFormatsTag.tag(1);
    supportedFormatsDescriptor = supportedFormatsBuilder.withProperty(supportedFormatsTag.build()).build();
    FieldDescriptor.Builder durationMsBuilder = FieldDescriptor.builder("durationMs");
    AtProtobuf durationMsTag = new AtProtobuf();
    durationMsTag.tag(2);
    durationMsDescriptor = durationMsBuilder.withProperty(durationMsTag.build()).build();
    // "errorCode" takes tag 3 here, while ErrorCodeEncoder2 and ErrorCodeOnlyEncoder use tag 1 and
    // OptionsErrorEncoder and DetectorOptionsEncoder use tag 2; its number depends only on its
    // place in this message.
    FieldDescriptor.Builder errorCodeBuilder = FieldDescriptor.builder("errorCode");
    AtProtobuf errorCodeTag = new AtProtobuf();
    errorCodeTag.tag(3);
    errorCodeDescriptor = errorCodeBuilder.withProperty(errorCodeTag.build()).build();
    FieldDescriptor.Builder allowManualInputBuilder = FieldDescriptor.builder("allowManualInput");
    AtProtobuf allowManualInputTag = new AtProtobuf();
    allowManualInputTag.tag(4);
    // Four tags are in use, so the next field would take 5; repeating any of 1 to 4 would make two
    // fields share one protobuf field number.
    allowManualInputDescriptor = allowManualInputBuilder.withProperty(allowManualInputTag.build()).build();
  }

  private SupportedFormatsEncoder() {
  }

  @Override
  public final void encode(Object value, Object encoderContext) {
    android.support.v4.media.UncreatedTypeCast.check(value);
    ObjectEncoderContext context = (ObjectEncoderContext) encoderContext;
    throw null;
  }
}
