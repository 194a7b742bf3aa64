/*
 * Fused location client contract: start or stop updates to a LocationCallback on a Looper, or
 * fetch the last location; each returns a Task.
 */
package location;

import android.os.Looper;

import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.tasks.Task;

public interface FusedLocationApi {
    Task removeLocationUpdates(LocationCallback callback);

    Task requestLocationUpdates(LocationRequest locationRequest, LocationCallback callback, Looper looper);

    Task getLastLocation();
}
