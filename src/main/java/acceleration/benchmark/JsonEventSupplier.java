package acceleration.benchmark;

/**
 * Lazily creates the JSON transport for the FIREBASE_ML_SDK log source.
 */
public final class JsonEventSupplier implements Providers.Provider {
  public final DataTransport.Transport2 transportFactory;

  public JsonEventSupplier(DataTransport.Transport2 transportFactory) {
    this.transportFactory = transportFactory;
  }

  @Override
  public final Object get() {
    DataTransport.Transport2 factory = transportFactory;
    DataTransport.Encoding jsonEncoding =
        DataTransport.Encoding
            .of("json");
    return factory.getTransport(
        "FIREBASE_ML_SDK", byte[].class, jsonEncoding, JsonBytesTransformer.INSTANCE);
  }
}
