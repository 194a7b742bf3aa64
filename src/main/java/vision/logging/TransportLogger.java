/*
 * Sends loggable events through the Android data transport runtime to the CCT destination. The
 * constructor initializes the runtime and sets up lazily created transports: a JSON one only if
 * the destination supports that encoding, and a protobuf one always. onEvent chooses the transport
 * from the configured event type.
 */
package vision.logging;

import android.content.Context;

import com.google.firebase.inject.Provider;
import com.google.firebase.components.Lazy;
import com.google.android.datatransport.runtime.TransportRuntime;
import com.google.android.datatransport.TransportFactory;
import com.google.android.datatransport.Encoding;
import com.google.android.datatransport.Event;
import com.google.android.datatransport.Transport;
import com.google.android.datatransport.cct.CCTDestination;

public final class TransportLogger implements EventListener {
    private final LibraryOptions config;
    private Provider jsonTransport;
    private final Provider protoTransport;

    public TransportLogger(Context context, LibraryOptions libraryOptions) {
        this.config = libraryOptions;
        CCTDestination destination = CCTDestination.INSTANCE;
        TransportRuntime.initialize(context);
        TransportFactory transportCreateNewFactory = TransportRuntime.getInstance().newFactory(destination);
        // If JSON is unsupported, jsonTransport stays null and events of type 0 are not sent.
        if (destination.getSupportedEncodings().contains(Encoding.of("json"))) {
            this.jsonTransport = new Lazy(new JsonTransportProvider(transportCreateNewFactory));
        }
        this.protoTransport = new Lazy(new ProtoTransportProvider(transportCreateNewFactory));
    }

    static Event buildEvent(LibraryOptions libraryOptions, LoggableEvent logEvent) {
        // Serializes with the options' event type, so the payload matches the transport that
        // onEvent chose.
        return Event.ofData(logEvent.serialize(libraryOptions.getFirelogEventType(), false));
    }

    @Override
    public final void onEvent(LoggableEvent logEvent) {
        // Type 0 goes to the JSON transport; any other value goes to the protobuf one.
        if (this.config.getFirelogEventType() == 0) {
            Provider provider = this.jsonTransport;
            if (provider != null) {
                ((Transport) provider.get()).send(buildEvent(this.config, logEvent));
                return;
            }
            return;
        }
        ((Transport) this.protoTransport.get()).send(buildEvent(this.config, logEvent));
    }
}
