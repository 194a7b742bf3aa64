/*
 * Receiving-side base for the reconnection service, also holding the factory that turns an IBinder
 * into an IReconnectionService.
 */
package app.cast.session;

import ipc.base.RemoteStub;

import android.os.IBinder;
import android.os.IInterface;

public abstract class ReconnectionServiceStub extends RemoteStub implements IReconnectionService {

    public static IReconnectionService asInterface(IBinder binder) {
        if (binder == null) {
            return null;
        }
        // A binder living in this process answers with its own object, so calls skip marshalling;
        // any other binder gets a new ReconnectionServiceProxy on each call to asInterface.
        IInterface queryLocalInterface = binder.queryLocalInterface("com.google.android.gms.cast.framework.IReconnectionService");
        if (queryLocalInterface instanceof IReconnectionService) {
            return (IReconnectionService) queryLocalInterface;
        }
        return new ReconnectionServiceProxy(binder);
    }

    protected ReconnectionServiceStub() {
        super("com.google.android.gms.cast.framework.IReconnectionService");
    }
}
