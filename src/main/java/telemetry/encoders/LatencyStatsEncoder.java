/*
 * Encodes a LongValuesHolder as a latency-statistics message of six fields with tags 1 to 6.
 * encode reads the holder's six getters in order A to F and writes them as maxMs, minMs, avgMs,
 * firstQuartileMs, medianMs and thirdQuartileMs, so this mapping fixes the meaning of each holder
 * slot. The descriptors are built once by the static initializer and shared through INSTANCE.
 */
package telemetry.encoders;

import com.google.firebase.encoders.proto.AtProtobuf;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import java.io.IOException;

/** A {@link ObjectEncoder} for encoding a single {@link LongValuesHolder} of latency statistics instance. */
final class LatencyStatsEncoder implements ObjectEncoder {
  /**
   * INSTANCE is built before the static block assigns the descriptors, so the constructor must not
   * use any descriptor.
   */
  static final LatencyStatsEncoder INSTANCE = new LatencyStatsEncoder();

  private static final FieldDescriptor maxMsDescriptor;
  private static final FieldDescriptor minMsDescriptor;
  private static final FieldDescriptor avgMsDescriptor;
  private static final FieldDescriptor firstQuartileMsDescriptor;
  private static final FieldDescriptor medianMsDescriptor;
  private static final FieldDescriptor thirdQuartileMsDescriptor;

  static {
    // The tag numbers are the wire identity of each field, so renumbering them changes what
    // readers decode.
    FieldDescriptor.Builder maxMsBuilder = FieldDescriptor.builder("maxMs");
    AtProtobuf maxMsTag = new AtProtobuf();
    maxMsTag.tag(1);
    maxMsDescriptor = maxMsBuilder.withProperty(maxMsTag.build()).build();
    FieldDescriptor.Builder minMsBuilder = FieldDescriptor.builder("minMs");
    AtProtobuf minMsTag = new AtProtobuf();
    minMsTag.tag(2);
    minMsDescriptor = minMsBuilder.withProperty(minMsTag.build()).build();
    FieldDescriptor.Builder avgMsBuilder = FieldDescriptor.builder("avgMs");
    AtProtobuf avgMsTag = new AtProtobuf();
    avgMsTag.tag(3);
    avgMsDescriptor = avgMsBuilder.withProperty(avgMsTag.build()).build();
    FieldDescriptor.Builder firstQuartileMsBuilder = FieldDescriptor.builder("firstQuartileMs");
    AtProtobuf firstQuartileMsTag = new AtProtobuf();
    firstQuartileMsTag.tag(4);
    firstQuartileMsDescriptor =
        firstQuartileMsBuilder.withProperty(firstQuartileMsTag.build()).build();
    FieldDescriptor.Builder medianMsBuilder = FieldDescriptor.builder("medianMs");
    AtProtobuf medianMsTag = new AtProtobuf();
    medianMsTag.tag(5);
    medianMsDescriptor = medianMsBuilder.withProperty(medianMsTag.build()).build();
    FieldDescriptor.Builder thirdQuartileMsBuilder = FieldDescriptor.builder("thirdQuartileMs");
    AtProtobuf thirdQuartileMsTag = new AtProtobuf();
    thirdQuartileMsTag.tag(6);
    thirdQuartileMsDescriptor =
        thirdQuartileMsBuilder.withProperty(thirdQuartileMsTag.build()).build();
  }

  private LatencyStatsEncoder() {
  }

  @Override
  public final void encode(Object obj, Object context) throws IOException {
      // The cast throws ClassCastException for anything but LongValuesHolder, and a null input fails
      // on the first getter call.
      LongValuesHolder value = (LongValuesHolder) obj;
      ObjectEncoderContext ctx = (ObjectEncoderContext) context;
      // Example: a holder whose values A to F are 40, 5, 12, 8, 11 and 15 produces maxMs 40, minMs
      // 5, avgMs 12, firstQuartileMs 8, medianMs 11 and thirdQuartileMs 15. Swapping two getter
      // calls would silently relabel the statistics.
      ctx.add(maxMsDescriptor, (Object) value.getValueA());
      ctx.add(minMsDescriptor, (Object) value.getValueB());
      ctx.add(avgMsDescriptor, (Object) value.getValueC());
      ctx.add(firstQuartileMsDescriptor, (Object) value.getValueD());
      ctx.add(medianMsDescriptor, (Object) value.getValueE());
      ctx.add(thirdQuartileMsDescriptor, (Object) value.getValueF());
  }
}
