package acceleration.benchmark;

/**
 * Lazily creates the proto transport for the FIREBASE_ML_SDK log source.
 */
public final class ProtoEventSupplier implements Providers.Provider {
  public final DataTransport.Transport2 transportFactory;

  public ProtoEventSupplier(DataTransport.Transport2 transportFactory) {
    this.transportFactory = transportFactory;
  }

  @Override
  public final Object get() {
    DataTransport.Transport2 factory = transportFactory;
    DataTransport.Encoding protoEncoding =
        DataTransport.Encoding
            .of("proto");
    return factory.getTransport(
        "FIREBASE_ML_SDK", byte[].class, protoEncoding, ProtoBytesTransformer.INSTANCE);
  }
}
