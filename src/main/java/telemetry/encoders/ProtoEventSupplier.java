package telemetry.encoders;

import datatransport.Encoding;
import datatransport.Transport2;
import providers.Provider;

/**
 * Lazily builds a proto-encoded transport whose payloads are already byte arrays.
 */
public final class ProtoEventSupplier implements Provider {

    public final Transport2 transport;

    public ProtoEventSupplier(Transport2 transport) {
        this.transport = transport;
    }

    @Override
    public final Object get() {
        Transport2 transport = this.transport;
        Encoding proto = Encoding.of("proto");
        ProtoByteArrayTransformer function = ProtoByteArrayTransformer.INSTANCE;
        return transport.getTransport("FIREBASE_ML_SDK", byte[].class, proto, function);
    }
}
