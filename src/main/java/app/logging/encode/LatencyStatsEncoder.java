/*
 * Provides a singleton ObjectEncoder whose class initializer builds six protobuf field descriptors
 * for a latency summary: maxMs, minMs, avgMs, firstQuartileMs, medianMs and thirdQuartileMs,
 * tagged 1 to 6 in that order. encode passes the value to UncreatedTypeCast.check and then casts
 * the context parameter to ObjectEncoderContext. Each descriptor pairs a field name with an
 * AtProtobuf tag and is written once while the class loads, so the shared INSTANCE needs no setup.
 */
package app.logging.encode;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;
import android.support.v4.media.UncreatedTypeCast;

final class LatencyStatsEncoder implements ObjectEncoder {
  /**
   * INSTANCE is built before the static block runs. The empty constructor reads no descriptor, so
   * the six fields being unset at that moment does not matter.
   */
  static final LatencyStatsEncoder INSTANCE = new LatencyStatsEncoder();

  private static final FieldDescriptor maxMsDescriptor;

  private static final FieldDescriptor minMsDescriptor;

  private static final FieldDescriptor avgMsDescriptor;

  private static final FieldDescriptor firstQuartileMsDescriptor;

  private static final FieldDescriptor medianMsDescriptor;

  private static final FieldDescriptor thirdQuartileMsDescriptor;

  static {
    FieldDescriptor.Builder maxMsBuilder = FieldDescriptor.builder("maxMs");
    AtProtobuf maxMsProperty = new AtProtobuf();
    // Tag 1 is maxMs's protobuf field number. Tags 1 through 6 are assigned in declaration order
    // and must stay distinct, so inserting a new field means choosing an unused number rather than
    // shifting the existing ones.
    maxMsProperty.tag(1);
    maxMsDescriptor = maxMsBuilder.withProperty(maxMsProperty.build()).build();

    FieldDescriptor.Builder minMsBuilder = FieldDescriptor.builder("minMs");
    AtProtobuf minMsProperty = new AtProtobuf();
    minMsProperty.tag(2);
    minMsDescriptor = minMsBuilder.withProperty(minMsProperty.build()).build();

    FieldDescriptor.Builder avgMsBuilder = FieldDescriptor.builder("avgMs");
    AtProtobuf avgMsProperty = new AtProtobuf();
    avgMsProperty.tag(3);
    avgMsDescriptor = avgMsBuilder.withProperty(avgMsProperty.build()).build();

    // The quartile and median fields take tags 4, 5 and 6. The names give their order, but nothing
    // in these descriptors ties that order to the tag values.
    FieldDescriptor.Builder firstQuartileMsBuilder = FieldDescriptor.builder("firstQuartileMs");
    AtProtobuf firstQuartileMsProperty = new AtProtobuf();
    firstQuartileMsProperty.tag(4);
    firstQuartileMsDescriptor =
        firstQuartileMsBuilder.withProperty(firstQuartileMsProperty.build()).build();

    FieldDescriptor.Builder medianMsBuilder = FieldDescriptor.builder("medianMs");
    AtProtobuf medianMsProperty = new AtProtobuf();
    medianMsProperty.tag(5);
    medianMsDescriptor = medianMsBuilder.withProperty(medianMsProperty.build()).build();

    FieldDescriptor.Builder thirdQuartileMsBuilder = FieldDescriptor.builder("thirdQuartileMs");
    AtProtobuf thirdQuartileMsProperty = new AtProtobuf();
    thirdQuartileMsProperty.tag(6);
    thirdQuartileMsDescriptor =
        thirdQuartileMsBuilder.withProperty(thirdQuartileMsProperty.build()).build();
  }

  private LatencyStatsEncoder() {}

  @Override
  public void encode(Object obj, Object ctx) {
    UncreatedTypeCast.check(obj);
    // A context that is not an ObjectEncoderContext throws ClassCastException here, after the
    // value check above has run.
    ObjectEncoderContext encoderContext = (ObjectEncoderContext) ctx;
    // Always ends in a NullPointerException.
    throw null;
  }
}
