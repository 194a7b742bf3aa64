/*
 * Collects three values through chained setters and passes itself to a new Envelope. Same-package
 * static getters read the values back.
 */
package vision.logging;

/**
 * Mutable builder that collects an event, the event name and the image event, then hands
 * itself to LogEvent.
 */
public final class LogEventBuilder {
    /**
     * All three fields start null and stay null until their setter is called, and nothing checks
     * them before build.
     */
    private FirelogEvent firelogEvent;
    private DetectorKey eventName;
    private ImageEvent imageEvent;

    /**
     * Static and package-private, so only code in this package can read a builder's private
     * fields.
     */
    static ImageEvent getImageEvent(LogEventBuilder builder) {
        return builder.imageEvent;
    }

    static DetectorKey getEventName(LogEventBuilder builder) {
        return builder.eventName;
    }

    static FirelogEvent getFirelogEvent(LogEventBuilder builder) {
        return builder.firelogEvent;
    }

    public final LogEventBuilder setEventName(DetectorKey eventName) {
        this.eventName = eventName;
        return this;
    }

    public final LogEventBuilder setImageEvent(ImageEvent imageEvent) {
        this.imageEvent = imageEvent;
        return this;
    }

    /**
     * Passes this builder itself, with null as the second argument, and each call creates a new
     * Envelope.
     */
    public final Envelope build() {
        return new Envelope(this, null);
    }

    public final LogEventBuilder setFirelogEvent(FirelogEvent event) {
        this.firelogEvent = event;
        return this;
    }
}
