/*
 * Supplies the JSON-encoded transport named FIREBASE_ML_SDK for byte-array payloads. It builds the
 * transport from the held factory using the identity transformer. TransportLogger wraps it in a
 * Lazy, so get() runs only when the JSON transport is first needed.
 */
package telemetry.encoders;

import com.google.android.datatransport.Encoding;
import com.google.android.datatransport.TransportFactory;
import com.google.firebase.inject.Provider;

public final class JsonEventSupplier implements Provider {

    public final TransportFactory transport;

    public JsonEventSupplier(TransportFactory transport) {
        this.transport = transport;
    }

    @Override
    public final Object get() {
        TransportFactory transport = this.transport;
        Encoding json = Encoding.of("json");
        JsonByteArrayTransformer function = JsonByteArrayTransformer.INSTANCE;
        return transport.getTransport("FIREBASE_ML_SDK", byte[].class, json, function);
    }
}
