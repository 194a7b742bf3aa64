package app.location.internal;

import android.content.Context;
import android.location.Location;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;
import android.os.RemoteException;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.ConnectionCallbacks;
import com.google.android.gms.common.api.internal.IStatusCallback;
import com.google.android.gms.common.api.internal.ListenerHolder;
import com.google.android.gms.common.api.internal.OnConnectionFailedListener;
import com.google.android.gms.common.api.internal.TaskUtil;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.common.internal.GmsClient;
import com.google.android.gms.internal.location.zzee;
import com.google.android.gms.location.LastLocationRequest;
import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.HashMap;
import java.util.Map;

import location.LocationCallback;
import location.LocationCallbackStub;
import location.LocationFeatures;

/**
 * The connection to the location service of Google Play services (service 23); keeps one receiver
 * binder for each registered LocationCallback, by its listener key.
 */
public final class LocationServiceClient extends GmsClient<IInterface> {
  private final Map<ListenerHolder.ListenerKey<?>, Receiver> receivers = new HashMap<>();

  LocationServiceClient(Context context, Looper looper, ClientSettings settings,
      ConnectionCallbacks callbacks, OnConnectionFailedListener listener) {
    super(context, looper, 23, settings, callbacks, listener);
  }

  @Override
  protected IInterface createServiceInterface(IBinder binder) {
    if (binder == null) {
      return null;
    }
    IInterface local = binder.queryLocalInterface(GoogleLocationServiceProxy.DESCRIPTOR);
    return local instanceof GoogleLocationService ? local : new GoogleLocationServiceProxy(binder);
  }

  @Override
  protected String getServiceDescriptor() {
    return GoogleLocationServiceProxy.DESCRIPTOR;
  }

  @Override
  protected String getStartServiceAction() {
    return "com.google.android.location.internal.GoogleLocationManagerService.START";
  }

  @Override
  public int getMinApkVersion() {
    return 11717000;
  }

  @Override
  public Feature[] getApiFeatures() {
    return LocationFeatures.ALL_FEATURES;
  }

  @Override
  public boolean usesClientTelemetry() {
    return true;
  }

  private GoogleLocationService service() throws RemoteException {
    return (GoogleLocationService) getService();
  }

  /** The device's last known location, or null. */
  void getLastLocation(LastLocationRequest request, final TaskCompletionSource source) throws RemoteException {
    service().getLastLocation(request, new LocationStatusCallbackStub() {
      @Override
      public void onLocationStatus(Status status, Location location) {
        TaskUtil.setResultOrApiException(status, location, source);
      }
    });
  }

  /** Registers the registration's callback for updates; the task completes when the service took it. */
  void requestLocationUpdates(ListenerHolderHandle registration, LocationRequest request, TaskCompletionSource source)
      throws RemoteException {
    ListenerHolder holder = registration.getHolder();
    ListenerHolder.ListenerKey<?> key = holder.getListenerKey();
    Receiver previous;
    Receiver receiver = new Receiver(holder);
    synchronized (receivers) {
      previous = receivers.put(key, receiver);
    }
    service().requestLocationUpdates(zzee.zzb(previous, receiver, key.toIdString()), request, statusCallback(source, null));
  }

  /** Unregisters the callback of the key; the task completes with true once the service dropped it. */
  void removeLocationUpdates(ListenerHolder.ListenerKey key, boolean listening, TaskCompletionSource source) {
    Receiver receiver;
    synchronized (receivers) {
      receiver = receivers.remove(key);
    }
    if (receiver == null) {
      source.trySetResult(Boolean.FALSE);
      return;
    }
    try {
      service().removeLocationUpdates(zzee.zzb(receiver, null, key.toIdString()), statusCallback(source, Boolean.TRUE));
    } catch (RemoteException e) {
      source.trySetException(e);
    }
  }

  private static IStatusCallback statusCallback(final TaskCompletionSource source, final Object result) {
    return new IStatusCallback.Stub() {
      @Override
      public void onResult(Status status) {
        TaskUtil.setResultOrApiException(status, result, source);
      }
    };
  }

  /** The binder that the service sends results to; it hands them to the registered LocationCallback. */
  static final class Receiver extends LocationCallbackStub {
    private final ListenerHolder holder;

    Receiver(ListenerHolder holder) {
      this.holder = holder;
    }

    @Override
    public void onLocationResult(final LocationResult result) {
      holder.notifyListener(new ListenerHolder.Notifier<LocationCallback>() {
        @Override
        public void notifyListener(LocationCallback callback) {
          callback.onLocationResult(result);
        }

        @Override
        public void onNotifyListenerFailed() {}
      });
    }

    @Override
    public void onLocationAvailability(final LocationAvailability availability) {
      holder.notifyListener(new ListenerHolder.Notifier<LocationCallback>() {
        @Override
        public void notifyListener(LocationCallback callback) {
          callback.onLocationAvailability(availability);
        }

        @Override
        public void onNotifyListenerFailed() {}
      });
    }

    @Override
    public void onFlushComplete() {}
  }
}
