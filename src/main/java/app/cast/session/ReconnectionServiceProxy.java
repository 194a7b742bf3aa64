/*
 * Client-side proxy for IReconnectionService: each method builds a request and sends a fixed
 * transaction code (1 start, 2 onStartCommand, 3 onBind, 4 stop). Where a result is expected, the
 * method reads it from the reply and then recycles the reply. The codes and argument order must
 * match the receiving side's dispatch, or calls land on the wrong method.
 */
package app.cast.session;

import ipc.base.ParcelHelper;
import ipc.base.RemoteProxy;

import android.content.Intent;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class ReconnectionServiceProxy extends RemoteProxy implements IReconnectionService {
    ReconnectionServiceProxy(IBinder binder) {
        super(binder, "com.google.android.gms.cast.framework.IReconnectionService");
    }

    @Override
    public final IBinder onBind(Intent intent) throws RemoteException {
        Parcel data = this.obtainRequest();
        // The intent is the only argument and goes in through ParcelHelper, so the receiver reads
        // exactly one parcelable.
        ParcelHelper.writeParcelable(data, intent);
        Parcel reply = this.transactAndRead(3, data);
        IBinder binder = reply.readStrongBinder();
        reply.recycle();
        return binder;
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) throws RemoteException {
        Parcel data = this.obtainRequest();
        // Write order is intent, flags, startId, and the receiver has to read them in that same
        // order.
        ParcelHelper.writeParcelable(data, intent);
        data.writeInt(flags);
        data.writeInt(startId);
        Parcel reply = this.transactAndRead(2, data);
        int result = reply.readInt();
        reply.recycle();
        return result;
    }

    @Override
    public final void start() throws RemoteException {
        this.transactAndRecycle(1, this.obtainRequest());
    }

    @Override
    public final void stop() throws RemoteException {
        this.transactAndRecycle(4, this.obtainRequest());
    }
}
