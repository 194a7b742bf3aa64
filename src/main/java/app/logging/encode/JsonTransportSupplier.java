package app.logging.encode;

/**
 * Lazily creates a JSON byte transport named FIREBASE_ML_SDK.
 */
public final class JsonTransportSupplier implements Providers.Provider {
    public final DataTransport.Transport2 transportFactory;

    public JsonTransportSupplier(DataTransport.Transport2 factory) {
        this.transportFactory = factory;
    }

    @Override
    public final Object get() {
        DataTransport.Transport2 factory = this.transportFactory;
        return factory.getTransport(
            "FIREBASE_ML_SDK",
            byte[].class,
            DataTransport.Encoding.of("json"),
            JsonBytesTransformer.INSTANCE
        );
    }
}
