/*
 * Binder contract for a remote location service. Settings checks and last-location lookups return
 * through callbacks the caller supplies. Registering and removing updates, which both take a zzee
 * receiver, report through an IStatusCallback. getLocation and flushLocations return nothing
 * through a callback; getLocation hands its Location back directly.
 */
package app.location.internal;

import android.location.Location;
import android.os.IInterface;

import com.google.android.gms.common.api.internal.IStatusCallback;
import com.google.android.gms.internal.location.zzee;
import com.google.android.gms.internal.location.zzei;
import com.google.android.gms.location.LastLocationRequest;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationSettingsRequest;

public interface GoogleLocationService extends IInterface {
    void checkLocationSettings(LocationSettingsRequest locationSettingsRequest, SettingsCallback settingsCallback, String packageName);

    void flushLocations(zzei request);

    void getLastLocation(LastLocationRequest lastLocationRequest, LocationStatusCallback locationStatusCallback);

    Location getLocation();

    void removeLocationUpdates(zzee receiver, IStatusCallback statusCallback);

    void requestLocationUpdates(zzee receiver, LocationRequest locationRequest, IStatusCallback statusCallback);
}
