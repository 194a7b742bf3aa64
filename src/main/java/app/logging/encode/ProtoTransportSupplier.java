/*
 * Provider that, on each get, asks the TransportFactory for a protobuf-encoded byte[] transport
 * with the log source name "FIREBASE_ML_SDK". TransportLogSender wraps it in Lazy so the transport
 * is made on first use.
 */
package app.logging.encode;

import com.google.android.datatransport.Encoding;
import com.google.android.datatransport.TransportFactory;
import com.google.firebase.inject.Provider;

public final class ProtoTransportSupplier implements Provider {
    public final TransportFactory transportFactory;

    public ProtoTransportSupplier(TransportFactory factory) {
        this.transportFactory = factory;
    }

    @Override
    public final Object get() {
        TransportFactory factory = this.transportFactory;
        // ProtoBytesTransformer.INSTANCE expects the bytes already produced by LogRecord.encode.
        return factory.getTransport(
            "FIREBASE_ML_SDK",
            byte[].class,
            Encoding.of("proto"),
            ProtoBytesTransformer.INSTANCE
        );
    }
}
