/*
 * Immutable timing record of six Long values that are read from a TimingStatsBuilder at
 * construction and returned by getters.
 */
package acceleration.benchmark;

/**
 * 计时数据
 */
public final class TimingData {
    private final Long duration;
    private final Long elapsed;
    private final Long offset;
    private final Long start;
    private final Long total;
    private final Long end;

    /**
     * The getter names do not match the builder's names. getDuration returns the builder's min
     * time, getElapsed its max, getOffset its median and getTotal its mean, while start and end
     * map directly.
     */
    TimingData(TimingStatsBuilder builder, ConfigBase base) {
        this.start = TimingStatsBuilder.getStartTimeUs(builder);
        this.end = TimingStatsBuilder.getEndTimeUs(builder);
        this.duration = TimingStatsBuilder.getMinTimeUs(builder);
        this.elapsed = TimingStatsBuilder.getMaxTimeUs(builder);
        this.offset = TimingStatsBuilder.getMedianTimeUs(builder);
        this.total = TimingStatsBuilder.getMeanTimeUs(builder);
    }

    public final Long getDuration() {
        return duration;
    }

    public final Long getElapsed() {
        return elapsed;
    }

    public final Long getStart() {
        return start;
    }

    public final Long getOffset() {
        return offset;
    }

    public final Long getTotal() {
        return total;
    }

    public final Long getEnd() {
        return end;
    }
}
