/*
 * Wraps a binder that has no local LocationListenerInterface, labelling it with the
 * ILocationListener descriptor through ServiceProxyBase.
 */
package location;

import android.os.IBinder;

import app.location.internal.ServiceProxyBase;

public final class LocationListenerProxy extends ServiceProxyBase implements LocationListenerInterface {
    LocationListenerProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.location.ILocationListener");
    }
}
