/*
 * Entry point for location. Its static fields are single instances created when the class loads.
 * Each call to getFusedLocationProviderClient or getSettingsClient builds a new client for the
 * given Context, returned through the FusedLocationApi and SettingsChecker interfaces. API reuses
 * the Api object that LocationClient defines.
 */
package location;

import android.content.Context;

import com.google.android.gms.common.api.Api;

import app.location.internal.LocationCallbackListener;
import app.location.internal.LocationClient;
import app.location.internal.NoOpCallback;
import app.location.internal.RemoveUpdatesCallback;
import app.location.internal.SettingsClient;

public abstract class LocationServices {
    public static final Api API = LocationClient.API;
    public static final LocationClientOptions FUSED_LOCATION_PROVIDER_API = new NoOpCallback();
    public static final GeofencingApi GEOFENCING_API = new RemoveUpdatesCallback();
    public static final LocationSettingsClient SETTINGS_API = new LocationCallbackListener();

    public static FusedLocationApi getFusedLocationProviderClient(Context context) {
        return new LocationClient(context);
    }

    public static SettingsChecker getSettingsClient(Context context) {
        return new SettingsClient(context);
    }
}
