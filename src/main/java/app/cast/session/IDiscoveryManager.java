/*
 * Binder contract with a single call that returns a device session as an ObjectWrapper.
 */
package app.cast.session;

import android.os.IInterface;
import android.os.RemoteException;
import app.lifecycle.ObjectWrapper;

public interface IDiscoveryManager extends IInterface {
    ObjectWrapper getDeviceSession() throws RemoteException;
}
