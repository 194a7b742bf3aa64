package vision.logging;

/**
 * Fields are assigned once from a LogEventBuilder in the constructor and are only read afterwards.
 */
public final class Envelope {
    private final ImageEvent payload;
    private final FirelogEvent clientInfo;
    private final Meta meta;

    Envelope(LogEventBuilder builder, ModelRef marker) {
        this.clientInfo = LogEventBuilder.getInferenceInfo(builder);
        this.meta = LogEventBuilder.getLoggingOptions(builder);
        this.payload = LogEventBuilder.getClientInfo(builder);
    }

    public final ImageEvent getPayload() {
        return this.payload;
    }

    public final Meta getMeta() {
        return this.meta;
    }

    public final FirelogEvent getClientInfo() {
        return this.clientInfo;
    }
}
