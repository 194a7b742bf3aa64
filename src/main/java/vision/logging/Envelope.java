/*
 * Holds three values read from a LogEventBuilder once, at construction: the client info, the event
 * name and the image payload. They sit in final fields and are exposed through plain getters.
 */
package vision.logging;

public final class Envelope {
    private final ImageEvent payload;
    private final FirelogEvent clientInfo;
    private final DetectorKey eventName;

    Envelope(LogEventBuilder builder, ModelRef marker) {
        this.clientInfo = LogEventBuilder.getFirelogEvent(builder);
        this.eventName = LogEventBuilder.getEventName(builder);
        this.payload = LogEventBuilder.getImageEvent(builder);
    }

    public final ImageEvent getPayload() {
        return this.payload;
    }

    public final DetectorKey getEventName() {
        return this.eventName;
    }

    public final FirelogEvent getClientInfo() {
        return this.clientInfo;
    }
}
