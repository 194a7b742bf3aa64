/*
 * Creates the JSON-encoded byte[] transport named FIREBASE_ML_SDK from the given factory;
 * CctLogSender wraps it in Lazy and does so only when the destination supports JSON.
 */
package acceleration.benchmark;

import com.google.firebase.inject.Provider;
import com.google.android.datatransport.TransportFactory;
import com.google.android.datatransport.Encoding;

public final class JsonEventSupplier implements Provider {
  public final TransportFactory transportFactory;

  public JsonEventSupplier(TransportFactory transportFactory) {
    this.transportFactory = transportFactory;
  }

  @Override
  public final Object get() {
    TransportFactory factory = transportFactory;
    Encoding jsonEncoding =
        Encoding
            .of("json");
    return factory.getTransport(
        "FIREBASE_ML_SDK", byte[].class, jsonEncoding, JsonBytesTransformer.INSTANCE);
  }
}
