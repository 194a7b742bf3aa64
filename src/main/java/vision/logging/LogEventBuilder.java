package vision.logging;

/**
 * Mutable builder that collects an event, the logging options and the inference record, then hands
 * itself to LogEvent.
 */
public final class LogEventBuilder {
    private FirelogEvent firelogEvent;
    private DetectorKey loggingOptions;
    private ImageEvent inferenceInfo;

    /**
     * These static accessors let LogEvent read the builder's fields. Any field whose setter was
     * never called is still null.
     */
    static ImageEvent getInferenceInfo(LogEventBuilder builder) {
        return builder.inferenceInfo;
    }

    static DetectorKey getLoggingOptions(LogEventBuilder builder) {
        return builder.loggingOptions;
    }

    static FirelogEvent getFirelogEvent(LogEventBuilder builder) {
        return builder.firelogEvent;
    }

    public final LogEventBuilder setLoggingOptions(DetectorKey detectorKey) {
        this.loggingOptions = detectorKey;
        return this;
    }

    public final LogEventBuilder setInferenceInfo(ImageEvent detectionRecord) {
        this.inferenceInfo = detectionRecord;
        return this;
    }

    /**
     * No field is checked here, so building with unset parts passes nulls on to LogEvent. The
     * second argument is passed as null.
     */
    public final Envelope build() {
        return new Envelope(this, null);
    }

    public final LogEventBuilder setFirelogEvent(FirelogEvent event) {
        this.firelogEvent = event;
        return this;
    }
}
