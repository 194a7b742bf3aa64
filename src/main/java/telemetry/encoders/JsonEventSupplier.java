package telemetry.encoders;

import datatransport.Encoding;
import datatransport.Transport2;
import providers.Provider;

/**
 * Lazily builds a JSON-encoded transport whose payloads are already byte arrays.
 */
public final class JsonEventSupplier implements Provider {

    public final Transport2 transport;

    public JsonEventSupplier(Transport2 transport) {
        this.transport = transport;
    }

    @Override
    public final Object get() {
        Transport2 transport = this.transport;
        Encoding json = Encoding.of("json");
        JsonByteArrayTransformer function = JsonByteArrayTransformer.INSTANCE;
        return transport.getTransport("FIREBASE_ML_SDK", byte[].class, json, function);
    }
}
