package telemetry.encoders;

import android.content.Context;

import com.google.android.datatransport.cct.OooO00o_2;

import datatransport.Encoding;
import datatransport.EventPayload;
import datatransport.PayloadSender;
import datatransport.Transport2;
import lazy.LazyProvider;
import providers.Provider;
import runtime.TransportEnvironment;

/** A {@link LoggingListener} implementation that sends events through the data transport runtime. */
public final class TransportLogger implements LoggingListener {

  private final Provider protoLogger;
  private Provider jsonLogger;
  private final LoggingOptions options;

  public TransportLogger(Context context, LoggingOptions options) {
    this.options = options;
    OooO00o_2 destination = OooO00o_2.OooO0oO;
    TransportEnvironment.initialize(context);
    Transport2 transport =
        TransportEnvironment.getInstance().newFactory(destination);
    // The JSON transport is built only if the destination supports JSON; otherwise jsonLogger
    // stays null.
    if (destination.OooO00o().contains(Encoding.of("json"))) {
      jsonLogger =
          new LazyProvider(
              new JsonEventSupplier(transport));
    }
    // Both providers are lazy, so no transport is created until the first event is sent.
    protoLogger =
        new LazyProvider(
            new ProtoEventSupplier(transport));
  }

  /**
   * Type-0 events become proto payloads and others become data payloads; the configured Firelog
   * type picks the encoding tag.
   */
  static EventPayload toUploadRequest(LoggingOptions options, LogEvent event) {
    int type = options.getFirelogEventType();
    return event.getEventType() != 0
        ? EventPayload.ofData(event.encode(type, false))
        : EventPayload.ofProto(event.encode(type, false));
  }

  @Override
  public final void onEvent(LogEvent event) {
    // Event type 0 goes through the JSON transport, which may be unavailable.
    if (options.getFirelogEventType() == 0) {
      // When JSON is unsupported, events of this configuration are silently dropped.
      if (jsonLogger != null) {
        ((PayloadSender) jsonLogger.get()).send(toUploadRequest(options, event));
      }
    } else {
      ((PayloadSender) protoLogger.get()).send(toUploadRequest(options, event));
    }
  }
}
