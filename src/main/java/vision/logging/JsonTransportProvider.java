package vision.logging;

import providers.ValueProvider;
import transport.PayloadFormat;
import transport.TransportSource;

public final class JsonTransportProvider implements ValueProvider {
    public final TransportSource transport;

    public JsonTransportProvider(final TransportSource transport) {
        this.transport = transport;
    }

    @Override
    public final Object get() {
        final TransportSource transport = this.transport;
        // Same source name as the proto provider, but payloads are declared as JSON.
        final PayloadFormat format = PayloadFormat.of("json");
        final ByteArrayConverter instance = ByteArrayConverter.INSTANCE;
        return transport.create("FIREBASE_ML_SDK", byte[].class, format, instance);
    }
}
