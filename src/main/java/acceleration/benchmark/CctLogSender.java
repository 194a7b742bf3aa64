package acceleration.benchmark;

import android.content.Context;

import java.util.Set;

/**
 * Routes events to a JSON or proto transport according to the configured event type.
 */
public final class CctLogSender implements LogEmitter {

  private final LabelerOptions options;
  private final Providers.Provider protoTransport;
  private Providers.Provider jsonTransport;

  public CctLogSender(Context context, LabelerOptions mlKitLoggingOptions) {
    options = mlKitLoggingOptions;
    com.google.android.datatransport.cct.OooO00o_2 transportOptions =
        com.google.android.datatransport.cct.OooO00o_2.OooO0oO;
    TransportRuntimeHolder.TransportRuntime.initialize(context);
    DataTransport.Transport2 transportFactory =
        TransportRuntimeHolder.TransportRuntime.getInstance()
            .newFactory(transportOptions);
    Set jsonEncoding1 = transportOptions.OooO00o();
    DataTransport.Encoding jsonTag =
        DataTransport.Encoding
            .of("json");
    // The JSON transport is created only if the backend supports json; otherwise it stays null and
    // type-0 events are dropped.
    if (jsonEncoding1.contains(jsonTag)) {
      jsonTransport = new LazyProviders.LazyProvider(new JsonEventSupplier(transportFactory));
    }
    protoTransport = new LazyProviders.LazyProvider(new ProtoEventSupplier(transportFactory));
  }

  static DataTransport.EventPayload encodeEvent(
      LabelerOptions mlKitLoggingOptions, LabelerClient cloudLabelerLoggingRequestBuilder) {
    int firelogEventType = mlKitLoggingOptions.getFirelogEventType();
    // A nonzero version selects the kind-tagged payload form; the bytes are the same in both
    // cases.
    if (cloudLabelerLoggingRequestBuilder.getVersion() != 0) {
      return DataTransport.EventPayload.ofDataWithKind(
          cloudLabelerLoggingRequestBuilder.serialize(firelogEventType, false));
    }
    return DataTransport.EventPayload.ofData(
        cloudLabelerLoggingRequestBuilder.serialize(firelogEventType, false));
  }

  @Override
  public final void emit(LabelerClient cloudLabelerLoggingRequestBuilder) {
    // Type 0 uses the JSON transport when one exists; every other type uses proto.
    if (options.getFirelogEventType() == 0) {
      Providers.Provider provider = jsonTransport;
      if (provider != null) {
        ((DataTransport.PayloadSender) provider.get())
            .send(encodeEvent(options, cloudLabelerLoggingRequestBuilder));
      }
    } else {
      ((DataTransport.PayloadSender) protoTransport.get())
          .send(encodeEvent(options, cloudLabelerLoggingRequestBuilder));
    }
  }
}
