/*
 * Binder contract mirroring a service's bind and start-command callbacks plus start and stop.
 * ReconnectionServiceProxy implements it by sending one transaction per method.
 */
package app.cast.session;

import android.content.Intent;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IReconnectionService extends IInterface {
    IBinder onBind(Intent intent) throws RemoteException;

    int onStartCommand(Intent intent, int flags, int startId) throws RemoteException;

    void start() throws RemoteException;

    void stop() throws RemoteException;
}
