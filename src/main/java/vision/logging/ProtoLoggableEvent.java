/*
 * Wraps a LogEventBuilder and a ClientInfoBuilder as a LoggableEvent and combines them only at
 * serialize time. setEvent replaces the client builder and setEventName forwards to the log
 * request. serialize stamps two flags onto the client builder, builds it into the request, and
 * encodes the envelope as JSON or protobuf.
 */
package vision.logging;

import com.google.firebase.encoders.proto.ProtobufEncoder;
import com.google.firebase.encoders.json.JsonDataEncoderBuilder;

import java.io.UnsupportedEncodingException;
import com.google.android.gms.common.internal.Preconditions;
import com.google.common.base.Strings;

public final class ProtoLoggableEvent implements LoggableEvent {
    private ClientInfoBuilder event;
    private final LogEventBuilder logRequest;

    private ProtoLoggableEvent(final LogEventBuilder logRequest, final int flags) {
        // Starting with a fresh builder means serialize works even if setEvent is never called.
        event = new ClientInfoBuilder();
        this.logRequest = logRequest;
    }

    public static LoggableEvent of(final LogEventBuilder logEventBuilder) {
        return new ProtoLoggableEvent(logEventBuilder, 0);
    }

    /**
     * Each call rewrites the flags and rebuilds the client info from the current builder, so
     * changes made between calls appear in the next output.
     */
    @Override
    public final byte[] serialize(final int mode, final boolean flag) {
        // mode ^ 1 equals 1 only when mode is 0. So logSampled is true exactly on the JSON path;
        // for example, mode = 1 gives 0 and false.
        this.event.setDebug(1 == (mode ^ 0x1));
        this.event.setTracking(false);
        this.logRequest.setFirelogEvent(this.event.build());
        try {
            // Mode 0 yields UTF-8 JSON with null values omitted; any other mode yields protobuf
            // bytes. Both encoders are configured by ProtoEncodingConfig.
            if (mode == 0) {
                final Envelope logEvent = this.logRequest.build();
                return new JsonDataEncoderBuilder().configureWith(ProtoEncodingConfig.INSTANCE).ignoreNullValues(true).build().encode(logEvent).getBytes("utf-8");
            }
            final Envelope logEvent = this.logRequest.build();
            final ProtobufEncoder.Builder protoBuilder = ProtobufEncoder.builder();
            ProtoEncodingConfig.INSTANCE.configure(protoBuilder);
            return protoBuilder.build().encode(logEvent);
        }
        catch (UnsupportedEncodingException ex) {
            throw new UnsupportedOperationException("Failed to covert logging to UTF-8 byte array", ex);
        }
    }

    @Override
    public final LoggableEvent setEvent(final ClientInfoBuilder event) {
        this.event = event;
        return this;
    }

    @Override
    public final LoggableEvent setEventName(final DetectorKey eventName) {
        logRequest.setEventName(eventName);
        return this;
    }

    @Override
    public final String getDetectorName() {
        final FirelogEvent clientInfo = logRequest.build().getClientInfo();
        String s = "NA";
        // Falls back to "NA" when the built request has no client info or its deviceModel is null
        // or empty.
        if (clientInfo != null && !Strings.isNullOrEmpty(clientInfo.getDeviceModel())) {
            s = (String) Preconditions.checkNotNull(clientInfo.getDeviceModel());
        }
        return s;
    }
}
