/*
 * Creates a proto transport, plus a JSON transport when the CCT destination supports JSON, from
 * one runtime factory. Each is wrapped in a Lazy, so creation waits until first use. onEvent picks
 * the transport from the options' firelog event type. toUploadRequest then encodes with that same
 * type as the tag, so type 0 sends JSON bytes over the JSON transport. Events whose own type is 0
 * become telemetry events; others become data events.
 */
package telemetry.encoders;

import com.google.android.datatransport.Encoding;
import com.google.android.datatransport.Event;
import com.google.android.datatransport.Transport;
import com.google.android.datatransport.TransportFactory;
import com.google.android.datatransport.cct.CCTDestination;
import com.google.android.datatransport.runtime.TransportRuntime;
import com.google.firebase.components.Lazy;
import com.google.firebase.inject.Provider;
import android.content.Context;

/** A {@link LoggingListener} implementation that sends events through the data transport runtime. */
public final class TransportLogger implements LoggingListener {

  private final Provider protoLogger;
  private Provider jsonLogger;
  private final LoggingOptions options;

  public TransportLogger(Context context, LoggingOptions options) {
    this.options = options;
    CCTDestination destination = CCTDestination.INSTANCE;
    // The runtime must be initialized with the context before getInstance is called.
    TransportRuntime.initialize(context);
    TransportFactory transport =
        TransportRuntime.getInstance().newFactory(destination);
    if (destination.getSupportedEncodings().contains(Encoding.of("json"))) {
      jsonLogger =
          new Lazy(
              new JsonEventSupplier(transport));
    }
    protoLogger =
        new Lazy(
            new ProtoEventSupplier(transport));
  }

  /**
   * For example, options type 0 with an event from LogEventImpl.proto encodes JSON bytes and wraps
   * them with Event.ofTelemetry. Validation is always off here.
   */
  static Event toUploadRequest(LoggingOptions options, LogEvent event) {
    int type = options.getFirelogEventType();
    return event.getEventType() != 0
        ? Event.ofData(event.encode(type, false))
        : Event.ofTelemetry(event.encode(type, false));
  }

  @Override
  public final void onEvent(LogEvent event) {
    // Event type 0 goes through the JSON transport, which may be unavailable.
    if (options.getFirelogEventType() == 0) {
      // When the destination lacks JSON support, jsonLogger stays null and type-0 events are
      // dropped without sending.
      if (jsonLogger != null) {
        ((Transport) jsonLogger.get()).send(toUploadRequest(options, event));
      }
    } else {
      ((Transport) protoLogger.get()).send(toUploadRequest(options, event));
    }
  }
}
