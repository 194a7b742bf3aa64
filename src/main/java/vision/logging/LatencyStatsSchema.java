/*
 * Describes a six-field protobuf message, with fields named maxMs through thirdQuartileMs tagged 1
 * to 6 in declaration order, and exposes a single shared encoder instance. The static initializer
 * builds each descriptor once, and they stay final.
 */
package vision.logging;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;

final class LatencyStatsSchema implements ObjectEncoder {
  static final LatencyStatsSchema INSTANCE = new LatencyStatsSchema();
  /**
   * The tag order does not follow the size of the values: maxMs is 1 and minMs is 2, then avgMs,
   * firstQuartileMs, medianMs and thirdQuartileMs follow as 3 to 6. A new field therefore needs
   * the next free number, 7, rather than a slot between existing ones.
   */
  private static final FieldDescriptor maxMs;
  private static final FieldDescriptor minMs;
  private static final FieldDescriptor avgMs;
  private static final FieldDescriptor firstQuartileMs;
  private static final FieldDescriptor medianMs;
  private static final FieldDescriptor thirdQuartileMs;

  static {
    final FieldDescriptor.Builder maxMsBuilder =
        FieldDescriptor.builder("maxMs");
    final AtProtobuf maxMsTagBuilder = AtProtobuf.builder();
    maxMsTagBuilder.tag(1);
    maxMs = maxMsBuilder.withProperty(maxMsTagBuilder.build()).build();
    final FieldDescriptor.Builder minMsBuilder =
        FieldDescriptor.builder("minMs");
    final AtProtobuf minMsTagBuilder = AtProtobuf.builder();
    minMsTagBuilder.tag(2);
    minMs = minMsBuilder.withProperty(minMsTagBuilder.build()).build();
    final FieldDescriptor.Builder avgMsBuilder =
        FieldDescriptor.builder("avgMs");
    final AtProtobuf avgMsTagBuilder = AtProtobuf.builder();
    avgMsTagBuilder.tag(3);
    avgMs = avgMsBuilder.withProperty(avgMsTagBuilder.build()).build();
    final FieldDescriptor.Builder firstQuartileMsBuilder =
        FieldDescriptor.builder("firstQuartileMs");
    final AtProtobuf firstQuartileMsTagBuilder = AtProtobuf.builder();
    firstQuartileMsTagBuilder.tag(4);
    // Tag 4 written as a varint gives the key (4 << 3) | 0 = 32.
    firstQuartileMs =
        firstQuartileMsBuilder.withProperty(firstQuartileMsTagBuilder.build()).build();
    final FieldDescriptor.Builder medianMsBuilder =
        FieldDescriptor.builder("medianMs");
    final AtProtobuf medianMsTagBuilder = AtProtobuf.builder();
    medianMsTagBuilder.tag(5);
    medianMs = medianMsBuilder.withProperty(medianMsTagBuilder.build()).build();
    final FieldDescriptor.Builder thirdQuartileMsBuilder =
        FieldDescriptor.builder("thirdQuartileMs");
    final AtProtobuf thirdQuartileMsTagBuilder = AtProtobuf.builder();
    thirdQuartileMsTagBuilder.tag(6);
    thirdQuartileMs =
        thirdQuartileMsBuilder.withProperty(thirdQuartileMsTagBuilder.build()).build();
  }

  /**
   * The constructor is private, leaving INSTANCE as the one object. It runs before the descriptors
   * are set and reads none of them.
   */
  private LatencyStatsSchema() {}

  @Override
  public final void encode(java.lang.Object obj, java.lang.Object objectEncoderContext) {
    android.support.v4.media.UncreatedTypeCast.check(obj);
    // A context that is not an ObjectEncoderContext makes this cast throw ClassCastException.
    final ObjectEncoderContext objectEncoderContext2 = (ObjectEncoderContext) objectEncoderContext;
    // Always fails with a NullPointerException.
    throw null;
  }
}
