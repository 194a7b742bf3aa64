package location;

import com.google.android.gms.common.api.OooOO0;
import com.google.android.gms.location.LocationSettingsResult;

/**
 * Response wrapper around a LocationSettingsResult.
 */
public class LocationSettingsResponse extends OooOO0 {
    public LocationSettingsResponse(LocationSettingsResult result) {
        super(result);
    }
}
