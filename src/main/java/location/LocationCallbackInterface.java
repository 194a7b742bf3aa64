package location;

import android.os.IInterface;

import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationResult;

/**
 * Binder interface for location callbacks: result, availability change and flush completion.
 */
public interface LocationCallbackInterface extends IInterface {
    void onLocationAvailability(LocationAvailability locationAvailability);

    void onLocationResult(LocationResult locationResult);

    void onFlushComplete();
}
