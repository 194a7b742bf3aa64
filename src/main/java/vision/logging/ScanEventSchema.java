/*
 * Describes a four-field protobuf message, with supportedFormats, durationMs, errorCode and
 * allowManualInput under tags 1 to 4, and exposes one shared encoder instance for it. The static
 * initializer builds each descriptor once, and they are final afterwards.
 */
package vision.logging;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;

final class ScanEventSchema implements ObjectEncoder {
  static final ScanEventSchema INSTANCE = new ScanEventSchema();
  private static final FieldDescriptor supportedFormats;
  private static final FieldDescriptor durationMs;
  private static final FieldDescriptor errorCode;
  private static final FieldDescriptor allowManualInput;

  static {
    final FieldDescriptor.Builder supportedFormatsBuilder =
        FieldDescriptor.builder("supportedFormats");
    final AtProtobuf supportedFormatsTagBuilder = AtProtobuf.builder();
    supportedFormatsTagBuilder.tag(1);
    supportedFormats =
        supportedFormatsBuilder.withProperty(supportedFormatsTagBuilder.build()).build();
    final FieldDescriptor.Builder durationMsBuilder =
        FieldDescriptor.builder("durationMs");
    final AtProtobuf durationMsTagBuilder = AtProtobuf.builder();
    durationMsTagBuilder.tag(2);
    durationMs = durationMsBuilder.withProperty(durationMsTagBuilder.build()).build();
    final FieldDescriptor.Builder errorCodeBuilder =
        FieldDescriptor.builder("errorCode");
    final AtProtobuf errorCodeTagBuilder = AtProtobuf.builder();
    // errorCode takes tag 3 here, while the one-field error schemas number it 1. The same name
    // therefore maps to a different field number in each message.
    errorCodeTagBuilder.tag(3);
    errorCode = errorCodeBuilder.withProperty(errorCodeTagBuilder.build()).build();
    final FieldDescriptor.Builder allowManualInputBuilder =
        FieldDescriptor.builder("allowManualInput");
    final AtProtobuf allowManualInputTagBuilder = AtProtobuf.builder();
    allowManualInputTagBuilder.tag(4);
    // Tag 4 as a varint key is (4 << 3) | 0 = 32. Field numbers up to 15 keep the key to one byte.
    allowManualInput = allowManualInputBuilder.withProperty(allowManualInputTagBuilder.build()).build();
  }

  private ScanEventSchema() {}

  @Override
  public final void encode(java.lang.Object obj, java.lang.Object objectEncoderContext) {
    android.support.v4.media.UncreatedTypeCast.check(obj);
    // The cast throws ClassCastException when the context is some other type; null passes the
    // cast.
    final ObjectEncoderContext objectEncoderContext2 = (ObjectEncoderContext) objectEncoderContext;
    // Always fails with a NullPointerException.
    throw null;
  }
}
