package vision.logging;

import acceleration.benchmark.ValueEncoding;

/**
 * Immutable snapshot of a PayloadBuilder. Any field whose setter was never called stays null.
 * Numeric fields set through the builder are never negative.
 */
public final class ImageEvent {
    private final ValueEncoding body;
    private final InputSourceType header;
    private final Integer durationMs;
    private final Integer latency;
    private final Integer retryCount;
    private final Integer priority;
    private final Long timestamp;

    ImageEvent(PayloadBuilder builder, ImageMeta marker) {
        // Values are read once here, so later setter calls on the same builder leave this event
        // unchanged.
        this.timestamp = PayloadBuilder.getTimestamp(builder);
        this.header = PayloadBuilder.getHeader(builder);
        this.body = PayloadBuilder.getBody(builder);
        this.durationMs = PayloadBuilder.getDurationMs(builder);
        this.priority = PayloadBuilder.getPriority(builder);
        this.latency = PayloadBuilder.getLatency(builder);
        this.retryCount = PayloadBuilder.getRetryCount(builder);
    }

    public final ValueEncoding getBody() {
        return this.body;
    }

    public final InputSourceType getHeader() {
        return this.header;
    }

    public final Integer getDurationMs() {
        return this.durationMs;
    }

    public final Integer getLatency() {
        return this.latency;
    }

    public final Integer getRetryCount() {
        return this.retryCount;
    }

    public final Integer getPriority() {
        return this.priority;
    }

    public final Long getTimestamp() {
        return this.timestamp;
    }
}
