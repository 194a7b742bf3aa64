/*
 * Binder interface that returns a remote service's version and a wrapped config; either call can
 * throw RemoteException.
 */
package common.internal.api;

import android.os.IInterface;
import android.os.RemoteException;

import app.lifecycle.ObjectWrapper;

public interface TelemetryService extends IInterface
{
    int getServiceVersion() throws RemoteException;
    
    ObjectWrapper getConfig() throws RemoteException;
}
