/*
 * Describes a detector event's four fields (duration in ms, detector options, event type and error
 * code) as Firebase encoder field descriptors, each carrying a protobuf tag through the AtProtobuf
 * property. The descriptors are built once in the static initializer and held in static finals.
 * The single INSTANCE shares them, and the private constructor keeps callers on that instance.
 */
package acceleration.benchmark;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;

import android.support.v4.media.UncreatedTypeCast;

final class DetectorEventEncoder implements ObjectEncoder {
  /**
   * Created by its field initializer, which runs before the static block below, so the descriptors
   * are still unset while the constructor runs; the empty constructor reads none of them.
   */
  static final DetectorEventEncoder INSTANCE = new DetectorEventEncoder();
  private static final FieldDescriptor durationMsField;
  private static final FieldDescriptor detectorOptionsField;
  private static final FieldDescriptor eventTypeField;
  private static final FieldDescriptor errorCodeField;

  private DetectorEventEncoder() {
  }

  @Override
  public final void encode(Object document, Object context) {
    UncreatedTypeCast.check(document);
    ObjectEncoderContext encoderContext = (ObjectEncoderContext) context;
    throw null;
  }

  static {
    // Tags run 1 to 4 in declaration order; protobuf field numbers must be unique within a
    // message, so a new field here would take the next free tag, 5, rather than reuse one.
    FieldDescriptor.Builder _DurationMsFd_builder = FieldDescriptor.builder("durationMs");
    AtProtobuf _DurationMsFdProtoTagBuilder = AtProtobuf.builder();
    _DurationMsFdProtoTagBuilder.tag(1);
    durationMsField = _DurationMsFd_builder.withProperty(_DurationMsFdProtoTagBuilder.build()).build();

    FieldDescriptor.Builder _DetectorOptionsFd_builder = FieldDescriptor.builder("detectorOptions");
    AtProtobuf _DetectorOptionsFdProtoTagBuilder = AtProtobuf.builder();
    _DetectorOptionsFdProtoTagBuilder.tag(2);
    detectorOptionsField = _DetectorOptionsFd_builder.withProperty(_DetectorOptionsFdProtoTagBuilder.build()).build();

    FieldDescriptor.Builder _EventTypeFd_builder = FieldDescriptor.builder("eventType");
    AtProtobuf _EventTypeFdProtoTagBuilder = AtProtobuf.builder();
    _EventTypeFdProtoTagBuilder.tag(3);
    eventTypeField = _EventTypeFd_builder.withProperty(_EventTypeFdProtoTagBuilder.build()).build();

    FieldDescriptor.Builder _ErrorCodeFd_builder = FieldDescriptor.builder("errorCode");
    AtProtobuf _ErrorCodeFdProtoTagBuilder = AtProtobuf.builder();
    _ErrorCodeFdProtoTagBuilder.tag(4);
    errorCodeField = _ErrorCodeFd_builder.withProperty(_ErrorCodeFdProtoTagBuilder.build()).build();
  }
}
