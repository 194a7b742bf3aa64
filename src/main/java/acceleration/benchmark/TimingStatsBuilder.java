/*
 * Collects six optional microsecond timings through chained setters and turns them into a
 * TimingData when build is called, passing the builder itself. The static getters give other
 * classes in this package read access to the private fields. A setter that is never called leaves
 * its field null.
 */
package acceleration.benchmark;

public final class TimingStatsBuilder {
    private Long startTimeUs;
    private Long endTimeUs;
    private Long minTimeUs;
    private Long maxTimeUs;
    private Long meanTimeUs;
    private Long medianTimeUs;

    static Long getMaxTimeUs(TimingStatsBuilder timingStatsBuilder) {
        return timingStatsBuilder.maxTimeUs;
    }

    static Long getMinTimeUs(TimingStatsBuilder timingStatsBuilder) {
        return timingStatsBuilder.minTimeUs;
    }

    static Long getStartTimeUs(TimingStatsBuilder timingStatsBuilder) {
        return timingStatsBuilder.startTimeUs;
    }

    static Long getMedianTimeUs(TimingStatsBuilder timingStatsBuilder) {
        return timingStatsBuilder.medianTimeUs;
    }

    static Long getEndTimeUs(TimingStatsBuilder timingStatsBuilder) {
        return timingStatsBuilder.endTimeUs;
    }

    static Long getMeanTimeUs(TimingStatsBuilder timingStatsBuilder) {
        return timingStatsBuilder.meanTimeUs;
    }

    // Each setter clears the sign bit of the given value.
    public final TimingStatsBuilder setMinTimeUs(Long l) {
        // Unboxing l means a null argument throws NullPointerException. Masking turns a negative
        // value into a non-negative one rather than its absolute value: -1 becomes
        // 9223372036854775807, and Long.MIN_VALUE becomes 0.
        this.minTimeUs = l & 0x7fffffffffffffffL;
        return this;
    }

    public final TimingStatsBuilder setMaxTimeUs(Long l) {
        this.maxTimeUs = l & 0x7fffffffffffffffL;
        return this;
    }

    public final TimingStatsBuilder setStartTimeUs(Long l) {
        this.startTimeUs = l & 0x7fffffffffffffffL;
        return this;
    }

    public final TimingStatsBuilder setMedianTimeUs(Long l) {
        this.medianTimeUs = l & 0x7fffffffffffffffL;
        return this;
    }

    public final TimingStatsBuilder setMeanTimeUs(Long l) {
        this.meanTimeUs = l & 0x7fffffffffffffffL;
        return this;
    }

    public final TimingStatsBuilder setEndTimeUs(Long l) {
        this.endTimeUs = l & 0x7fffffffffffffffL;
        return this;
    }

    /**
     * May be called more than once; each call creates a new TimingData from the fields as they are
     * at that moment.
     */
    public final TimingData build() {
        return new TimingData(this, null);
    }
}
