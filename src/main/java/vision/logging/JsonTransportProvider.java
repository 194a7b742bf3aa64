/*
 * Supplies a data transport that sends byte-array events under the JSON encoding.
 */
package vision.logging;

import com.google.firebase.inject.Provider;
import com.google.android.datatransport.TransportFactory;
import com.google.android.datatransport.Encoding;

public final class JsonTransportProvider implements Provider {
    public final TransportFactory transport;

    public JsonTransportProvider(final TransportFactory transport) {
        this.transport = transport;
    }

    @Override
    public final Object get() {
        final TransportFactory transport = this.transport;
        // Each get call asks the factory again for the FIREBASE_ML_SDK transport, declaring byte[]
        // payloads, the JSON encoding and ByteArrayConverter.INSTANCE as the transformer.
        final Encoding format = Encoding.of("json");
        final ByteArrayConverter instance = ByteArrayConverter.INSTANCE;
        return transport.getTransport("FIREBASE_ML_SDK", byte[].class, format, instance);
    }
}
