package location;

import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.tasks.Task;

/**
 * Checks whether device settings satisfy a location request.
 */
public interface SettingsChecker {
    Task checkLocationSettings(LocationSettingsRequest locationSettingsRequest);
}
