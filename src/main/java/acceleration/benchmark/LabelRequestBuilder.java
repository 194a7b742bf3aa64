/*
 * Collects the three values of a LabelRequest through chaining setters that return this; build
 * hands the builder to the LabelRequest constructor, which reads the private fields through the
 * static peek methods. Fields never set stay null in the built request.
 */
package acceleration.benchmark;

public final class LabelRequestBuilder {
    
    private TimingData durationStats;
    private RequestOptions options;
    private Integer eventCount;

    static RequestOptions peekOptions(LabelRequestBuilder builder) {
        return builder.options;
    }

    static TimingData peekDurationStats(LabelRequestBuilder builder) {
        return builder.durationStats;
    }

    static Integer peekEventCount(LabelRequestBuilder builder) {
        return builder.eventCount;
    }

    /**
     * Masking clears the sign bit, so a stored count is never negative; for example -1 becomes
     * 2147483647. Unboxing a null argument throws NullPointerException.
     */
    public final LabelRequestBuilder setEventCount(Integer eventCount) {
        this.eventCount = eventCount & Integer.MAX_VALUE;
        return this;
    }

    public final LabelRequestBuilder setDurationStats(TimingData durationStats) {
        this.durationStats = durationStats;
        return this;
    }

    public final LabelRequestBuilder setOptions(RequestOptions options) {
        this.options = options;
        return this;
    }

    /**
     * Each call creates a new LabelRequest from the current values, so one builder can produce
     * several requests.
     */
    public final LabelRequest build() {
        return new LabelRequest(this, null);
    }
}
