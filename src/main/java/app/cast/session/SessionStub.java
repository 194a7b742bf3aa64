/*
 * Receiving-side base for ISession, also holding the factory that turns an IBinder into an
 * ISession.
 */
package app.cast.session;

import ipc.base.RemoteStub;

import android.os.IBinder;
import android.os.IInterface;

public abstract class SessionStub extends RemoteStub implements ISession {

    public static ISession asInterface(IBinder iBinder) {
        if (iBinder == null) {
            return null;
        }
        // A null binder gives null. A binder whose local interface is an ISession is returned as
        // it is, and any other binder is wrapped in a new SessionProxy.
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.cast.framework.ISession");
        if (queryLocalInterface instanceof ISession) {
            return (ISession) queryLocalInterface;
        }
        return new SessionProxy(iBinder);
    }

    protected SessionStub() {
        super("com.google.android.gms.cast.framework.ISession");
    }
}
