package app.location.internal;

import android.location.Location;
import android.os.IInterface;

import com.google.android.gms.common.api.internal.OooO0oo;
import com.google.android.gms.internal.location.zzdb;
import com.google.android.gms.internal.location.zzdf;
import com.google.android.gms.location.LastLocationRequest;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationSettingsRequest;

/**
 * Remote location service calls; results come back asynchronously through the callback arguments.
 */
public interface GoogleLocationService extends IInterface {
    /**
     * The package name is sent with the request to identify the caller.
     */
    void checkLocationSettings(LocationSettingsRequest locationSettingsRequest, SettingsCallback settingsCallback, String packageName);

    void flushLocations(zzdf request);

    void getLastLocation(LastLocationRequest lastLocationRequest, LocationStatusCallback locationStatusCallback);

    Location getLocation();

    void removeLocationUpdates(zzdb receiver, OooO0oo statusCallback);

    /**
     * The receiver passed here is the handle to pass later to removeLocationUpdates.
     */
    void requestLocationUpdates(zzdb receiver, LocationRequest locationRequest, OooO0oo statusCallback);
}
