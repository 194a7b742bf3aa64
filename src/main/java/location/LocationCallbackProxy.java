/*
 * Proxy side of ILocationCallback: wraps a binder under the ILocationCallback descriptor, and
 * LocationCallbackStub.asInterface returns it when the binder has no local
 * LocationCallbackInterface. Binder handling comes from ServiceProxyBase.
 */
package location;

import android.os.IBinder;

import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationResult;

import app.location.internal.ServiceProxyBase;

public final class LocationCallbackProxy extends ServiceProxyBase implements LocationCallbackInterface {
    LocationCallbackProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.location.ILocationCallback");
    }

    @Override
    public final void onLocationAvailability(LocationAvailability locationAvailability) {
        throw null;
    }

    @Override
    public final void onLocationResult(LocationResult locationResult) {
        throw null;
    }

    @Override
    public final void onFlushComplete() {
        throw null;
    }
}
