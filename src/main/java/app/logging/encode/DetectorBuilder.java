package app.logging.encode;

import telemetry.encoders.Header;

/**
 * Builds the log event that a LogRecordImpl encodes: the client info and the event name that the
 * record sets before encoding.
 */
public final class DetectorBuilder {
    private DetectorEvent2 config;
    private LogEvent settings;
    private Header detectorType;
    private EventPayload thirdConfig;

    static DetectorEvent2 getConfig(DetectorBuilder builder) {
        return builder.config;
    }

    static LogEvent getSettings(DetectorBuilder builder) {
        return builder.settings;
    }

    static Header getDetectorType(DetectorBuilder builder) {
        return builder.detectorType;
    }

    static EventPayload getThirdConfig(DetectorBuilder builder) {
        return builder.thirdConfig;
    }

    public DetectorBuilder setConfig(DetectorEvent2 config) {
        this.config = config;
        return this;
    }

    public DetectorBuilder setSettings(LogEvent settings) {
        this.settings = settings;
        return this;
    }

    public LogContext build() {
        return new LogContext(this, null);
    }
}
