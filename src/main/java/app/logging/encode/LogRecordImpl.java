/*
 * LogRecord backed by a DetectorBuilder. LanguageIdLogger sets the log event and metadata.
 * TransportLogSender then calls encode, which copies the metadata into the builder's config and
 * serializes the built payload as JSON or protobuf. getEventType decides whether the bytes are
 * sent as a data event or a telemetry event.
 */
package app.logging.encode;

import java.io.UnsupportedEncodingException;

import com.google.android.gms.common.internal.Preconditions;
import com.google.common.base.Strings;
import com.google.firebase.encoders.json.JsonDataEncoderBuilder;
import com.google.firebase.encoders.proto.ProtobufEncoder;

public final class LogRecordImpl implements LogRecord {
    /**
     * Starts as an empty DetectorEventBuilder and is replaced by setMetadata.
     */
    private DetectorEventBuilder metadata;
    private final DetectorBuilder logEventHolder;
    private final int eventType;

    public static LogRecord create(DetectorBuilder builder) {
        // Event type 0 makes TransportLogSender.buildEvent wrap the bytes with Event.ofTelemetry.
        return new LogRecordImpl(builder, 0);
    }

    public static LogRecord createWithFlag(DetectorBuilder builder, int eventType) {
        // Stores event type 1, so buildEvent uses Event.ofData.
        return new LogRecordImpl(builder, 1);
    }

    private LogRecordImpl(DetectorBuilder builder, int eventType) {
        this.metadata = new DetectorEventBuilder();
        this.logEventHolder = builder;
        LazySingleton.getInstance();
        this.eventType = eventType;
    }

    @Override
    public final byte[] encode(int encodingType, boolean dummy) {
        LogContext payload;
        // Example: encodingType 0 gives 0^1 = 1, so JSON logging is true; 1 gives 0, which is
        // false; 2 gives 3, which is false. The flag is true exactly when the JSON branch below
        // runs.
        this.metadata.setIsJsonLogging(1 == (encodingType ^ 1));
        this.metadata.setIsClearcutClient(Boolean.FALSE);
        // The metadata must be copied into the config before build() below, or the payload would
        // lack it.
        this.logEventHolder.setConfig(this.metadata.build());

        try {
            LazySingleton.getInstance();
            // Any nonzero type takes the protobuf path with encoders registered from
            // EncoderRegistry; 0 takes the JSON path, which omits null fields and returns UTF-8
            // bytes.
            if (encodingType != 0) {
                payload = this.logEventHolder.build();
                ProtobufEncoder.Builder builder = new ProtobufEncoder.Builder();
                EncoderRegistry registry = EncoderRegistry.INSTANCE;
                registry.configure(builder);
                ProtobufEncoder encoder = builder.build();
                return encoder.encode(payload);
            }
            payload = this.logEventHolder.build();
            return new JsonDataEncoderBuilder()
                .configureWith(EncoderRegistry.INSTANCE)
                .ignoreNullValues(true)
                .build()
                .encode(payload)
                .getBytes("utf-8");
        } catch (UnsupportedEncodingException e) {
            // Every Java platform must support UTF-8, so reaching this branch means the runtime is
            // broken.
            throw new UnsupportedOperationException("Failed to covert logging to UTF-8 byte array", e);
        }
    }

    @Override
    public final LogRecord setMetadata(DetectorEventBuilder metadata) {
        this.metadata = metadata;
        return this;
    }

    @Override
    public final LogRecord setLogEvent(LogEvent logEvent) {
        this.logEventHolder.setSettings(logEvent);
        return this;
    }

    @Override
    public final int getEventType() {
        return this.eventType;
    }

    @Override
    public final String getModelName() {
        // Builds a payload only to read its config; if the config is missing or has an empty
        // schema version, "NA" is returned instead.
        DetectorEvent2 detectorEvent = this.logEventHolder.build().getConfig();
        if (detectorEvent == null || Strings.isNullOrEmpty(detectorEvent.getTfliteSchemaVersion())) {
            return "NA";
        }
        return (String) Preconditions
            .checkNotNull(detectorEvent.getTfliteSchemaVersion());
    }
}
