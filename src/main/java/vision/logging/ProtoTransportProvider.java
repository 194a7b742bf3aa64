package vision.logging;

import providers.ValueProvider;
import transport.PayloadFormat;
import transport.TransportSource;

public final class ProtoTransportProvider implements ValueProvider {
    public final TransportSource transport;

    public ProtoTransportProvider(final TransportSource transport) {
        this.transport = transport;
    }

    @Override
    public final Object get() {
        final TransportSource transport = this.transport;
        // Transport for the "FIREBASE_ML_SDK" source that sends protobuf-encoded byte payloads.
        final PayloadFormat format = PayloadFormat.of("proto");
        final ByteArrayTransformer instance = ByteArrayTransformer.INSTANCE;
        return transport.create("FIREBASE_ML_SDK", byte[].class, format, instance);
    }
}
