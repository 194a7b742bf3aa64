package vision.logging;

import acceleration.benchmark.ValueEncoding;

/**
 * Mutable, not synchronized, and reusable. Each build call yields a separate ImageEvent from the
 * current values.
 */
public final class PayloadBuilder {
    private InputSourceType header;
    private ValueEncoding body;
    private Integer durationMs;
    private Integer latency;
    private Integer retryCount;
    private Integer priority;
    private Long timestamp;

    /**
     * These static readers are package-private so that ImageEvent can copy the fields without
     * public getters.
     */
    static InputSourceType getHeader(PayloadBuilder builder) {
        return builder.header;
    }

    static ValueEncoding getBody(PayloadBuilder builder) {
        return builder.body;
    }

    static Integer getDurationMs(PayloadBuilder builder) {
        return builder.durationMs;
    }

    static Integer getLatency(PayloadBuilder builder) {
        return builder.latency;
    }

    static Integer getRetryCount(PayloadBuilder builder) {
        return builder.retryCount;
    }

    static Integer getPriority(PayloadBuilder builder) {
        return builder.priority;
    }

    static Long getTimestamp(PayloadBuilder builder) {
        return builder.timestamp;
    }

    // The numeric setters clear the sign bit of the given value.
    public final PayloadBuilder setTimestamp(Long value) {
        // Unboxing throws NullPointerException on a null value. Masking is not an absolute value:
        // -1L becomes Long.MAX_VALUE.
        this.timestamp = Long.valueOf(value.longValue() & 9223372036854775807L);
        return this;
    }

    public final PayloadBuilder setDurationMs(Integer value) {
        // For example, -1 becomes 2147483647 and -5 becomes 2147483643. Non-negative values pass
        // through unchanged.
        this.durationMs = Integer.valueOf(value.intValue() & 2147483647);
        return this;
    }

    public final PayloadBuilder setBody(ValueEncoding value) {
        this.body = value;
        return this;
    }

    public final PayloadBuilder setHeader(InputSourceType value) {
        this.header = value;
        return this;
    }

    public final PayloadBuilder setLatency(Integer value) {
        this.latency = Integer.valueOf(value.intValue() & 2147483647);
        return this;
    }

    public final PayloadBuilder setPriority(Integer value) {
        this.priority = Integer.valueOf(value.intValue() & 2147483647);
        return this;
    }

    public final PayloadBuilder setRetryCount(Integer value) {
        this.retryCount = Integer.valueOf(value.intValue() & 2147483647);
        return this;
    }

    public final ImageEvent build() {
        // A new event is created on every call. Fields never set remain null in it.
        return new ImageEvent(this, null);
    }
}
