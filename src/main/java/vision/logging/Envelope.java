package vision.logging;

/**
 * Fields are assigned once from a LogEventBuilder in the constructor and are only read afterwards.
 */
public final class Envelope {
    private final ImageEvent payload;
    private final FirelogEvent clientInfo;
    private final DetectorKey meta;

    Envelope(LogEventBuilder builder, ModelRef marker) {
        this.clientInfo = LogEventBuilder.getFirelogEvent(builder);
        this.meta = LogEventBuilder.getLoggingOptions(builder);
        this.payload = LogEventBuilder.getInferenceInfo(builder);
    }

    public final ImageEvent getPayload() {
        return this.payload;
    }

    public final DetectorKey getMeta() {
        return this.meta;
    }

    public final FirelogEvent getClientInfo() {
        return this.clientInfo;
    }
}
