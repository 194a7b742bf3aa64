package playservices;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.IBinder;
import android.os.Looper;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.location.LastLocationRequest;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStates;
import com.google.android.gms.location.LocationSettingsStatusCodes;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * IGoogleLocationManagerService of the Play-services stand-in (fused location): it answers from the
 * device's own LocationManager. The last location (call 82) is the newest that a provider knows;
 * a registered receiver (88) gets each location that the device reports, until it is removed (89);
 * a settings check (63) says which providers are on, and succeeds when GPS or network is.
 */
final class LocationService extends ServiceBinder {
  static final int ID = 23;
  private static final String STATUS_CALLBACK = "com.google.android.gms.common.api.internal.IStatusCallback";
  private final LocationManager manager;
  private final Map<String, LocationListener> listeners = new HashMap<>();

  LocationService(Context context) {
    super("com.google.android.gms.location.internal.IGoogleLocationManagerService");
    manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
  }

  @Override
  boolean call(int code, Parcel data) throws RemoteException {
    switch (code) {
      case 82:
        read(data, LastLocationRequest.CREATOR);
        answer(data.readStrongBinder(), "com.google.android.gms.location.internal.ILocationStatusCallback", 1, ok(), lastLocation());
        return true;
      case 88: {
        Receiver receiver = readReceiver(data);
        LocationRequest request = read(data, LocationRequest.CREATOR);
        listen(receiver, request.getIntervalMillis());
        answer(data.readStrongBinder(), STATUS_CALLBACK, 1, ok());
        return true;
      }
      case 89: {
        Receiver receiver = readReceiver(data);
        LocationListener listener;
        synchronized (listeners) {
          listener = listeners.remove(receiver.tag);
        }
        if (listener != null) {
          manager.removeUpdates(listener);
        }
        answer(data.readStrongBinder(), STATUS_CALLBACK, 1, ok());
        return true;
      }
      case 63: {
        read(data, LocationSettingsRequest.CREATOR);
        IBinder callback = data.readStrongBinder();
        answer(callback, "com.google.android.gms.location.internal.ISettingsCallbacks", 1, settings());
        return true;
      }
      default:
        return false;
    }
  }

  private Location lastLocation() {
    Location newest = null;
    for (String provider : manager.getAllProviders()) {
      Location location = manager.getLastKnownLocation(provider);
      if (location != null && (newest == null || location.getTime() > newest.getTime())) {
        newest = location;
      }
    }
    return newest;
  }

  /** Forwards the device's locations (from every provider, through the passive one) to the receiver. */
  private void listen(final Receiver receiver, long intervalMillis) {
    LocationListener listener = new LocationListener() {
      @Override
      public void onLocationChanged(Location location) {
        try {
          answer(receiver.callback, "com.google.android.gms.location.ILocationCallback", 1,
              LocationResult.create(Collections.singletonList(location)));
        } catch (RemoteException e) {
          manager.removeUpdates(this);
        }
      }
    };
    LocationListener previous;
    synchronized (listeners) {
      previous = listeners.put(receiver.tag, listener);
    }
    if (previous != null) {
      manager.removeUpdates(previous);
    }
    manager.requestLocationUpdates(LocationManager.PASSIVE_PROVIDER, intervalMillis, 0f, listener, Looper.getMainLooper());
  }

  private LocationSettingsResult settings() {
    boolean gpsPresent = manager.getAllProviders().contains(LocationManager.GPS_PROVIDER);
    boolean networkPresent = manager.getAllProviders().contains(LocationManager.NETWORK_PROVIDER);
    boolean gps = gpsPresent && manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    boolean network = networkPresent && manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    Status status = gps || network ? ok() : new Status(LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE);
    return new LocationSettingsResult(status, new LocationSettingsStates(gps, network, false, gpsPresent, networkPresent, false));
  }

  /** The receiver wrapper: field 3 is the callback binder, field 6 the listener's key. */
  private static Receiver readReceiver(Parcel data) {
    Receiver receiver = new Receiver();
    if (data.readInt() == 0) {
      return receiver;
    }
    int end = SafeParcelReader.validateObjectHeader(data);
    while (data.dataPosition() < end) {
      int header = SafeParcelReader.readHeader(data);
      int field = SafeParcelReader.getFieldId(header);
      if (field == 3) {
        receiver.callback = SafeParcelReader.readIBinder(data, header);
      } else if (field == 6) {
        receiver.tag = SafeParcelReader.createString(data, header);
      } else {
        SafeParcelReader.skipUnknownField(data, header);
      }
    }
    return receiver;
  }

  private static final class Receiver {
    IBinder callback;
    String tag;
  }
}
