/*
 * Defines Firebase encoder descriptors for log event stats: a log event key, an event count and
 * inference duration stats, with protobuf tags 1, 2 and 3. They are created when the class
 * initializes and kept in static finals. Callers reach the encoder only through INSTANCE, since
 * the constructor is private.
 */
package acceleration.benchmark;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;

import android.support.v4.media.UncreatedTypeCast;

final class LogEventEncoder implements ObjectEncoder {
  static final LogEventEncoder INSTANCE = new LogEventEncoder();
  private static final FieldDescriptor logEventKeyField;
  private static final FieldDescriptor eventCountField;
  private static final FieldDescriptor inferenceDurationStatsField;

  private LogEventEncoder() {
  }

  @Override
  public final void encode(Object document, Object context) {
    UncreatedTypeCast.check(document);
    ObjectEncoderContext encoderContext = (ObjectEncoderContext) context;
    throw null;
  }

  static {
    // Each block names a field, builds an AtProtobuf tag and attaches it with withProperty before
    // build. A protobuf encoder writes the value under that tag number, for example eventCount as
    // field 2.
    FieldDescriptor.Builder _LogEventKeyFd_builder = FieldDescriptor.builder("logEventKey");
    AtProtobuf _LogEventKeyFdProtoTagBuilder = AtProtobuf.builder();
    _LogEventKeyFdProtoTagBuilder.tag(1);
    logEventKeyField = _LogEventKeyFd_builder.withProperty(_LogEventKeyFdProtoTagBuilder.build()).build();

    FieldDescriptor.Builder _EventCountFd_builder = FieldDescriptor.builder("eventCount");
    AtProtobuf _EventCountFdProtoTagBuilder = AtProtobuf.builder();
    _EventCountFdProtoTagBuilder.tag(2);
    eventCountField = _EventCountFd_builder.withProperty(_EventCountFdProtoTagBuilder.build()).build();

    FieldDescriptor.Builder _InferenceDurationStatsFd_builder = FieldDescriptor.builder("inferenceDurationStats");
    AtProtobuf _InferenceDurationStatsFdProtoTagBuilder = AtProtobuf.builder();
    _InferenceDurationStatsFdProtoTagBuilder.tag(3);
    inferenceDurationStatsField = _InferenceDurationStatsFd_builder.withProperty(_InferenceDurationStatsFdProtoTagBuilder.build()).build();
  }
}
