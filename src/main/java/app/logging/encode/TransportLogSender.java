/*
 * Delivers log records through the Android datatransport runtime to the CCT destination. The
 * constructor sets up a lazy JSON transport, only if the destination supports JSON, and a lazy
 * protobuf transport. send picks one by the options' firelog event type, and buildEvent encodes
 * the record and wraps it according to the record's own event type.
 */
package app.logging.encode;

import com.google.android.datatransport.Encoding;
import com.google.android.datatransport.Event;
import com.google.android.datatransport.Transport;
import com.google.android.datatransport.TransportFactory;
import com.google.android.datatransport.cct.CCTDestination;
import com.google.android.datatransport.runtime.TransportRuntime;
import com.google.firebase.components.Lazy;
import com.google.firebase.inject.Provider;
import android.content.Context;

public final class TransportLogSender implements LogSender {
    private final LoggingOptions options;
    /**
     * Stays null when the destination does not list JSON among its supported encodings.
     */
    private Provider jsonTransport;
    private final Provider protoTransport;

    public TransportLogSender(Context context, LoggingOptions options) {
        this.options = options;
        CCTDestination cct_settings =
            CCTDestination.INSTANCE;
        // The runtime must be initialized with the context before getInstance is called.
        TransportRuntime.initialize(context);
        TransportFactory transport =
            TransportRuntime.getInstance().newFactory(cct_settings);
        if (cct_settings.getSupportedEncodings().contains(Encoding.of("json"))) {
            this.jsonTransport = new Lazy(
                new JsonTransportSupplier(transport)
            );
        }
        this.protoTransport = new Lazy(
            new ProtoTransportSupplier(transport)
        );
    }

    static Event buildEvent(LoggingOptions options, LogRecord logRecord) {
        int eventType = options.getFirelogEventType();
        // Example: a record made by LogRecordImpl.create has event type 0 and becomes a telemetry
        // event; one made by createWithFlag has 1 and becomes a data event. In both cases the
        // options' type picks the encoding.
        if (logRecord.getEventType() != 0) {
            return Event.ofData(logRecord.encode(eventType, false));
        }
        return Event.ofTelemetry(logRecord.encode(eventType, false));
    }

    @Override
    public final void send(LogRecord logRecord) {
        // Event type 0 means JSON. If the JSON transport was never created, the record is dropped
        // silently; any other type uses protobuf.
        if (this.options.getFirelogEventType() == 0) {
            if (this.jsonTransport != null) {
                Transport sender = 
                    (Transport) this.jsonTransport.get();
                sender.send(buildEvent(this.options, logRecord));
            }
        } else {
            Transport sender = 
                (Transport) this.protoTransport.get();
            sender.send(buildEvent(this.options, logRecord));
        }
    }
}
