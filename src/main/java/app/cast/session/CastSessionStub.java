/*
 * Converts a binder into a CastSessionInterface. It uses the in-process implementation when there
 * is one and a CastSessionProxy otherwise, and it is also the base for local implementations.
 */
package app.cast.session;

import ipc.base.RemoteStub;

import android.os.IBinder;
import android.os.IInterface;

abstract public class CastSessionStub extends RemoteStub implements CastSessionInterface {
    public static CastSessionInterface asInterface(IBinder iBinder) {
        // A null binder gives null, not a proxy.
        if (iBinder == null) {
            return null;
        }
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.cast.framework.ICastSession");
        if (queryLocalInterface instanceof CastSessionInterface) {
            return (CastSessionInterface) queryLocalInterface;
        }
        return new CastSessionProxy(iBinder);
    }

    protected CastSessionStub() {
        super("com.google.android.gms.cast.framework.ICastSession");
    }

}
