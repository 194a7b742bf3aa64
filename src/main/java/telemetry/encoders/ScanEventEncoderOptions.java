/*
 * Declares a three-field protobuf message, detectorOptions (tag 1), eventType (tag 2) and
 * errorCode (tag 3), built once in the static initializer and exposed through the singleton
 * INSTANCE.
 */
package telemetry.encoders;

import com.google.firebase.encoders.proto.AtProtobuf;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

/**
 * {@link ObjectEncoder} declaring detector options, event type and error code fields; encoding
 * always fails.
 */
final class ScanEventEncoderOptions implements ObjectEncoder {
  /**
   * INSTANCE is created before the static block, so the constructor must not use the descriptors,
   * which are still null then.
   */
  static final ScanEventEncoderOptions INSTANCE = new ScanEventEncoderOptions();
  private static final FieldDescriptor detectorOptionsDescriptor;
  private static final FieldDescriptor eventTypeDescriptor;
  private static final FieldDescriptor errorCodeDescriptor;

  static {
    // Each tag must be unique within this message. errorCode takes tag 3 here although other
    // encoders in the package give their errorCode fields tags 1 and 7; this works because tags
    // are scoped per message.
    FieldDescriptor.Builder detectorOptionsBuilder = FieldDescriptor.builder("detectorOptions");
    AtProtobuf detectorOptionsTag = new AtProtobuf();
    detectorOptionsTag.tag(1);
    detectorOptionsDescriptor =
        detectorOptionsBuilder.withProperty(detectorOptionsTag.build()).build();
    FieldDescriptor.Builder eventTypeBuilder = FieldDescriptor.builder("eventType");
    AtProtobuf eventTypeTag = new AtProtobuf();
    eventTypeTag.tag(2);
    eventTypeDescriptor = eventTypeBuilder.withProperty(eventTypeTag.build()).build();
    FieldDescriptor.Builder errorCodeBuilder = FieldDescriptor.builder("errorCode");
    AtProtobuf errorCodeTag = new AtProtobuf();
    errorCodeTag.tag(3);
    errorCodeDescriptor = errorCodeBuilder.withProperty(errorCodeTag.build()).build();
  }

  private ScanEventEncoderOptions() {
  }

  @Override
  public void encode(Object obj, Object context) {
    android.support.v4.media.UncreatedTypeCast.check(obj);
    ObjectEncoderContext ctx = (ObjectEncoderContext) context;
    // always fails with a NullPointerException
    throw null;
  }
}
