/*
 * Creates the protobuf-encoded byte[] transport named FIREBASE_ML_SDK from the factory;
 * CctLogSender always wraps it in Lazy and uses it for every nonzero event type.
 */
package acceleration.benchmark;

import com.google.firebase.inject.Provider;
import com.google.android.datatransport.TransportFactory;
import com.google.android.datatransport.Encoding;

public final class ProtoEventSupplier implements Provider {
  public final TransportFactory transportFactory;

  public ProtoEventSupplier(TransportFactory transportFactory) {
    this.transportFactory = transportFactory;
  }

  @Override
  public final Object get() {
    TransportFactory factory = transportFactory;
    Encoding protoEncoding =
        Encoding
            .of("proto");
    return factory.getTransport(
        "FIREBASE_ML_SDK", byte[].class, protoEncoding, ProtoBytesTransformer.INSTANCE);
  }
}
