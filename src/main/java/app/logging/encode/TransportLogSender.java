package app.logging.encode;

import android.content.Context;

/**
 * Chooses between a JSON and a proto transport based on the options' event type.
 */
public final class TransportLogSender implements LogSender {
    private final LoggingOptions options;
    private Providers.Provider jsonTransport;
    private final Providers.Provider protoTransport;

    public TransportLogSender(Context context, LoggingOptions options) {
        this.options = options;
        com.google.android.datatransport.cct.OooO00o_2 cct_settings =
            com.google.android.datatransport.cct.OooO00o_2.OooO0oO;
        DataTransportRuntime.TransportRuntime.initialize(context);
        DataTransport.Transport2 transport =
            DataTransportRuntime.TransportRuntime.getInstance().newFactory(cct_settings);
        // The JSON transport exists only when the backend settings support json; otherwise it
        // stays null.
        if (cct_settings.OooO00o().contains(DataTransport.Encoding.of("json"))) {
            this.jsonTransport = new LazyValues.LazyProvider(
                new JsonTransportSupplier(transport)
            );
        }
        this.protoTransport = new LazyValues.LazyProvider(
            new ProtoTransportSupplier(transport)
        );
    }

    static DataTransport.EventPayload buildEvent(LoggingOptions options, LogRecord logRecord) {
        int eventType = options.getFirelogEventType();
        // Records with a non-zero event type are sent as data events; type 0 is sent as telemetry.
        if (logRecord.getEventType() != 0) {
            return DataTransport.EventPayload.ofData(logRecord.encode(eventType, false));
        }
        return DataTransport.EventPayload.ofTelemetry(logRecord.encode(eventType, false));
    }

    @Override
    public final void send(LogRecord logRecord) {
        if (this.options.getFirelogEventType() == 0) {
            // With event type 0 and no JSON support, the record is dropped silently.
            if (this.jsonTransport != null) {
                DataTransport.PayloadSender sender = 
                    (DataTransport.PayloadSender) this.jsonTransport.get();
                sender.send(buildEvent(this.options, logRecord));
            }
        } else {
            DataTransport.PayloadSender sender = 
                (DataTransport.PayloadSender) this.protoTransport.get();
            sender.send(buildEvent(this.options, logRecord));
        }
    }
}
