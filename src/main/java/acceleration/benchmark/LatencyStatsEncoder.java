package acceleration.benchmark;

import java.io.IOException;

final class LatencyStatsEncoder implements EncoderCore.ObjectEncoder {
    /**
     * Shared stateless singleton. The private constructor keeps this the only instance.
     */
    static final LatencyStatsEncoder INSTANCE = new LatencyStatsEncoder();
    /**
     * Each key pairs a field name with a proto tag, which the static block sets. Tags 1 to 6
     * follow the declaration order here.
     */
    private static final EncoderCore.FieldDescriptor maxMsKey;
    private static final EncoderCore.FieldDescriptor minMsKey;
    private static final EncoderCore.FieldDescriptor avgMsKey;
    private static final EncoderCore.FieldDescriptor firstQuartileMsKey;
    private static final EncoderCore.FieldDescriptor medianMsKey;
    private static final EncoderCore.FieldDescriptor thirdQuartileMsKey;

    private LatencyStatsEncoder() {
    }

    @Override
    public final void encode(Object obj, Object obj2) throws IOException {
        // The casts fail with ClassCastException unless the caller passes a TimingData and an
        // ObjectEncoderContext in that order.
        TimingData timingData = (TimingData) obj;
        EncoderCore.ObjectEncoderContext objectEncoderContext = (EncoderCore.ObjectEncoderContext) obj2;
        // Fields are added in tag order, 1 through 6, one getter per key.
        objectEncoderContext.add(maxMsKey, timingData.getStart());
        objectEncoderContext.add(minMsKey, timingData.getEnd());
        objectEncoderContext.add(avgMsKey, timingData.getDuration());
        objectEncoderContext.add(firstQuartileMsKey, timingData.getElapsed());
        objectEncoderContext.add(medianMsKey, timingData.getOffset());
        objectEncoderContext.add(thirdQuartileMsKey, timingData.getTotal());
    }

    static {
        // Each descriptor is built the same way: name it, attach a ProtoTagBuilder carrying its
        // tag number, then build. Tags must stay unique within this encoder.
        EncoderCore.FieldDescriptor.FieldDescriptorBuilder maxMsBuilder = EncoderCore.FieldDescriptor.builder("maxMs");
        ProtoTagBuilder maxMsTag = new ProtoTagBuilder();
        maxMsTag.setTag(1);
        maxMsKey = maxMsBuilder.withProperty(maxMsTag.build()).build();
        EncoderCore.FieldDescriptor.FieldDescriptorBuilder minMsBuilder = EncoderCore.FieldDescriptor.builder("minMs");
        ProtoTagBuilder minMsTag = new ProtoTagBuilder();
        minMsTag.setTag(2);
        minMsKey = minMsBuilder.withProperty(minMsTag.build()).build();
        EncoderCore.FieldDescriptor.FieldDescriptorBuilder avgMsBuilder = EncoderCore.FieldDescriptor.builder("avgMs");
        ProtoTagBuilder avgMsTag = new ProtoTagBuilder();
        avgMsTag.setTag(3);
        avgMsKey = avgMsBuilder.withProperty(avgMsTag.build()).build();
        EncoderCore.FieldDescriptor.FieldDescriptorBuilder firstQuartileMsBuilder = EncoderCore.FieldDescriptor.builder("firstQuartileMs");
        ProtoTagBuilder firstQuartileMsTag = new ProtoTagBuilder();
        firstQuartileMsTag.setTag(4);
        firstQuartileMsKey = firstQuartileMsBuilder.withProperty(firstQuartileMsTag.build()).build();
        EncoderCore.FieldDescriptor.FieldDescriptorBuilder medianMsBuilder = EncoderCore.FieldDescriptor.builder("medianMs");
        ProtoTagBuilder medianMsTag = new ProtoTagBuilder();
        medianMsTag.setTag(5);
        medianMsKey = medianMsBuilder.withProperty(medianMsTag.build()).build();
        EncoderCore.FieldDescriptor.FieldDescriptorBuilder thirdQuartileMsBuilder = EncoderCore.FieldDescriptor.builder("thirdQuartileMs");
        ProtoTagBuilder thirdQuartileMsTag = new ProtoTagBuilder();
        thirdQuartileMsTag.setTag(6);
        thirdQuartileMsKey = thirdQuartileMsBuilder.withProperty(thirdQuartileMsTag.build()).build();
    }
}
