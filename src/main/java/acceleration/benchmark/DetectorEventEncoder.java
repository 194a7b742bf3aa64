package acceleration.benchmark;

import android.support.v4.media.OooO00o_2;

import encoders.FieldDescriptor;
import encoders.ObjectEncoder;
import encoders.ObjectEncoderContext;

/**
 * Stateless encoder for a detector event with four descriptors, tagged 1 to 4.
 */
final class DetectorEventEncoder implements ObjectEncoder {
  static final DetectorEventEncoder INSTANCE = new DetectorEventEncoder();
  private static final FieldDescriptor durationMsField;
  private static final FieldDescriptor detectorOptionsField;
  private static final FieldDescriptor eventTypeField;
  private static final FieldDescriptor errorCodeField;

  private DetectorEventEncoder() {
  }

  @Override
  public final void encode(Object document, Object context) {
    // The helper sees the document before the context is cast.
    OooO00o_2.OooO00o(document);
    ObjectEncoderContext encoderContext = (ObjectEncoderContext) context;
    // Always throws a NullPointerException, so the encoder produces no output.
    throw null;
  }

  static {
    // Duration takes tag 1 and the error code tag 4; here the error code tag differs from the one
    // the result event gives it, since tags only need to be unique within each encoder.
    FieldDescriptor.Builder _DurationMsFd_builder = FieldDescriptor.of("durationMs");
    ProtoTagBuilder _DurationMsFdProtoTagBuilder = new ProtoTagBuilder();
    _DurationMsFdProtoTagBuilder.setTag(1);
    durationMsField = _DurationMsFd_builder.tag(_DurationMsFdProtoTagBuilder.build()).build();

    FieldDescriptor.Builder _DetectorOptionsFd_builder = FieldDescriptor.of("detectorOptions");
    ProtoTagBuilder _DetectorOptionsFdProtoTagBuilder = new ProtoTagBuilder();
    _DetectorOptionsFdProtoTagBuilder.setTag(2);
    detectorOptionsField = _DetectorOptionsFd_builder.tag(_DetectorOptionsFdProtoTagBuilder.build()).build();

    FieldDescriptor.Builder _EventTypeFd_builder = FieldDescriptor.of("eventType");
    ProtoTagBuilder _EventTypeFdProtoTagBuilder = new ProtoTagBuilder();
    _EventTypeFdProtoTagBuilder.setTag(3);
    eventTypeField = _EventTypeFd_builder.tag(_EventTypeFdProtoTagBuilder.build()).build();

    FieldDescriptor.Builder _ErrorCodeFd_builder = FieldDescriptor.of("errorCode");
    ProtoTagBuilder _ErrorCodeFdProtoTagBuilder = new ProtoTagBuilder();
    _ErrorCodeFdProtoTagBuilder.setTag(4);
    errorCodeField = _ErrorCodeFd_builder.tag(_ErrorCodeFdProtoTagBuilder.build()).build();
  }
}
