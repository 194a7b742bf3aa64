/*
 * Binder contract for a session manager that hands out the active and pending sessions as
 * ObjectWrappers and accepts two option flags, a status callback and a session listener.
 */
package app.cast.session;

import android.os.IInterface;
import android.os.RemoteException;
import app.lifecycle.ObjectWrapper;

public interface ISessionManager extends IInterface {
   ObjectWrapper getActiveSession() throws RemoteException;

   ObjectWrapper getPendingSession() throws RemoteException;

   void setSessionOptions(boolean first, boolean second) throws RemoteException;

   void setStatusCallback(StatusCallback2 callback) throws RemoteException;

   void setSessionListener(ISessionManagerListener listener) throws RemoteException;
}
