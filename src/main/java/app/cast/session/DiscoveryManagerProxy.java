/*
 * Client-side binder proxy for the discovery-manager contract: getDeviceSession sends transaction
 * 5 with an empty request and turns the binder in the reply into an ObjectWrapper.
 */
package app.cast.session;

import ipc.base.RemoteProxy;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;
import app.lifecycle.ObjectWrapper;

public final class DiscoveryManagerProxy extends RemoteProxy implements IDiscoveryManager {
    DiscoveryManagerProxy(IBinder binder) {
        super(binder, "com.google.android.gms.cast.framework.IDiscoveryManager");
    }

    @Override
    public final ObjectWrapper getDeviceSession() throws RemoteException {
        // The strong binder has to be read before the reply is recycled, because a recycled Parcel
        // may be reused.
        Parcel reply = this.transactAndRead(5, this.obtainRequest());
        ObjectWrapper session = ObjectWrapper.ObjectWrapperStub.asInterface(reply.readStrongBinder());
        reply.recycle();
        return session;
    }
}
