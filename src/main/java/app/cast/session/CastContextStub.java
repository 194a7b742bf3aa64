/*
 * Base for local CastContextInterface implementations, and the way to turn a raw binder into that
 * interface.
 */
package app.cast.session;

import ipc.base.RemoteStub;

import android.os.IBinder;
import android.os.IInterface;

abstract public class CastContextStub extends RemoteStub implements CastContextInterface {
    public static CastContextInterface asInterface(IBinder binder) {
        // A null binder gives null rather than a proxy.
        if (binder == null) {
            return null;
        } else {
            IInterface iinterface = binder.queryLocalInterface("com.google.android.gms.cast.framework.ICastContext");
            // queryLocalInterface finds an object only when the implementation is in this process.
            // Otherwise every call goes through a CastContextProxy over the binder.
            return iinterface instanceof CastContextInterface ? (CastContextInterface)iinterface : new CastContextProxy(binder);
        }
    }

    protected CastContextStub() {
        super("com.google.android.gms.cast.framework.ICastContext");
    }

}
