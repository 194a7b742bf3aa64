/*
 * Binder interface for location callbacks with readable method names. Its default methods route
 * zzd, zze and zzf to onLocationResult, onLocationAvailability and onFlushComplete, so an
 * implementation of the three named methods also satisfies zzw.
 */
package location;

import android.os.IInterface;

import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationResult;

public interface LocationCallbackInterface extends IInterface, com.google.android.gms.location.zzw {
    void onLocationAvailability(LocationAvailability locationAvailability);

    void onLocationResult(LocationResult locationResult);

    void onFlushComplete();

    // The served ILocationCallback (zzw) under its own names, which the served receiver wrapper takes.
    @Override
    default void zzd(LocationResult locationResult) {
        onLocationResult(locationResult);
    }

    @Override
    default void zze(LocationAvailability locationAvailability) {
        onLocationAvailability(locationAvailability);
    }

    @Override
    default void zzf() {
        onFlushComplete();
    }
}
