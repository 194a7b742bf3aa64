package app.logging.encode;

/**
 * Lazily creates a protobuf byte transport named FIREBASE_ML_SDK.
 */
public final class ProtoTransportSupplier implements Providers.Provider {
    public final DataTransport.Transport2 transportFactory;

    public ProtoTransportSupplier(DataTransport.Transport2 factory) {
        this.transportFactory = factory;
    }

    @Override
    public final Object get() {
        DataTransport.Transport2 factory = this.transportFactory;
        return factory.getTransport(
            "FIREBASE_ML_SDK",
            byte[].class,
            DataTransport.Encoding.of("proto"),
            ProtoBytesTransformer.INSTANCE
        );
    }
}
