/*
 * Encodes a TimingData into a six-field protobuf message of latency figures through a Firebase
 * encoders context. The descriptors are built once in the static initializer, and one encoder is
 * shared through INSTANCE. encode reads six getters and writes each value under its own tag, 1 to
 * 6, in that order.
 */
package acceleration.benchmark;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;

import java.io.IOException;

final class LatencyStatsEncoder implements ObjectEncoder {
    /**
     * INSTANCE is constructed before the static block fills the descriptors, because static fields
     * initialize in textual order. The constructor must not use them; encode reads them only after
     * initialization completes.
     */
    static final LatencyStatsEncoder INSTANCE = new LatencyStatsEncoder();
    private static final FieldDescriptor maxMsKey;
    private static final FieldDescriptor minMsKey;
    private static final FieldDescriptor avgMsKey;
    private static final FieldDescriptor firstQuartileMsKey;
    private static final FieldDescriptor medianMsKey;
    private static final FieldDescriptor thirdQuartileMsKey;

    private LatencyStatsEncoder() {
    }

    @Override
    public final void encode(Object obj, Object obj2) throws IOException {
        // The casts throw ClassCastException unless obj is a TimingData and obj2 an
        // ObjectEncoderContext. An IOException from any add passes straight to the caller.
        TimingData timingData = (TimingData) obj;
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) obj2;
        // The pairing goes by line: getStart to maxMs, getEnd to minMs, getDuration to avgMs,
        // getElapsed to firstQuartileMs, getOffset to medianMs and getTotal to thirdQuartileMs.
        // Swapping two lines moves a value under another tag.
        objectEncoderContext.add(maxMsKey, timingData.getStart());
        objectEncoderContext.add(minMsKey, timingData.getEnd());
        objectEncoderContext.add(avgMsKey, timingData.getDuration());
        objectEncoderContext.add(firstQuartileMsKey, timingData.getElapsed());
        objectEncoderContext.add(medianMsKey, timingData.getOffset());
        objectEncoderContext.add(thirdQuartileMsKey, timingData.getTotal());
    }

    static {
        // Each descriptor is a field name plus an AtProtobuf tag attached through withProperty.
        // Tags 1 to 6 are the protobuf field numbers, so changing one changes the encoded output.
        FieldDescriptor.Builder maxMsBuilder = FieldDescriptor.builder("maxMs");
        AtProtobuf maxMsTag = AtProtobuf.builder();
        maxMsTag.tag(1);
        maxMsKey = maxMsBuilder.withProperty(maxMsTag.build()).build();
        FieldDescriptor.Builder minMsBuilder = FieldDescriptor.builder("minMs");
        AtProtobuf minMsTag = AtProtobuf.builder();
        minMsTag.tag(2);
        minMsKey = minMsBuilder.withProperty(minMsTag.build()).build();
        FieldDescriptor.Builder avgMsBuilder = FieldDescriptor.builder("avgMs");
        AtProtobuf avgMsTag = AtProtobuf.builder();
        avgMsTag.tag(3);
        avgMsKey = avgMsBuilder.withProperty(avgMsTag.build()).build();
        FieldDescriptor.Builder firstQuartileMsBuilder = FieldDescriptor.builder("firstQuartileMs");
        AtProtobuf firstQuartileMsTag = AtProtobuf.builder();
        firstQuartileMsTag.tag(4);
        firstQuartileMsKey = firstQuartileMsBuilder.withProperty(firstQuartileMsTag.build()).build();
        FieldDescriptor.Builder medianMsBuilder = FieldDescriptor.builder("medianMs");
        AtProtobuf medianMsTag = AtProtobuf.builder();
        medianMsTag.tag(5);
        medianMsKey = medianMsBuilder.withProperty(medianMsTag.build()).build();
        FieldDescriptor.Builder thirdQuartileMsBuilder = FieldDescriptor.builder("thirdQuartileMs");
        AtProtobuf thirdQuartileMsTag = AtProtobuf.builder();
        thirdQuartileMsTag.tag(6);
        thirdQuartileMsKey = thirdQuartileMsBuilder.withProperty(thirdQuartileMsTag.build()).build();
    }
}
