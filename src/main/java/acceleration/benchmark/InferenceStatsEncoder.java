package acceleration.benchmark;

import com.google.firebase.encoders.proto.AtProtobuf;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import java.io.IOException;

/**
 * The only encoder here that actually writes output. It maps a LabelRequest onto the three
 * inference-stats tags.
 */
final class InferenceStatsEncoder implements ObjectEncoder {

  static final InferenceStatsEncoder INSTANCE = new InferenceStatsEncoder();

  private static final FieldDescriptor eventCountDescriptor =
      FieldDescriptor.builder("eventCount").withProperty(AtProtobuf.builder().tag(2).build()).build();
  private static final FieldDescriptor inferenceDurationStatsDescriptor =
      FieldDescriptor.builder("inferenceDurationStats").withProperty(AtProtobuf.builder().tag(3).build()).build();
  private static final FieldDescriptor logEventKeyDescriptor =
      FieldDescriptor.builder("logEventKey").withProperty(AtProtobuf.builder().tag(1).build()).build();

  private InferenceStatsEncoder() {
  }

  @Override
  public final void encode(final Object obj, final Object ctx)
      throws IOException {
    // Any other input type fails with a ClassCastException before anything is written.
    final LabelRequest logRequest = (LabelRequest) obj;
    final ObjectEncoderContext encoderContext = (ObjectEncoderContext) ctx;
    // The pairing is by position, not by name. Options go to tag 1, the event count to tag 2 and
    // the duration stats to tag 3. Swapping two getters silently changes the meaning of those fields.
    encoderContext.add(logEventKeyDescriptor, logRequest.getOptions());
    encoderContext.add(eventCountDescriptor, logRequest.getEventCount());
    encoderContext.add(inferenceDurationStatsDescriptor, logRequest.getDurationStats());
  }
}
