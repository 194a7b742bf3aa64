/*
 * Binder contract for one session. Setters push volume, active-input and standby values as ints.
 * Getters read connection flags, the volume, the standby state, the session id and a wrapped
 * remote session object, and SessionProxy maps each method to its own transaction code.
 */
package app.cast.session;

import android.os.IInterface;
import android.os.RemoteException;
import app.lifecycle.ObjectWrapper;

public interface ISession extends IInterface {
   void setVolume(int volume) throws RemoteException;

   boolean isConnected() throws RemoteException;

   boolean isResuming() throws RemoteException;

   void setActiveInputState(int state) throws RemoteException;

   void setStandbyState(int state) throws RemoteException;

   int getVolumeLevel() throws RemoteException;

   int getStandbyState() throws RemoteException;

   ObjectWrapper getRemoteSession() throws RemoteException;

   String getSessionId() throws RemoteException;

   boolean isRunning() throws RemoteException;
}
