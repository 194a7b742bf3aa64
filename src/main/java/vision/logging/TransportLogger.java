package vision.logging;

import android.content.Context;

import inject.Provider;
import providers.LazyProvider;
import runtime.TransportRuntime;
import transport.Encoding;
import transport.EventPayload;
import transport.PayloadSender;
import transport.Transport2;

public final class TransportLogger implements EventListener {
    private final LibraryOptions config;
    private Provider jsonTransport;
    private final Provider protoTransport;

    public TransportLogger(Context context, LibraryOptions libraryOptions) {
        this.config = libraryOptions;
        com.google.android.datatransport.cct.OooO00o_2 destination = com.google.android.datatransport.cct.OooO00o_2.OooO0oO;
        TransportRuntime.initialize(context);
        Transport2 transportCreateNewFactory = TransportRuntime.getInstance().newFactory(destination);
        // The JSON transport is created only when the destination lists the json encoding, so
        // jsonTransport may stay null.
        if (destination.OooO00o().contains(Encoding.of("json"))) {
            this.jsonTransport = new LazyProvider(new JsonTransportProvider(transportCreateNewFactory));
        }
        this.protoTransport = new LazyProvider(new ProtoTransportProvider(transportCreateNewFactory));
    }

    static EventPayload buildEvent(LibraryOptions libraryOptions, LogEvent logEvent) {
        return EventPayload.ofBytes(logEvent.serialize(libraryOptions.getFirelogEventType(), false));
    }

    @Override
    public final void onEvent(LogEvent logEvent) {
        // Event type 0 goes to the JSON transport; if that transport was never created the event
        // is dropped. Every other type uses the proto transport.
        if (this.config.getFirelogEventType() == 0) {
            Provider provider = this.jsonTransport;
            if (provider != null) {
                ((PayloadSender) provider.get()).send(buildEvent(this.config, logEvent));
                return;
            }
            return;
        }
        ((PayloadSender) this.protoTransport.get()).send(buildEvent(this.config, logEvent));
    }
}
