package app.cast.session;

import android.content.Intent;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;
import com.google.android.gms.internal.cast.OooO00o_2;
import com.google.android.gms.internal.cast.Oooo0o_2;

public final class ReconnectionServiceProxy extends OooO00o_2 implements IReconnectionService {
    ReconnectionServiceProxy(IBinder binder) {
        super(binder, "com.google.android.gms.cast.framework.IReconnectionService");
    }

    /**
     * Code 3 writes the intent and reads back one strong binder, which may be null.
     */
    @Override
    public final IBinder onBind(Intent intent) throws RemoteException {
        Parcel data = this.o00OOoo();
        Oooo0o_2.OooO0OO(data, intent);
        Parcel reply = this.o00oOOoO(3, data);
        IBinder binder = reply.readStrongBinder();
        reply.recycle();
        return binder;
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) throws RemoteException {
        // Argument order must stay intent, flags, startId, matching what the remote side reads.
        Parcel data = this.o00OOoo();
        Oooo0o_2.OooO0OO(data, intent);
        data.writeInt(flags);
        data.writeInt(startId);
        // Code 2 returns the int result of the remote start command.
        Parcel reply = this.o00oOOoO(2, data);
        int result = reply.readInt();
        reply.recycle();
        return result;
    }

    @Override
    public final void start() throws RemoteException {
        this.o00oOo00(1, this.o00OOoo());
    }

    @Override
    public final void stop() throws RemoteException {
        this.o00oOo00(4, this.o00OOoo());
    }
}
