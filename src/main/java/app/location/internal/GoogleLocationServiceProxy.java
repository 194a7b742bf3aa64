package app.location.internal;

import android.location.Location;
import android.os.IBinder;
import android.os.Parcel;

import com.google.android.gms.common.api.internal.IStatusCallback;
import com.google.android.gms.internal.location.zzee;
import com.google.android.gms.internal.location.zzei;
import com.google.android.gms.location.LastLocationRequest;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationSettingsRequest;

import ipc.base.ParcelHelper;

/** IGoogleLocationManagerService, called through its binder. */
final class GoogleLocationServiceProxy extends ServiceProxyBase implements GoogleLocationService {
  static final String DESCRIPTOR = "com.google.android.gms.location.internal.IGoogleLocationManagerService";

  GoogleLocationServiceProxy(IBinder binder) {
    super(binder, DESCRIPTOR);
  }

  @Override
  public void checkLocationSettings(LocationSettingsRequest request, SettingsCallback callback, String packageName) {
    Parcel data = createRequestParcel();
    ParcelHelper.writeParcelable(data, request);
    ParcelHelper.writeStrongInterface(data, callback);
    data.writeString(packageName);
    transactNoReply(63, data);
  }

  @Override
  public void flushLocations(zzei request) {
    Parcel data = createRequestParcel();
    ParcelHelper.writeParcelable(data, request);
    transactNoReply(59, data);
  }

  @Override
  public void getLastLocation(LastLocationRequest request, LocationStatusCallback callback) {
    Parcel data = createRequestParcel();
    ParcelHelper.writeParcelable(data, request);
    ParcelHelper.writeStrongInterface(data, callback);
    transactNoReply(82, data);
  }

  @Override
  public Location getLocation() {
    Parcel reply = transactForReply(7, createRequestParcel());
    try {
      return ParcelHelper.readParcelable(reply, Location.CREATOR);
    } finally {
      reply.recycle();
    }
  }

  @Override
  public void removeLocationUpdates(zzee receiver, IStatusCallback callback) {
    Parcel data = createRequestParcel();
    ParcelHelper.writeParcelable(data, receiver);
    ParcelHelper.writeStrongInterface(data, callback);
    transactNoReply(89, data);
  }

  @Override
  public void requestLocationUpdates(zzee receiver, LocationRequest request, IStatusCallback callback) {
    Parcel data = createRequestParcel();
    ParcelHelper.writeParcelable(data, receiver);
    ParcelHelper.writeParcelable(data, request);
    ParcelHelper.writeStrongInterface(data, callback);
    transactNoReply(88, data);
  }
}
