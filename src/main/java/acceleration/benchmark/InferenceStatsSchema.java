/*
 * Declares a singleton Firebase ObjectEncoder for inference statistics with three inline protobuf
 * field descriptors: logEventKey on tag 1, eventCount on tag 2 and inferenceDurationStats on tag
 * 3.
 */
package acceleration.benchmark;

import com.google.firebase.encoders.proto.AtProtobuf;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

final class InferenceStatsSchema implements ObjectEncoder {

  static final InferenceStatsSchema INSTANCE = new InferenceStatsSchema();

  /**
   * These name-to-tag pairs are the same ones InferenceStatsEncoder uses when it writes a
   * LabelRequest's options, event count and duration stats, so both classes describe the same
   * field layout.
   */
  private static final FieldDescriptor eventCountDescriptor =
      FieldDescriptor.builder("eventCount").withProperty(AtProtobuf.builder().tag(2).build()).build();
  private static final FieldDescriptor inferenceDurationStatsDescriptor =
      FieldDescriptor.builder("inferenceDurationStats").withProperty(AtProtobuf.builder().tag(3).build()).build();
  private static final FieldDescriptor logEventKeyDescriptor =
      FieldDescriptor.builder("logEventKey").withProperty(AtProtobuf.builder().tag(1).build()).build();


  private InferenceStatsSchema() {}

  @Override
  public final void encode(final Object obj, final Object ctx) {
    // Always throws a NullPointerException; no fields are written.
    android.support.v4.media.UncreatedTypeCast.check(obj);
    final ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext)ctx;
    throw null;
  }
}
