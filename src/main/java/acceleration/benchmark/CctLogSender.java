/*
 * Sends logging events to the CCT destination through the Android data transport runtime. The
 * constructor builds one transport factory and wraps the proto and JSON suppliers in Lazy, so each
 * transport is created only on first use. emit picks the transport from the options' firelog event
 * type, and encodeEvent serializes with that same type, so with LogEventEncoder2 type 0 gives JSON
 * bytes on the JSON transport and any other type gives protobuf bytes on the proto transport.
 */
package acceleration.benchmark;

import android.content.Context;

import java.util.Set;
import com.google.firebase.inject.Provider;
import com.google.firebase.components.Lazy;
import com.google.android.datatransport.runtime.TransportRuntime;
import com.google.android.datatransport.TransportFactory;
import com.google.android.datatransport.Encoding;
import com.google.android.datatransport.Event;
import com.google.android.datatransport.Transport;
import com.google.android.datatransport.cct.CCTDestination;

public final class CctLogSender implements LogEmitter {

  private final LabelerOptions options;
  private final Provider protoTransport;
  /**
   * Stays null when the destination does not list JSON among its encodings; emit then drops type-0
   * events.
   */
  private Provider jsonTransport;

  public CctLogSender(Context context, LabelerOptions mlKitLoggingOptions) {
    options = mlKitLoggingOptions;
    CCTDestination transportOptions =
        CCTDestination.INSTANCE;
    // The runtime must be initialized before getInstance is called on the next step.
    TransportRuntime.initialize(context);
    TransportFactory transportFactory =
        TransportRuntime.getInstance()
            .newFactory(transportOptions);
    Set jsonEncoding1 = transportOptions.getSupportedEncodings();
    Encoding jsonTag =
        Encoding
            .of("json");
    if (jsonEncoding1.contains(jsonTag)) {
      jsonTransport = new Lazy(new JsonEventSupplier(transportFactory));
    }
    protoTransport = new Lazy(new ProtoEventSupplier(transportFactory));
  }

  static Event encodeEvent(
      LabelerOptions mlKitLoggingOptions, LabelerClient cloudLabelerLoggingRequestBuilder) {
    int firelogEventType = mlKitLoggingOptions.getFirelogEventType();
    // Version 0 events go out as telemetry events and any other version as data events.
    if (cloudLabelerLoggingRequestBuilder.getVersion() != 0) {
      return Event.ofData(
          cloudLabelerLoggingRequestBuilder.serialize(firelogEventType, false));
    }
    return Event.ofTelemetry(
        cloudLabelerLoggingRequestBuilder.serialize(firelogEventType, false));
  }

  @Override
  public final void emit(LabelerClient cloudLabelerLoggingRequestBuilder) {
    if (options.getFirelogEventType() == 0) {
      Provider provider = jsonTransport;
      if (provider != null) {
        ((Transport) provider.get())
            .send(encodeEvent(options, cloudLabelerLoggingRequestBuilder));
      }
    } else {
      ((Transport) protoTransport.get())
          .send(encodeEvent(options, cloudLabelerLoggingRequestBuilder));
    }
  }
}
