/*
 * Response that wraps a LocationSettingsResult, passing it unchanged to the Response base
 * constructor.
 */
package location;

import com.google.android.gms.common.api.Response;
import com.google.android.gms.location.LocationSettingsResult;

public class LocationSettingsResponse extends Response {
    public LocationSettingsResponse(LocationSettingsResult result) {
        super(result);
    }
}
