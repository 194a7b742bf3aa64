/*
 * Binder interface for a context object: it registers a visibility listener, returns a state
 * bundle, and hands out two manager interfaces.
 */
package app.cast.session;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

public interface CastContextInterface extends IInterface {
    void addAppVisibilityListener(AppVisibilityListener listener) throws RemoteException;

    Bundle getStateBundle() throws RemoteException;

    IDiscoveryManager getSessionManager() throws RemoteException;

    ISessionManager getWrappedObject() throws RemoteException;
}
