/*
 * Base for receiving location updates: subclasses must handle each LocationResult, while
 * availability changes are ignored unless onLocationAvailability is overridden.
 */
package location;

import androidx.annotation.NonNull;

import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationResult;

public abstract class LocationCallback {
    public abstract void onLocationResult(LocationResult locationResult);

    public void onLocationAvailability(@NonNull LocationAvailability locationAvailability) {
    }
}
