/*
 * Receiving side of ILocationListener, built on CallbackStub with that descriptor. asInterface
 * returns the object registered in this process when it implements LocationListenerInterface, and
 * otherwise wraps the binder in a new LocationListenerProxy.
 */
package location;

import android.os.IBinder;
import android.os.IInterface;

import app.location.internal.CallbackStub;

public abstract class LocationListenerStub extends CallbackStub implements LocationListenerInterface {

    public static LocationListenerInterface asInterface(IBinder iBinder) {
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.location.ILocationListener");
        if (queryLocalInterface instanceof LocationListenerInterface) {
            return (LocationListenerInterface) queryLocalInterface;
        }
        return new LocationListenerProxy(iBinder);
    }

    protected LocationListenerStub() {
        super("com.google.android.gms.location.ILocationListener");
    }
}
