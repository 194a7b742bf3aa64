/*
 * Supplies a data transport that sends byte-array events under the protobuf encoding.
 */
package vision.logging;

import com.google.firebase.inject.Provider;
import com.google.android.datatransport.TransportFactory;
import com.google.android.datatransport.Encoding;

public final class ProtoTransportProvider implements Provider {
    public final TransportFactory transport;

    public ProtoTransportProvider(final TransportFactory transport) {
        this.transport = transport;
    }

    @Override
    public final Object get() {
        final TransportFactory transport = this.transport;
        // Each get call requests the FIREBASE_ML_SDK transport anew. ByteArrayTransformer passes
        // the bytes through unchanged, so payloads must already be protobuf bytes, which
        // ProtoLoggableEvent.serialize produces for any mode other than 0.
        final Encoding format = Encoding.of("proto");
        final ByteArrayTransformer instance = ByteArrayTransformer.INSTANCE;
        return transport.getTransport("FIREBASE_ML_SDK", byte[].class, format, instance);
    }
}
