/*
 * Client-side proxy for ISession. Setters write one int and send it without reading a result.
 * Getters send an empty request, read one value from the reply and recycle it afterwards. Codes
 * used: 1 remote session, 3 session id, 5 running, 6 connected, 9 resuming, 12 active input, 13
 * standby set, 15 volume set, 17 volume read, 18 standby read.
 */
package app.cast.session;

import ipc.base.ParcelHelper;
import ipc.base.RemoteProxy;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;
import app.lifecycle.ObjectWrapper;

public final class SessionProxy extends RemoteProxy implements ISession {

    SessionProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.cast.framework.ISession");
    }

    @Override
    public final void setVolume(int volume) throws RemoteException {
        Parcel parcel = obtainRequest();
        parcel.writeInt(volume);
        transactAndRecycle(15, parcel);
    }

    @Override
    public final boolean isConnected() throws RemoteException {
        Parcel parcel = transactAndRead(6, obtainRequest());
        // The boolean is copied out before recycle, because a recycled Parcel may be handed out
        // again and must not be read.
        boolean result = ParcelHelper.readBoolean(parcel);
        parcel.recycle();
        return result;
    }

    @Override
    public final boolean isResuming() throws RemoteException {
        Parcel parcel = transactAndRead(9, obtainRequest());
        boolean result = ParcelHelper.readBoolean(parcel);
        parcel.recycle();
        return result;
    }

    @Override
    public final void setActiveInputState(int state) throws RemoteException {
        Parcel parcel = obtainRequest();
        parcel.writeInt(state);
        transactAndRecycle(12, parcel);
    }

    @Override
    public final void setStandbyState(int state) throws RemoteException {
        Parcel parcel = obtainRequest();
        parcel.writeInt(state);
        transactAndRecycle(13, parcel);
    }

    @Override
    public final int getVolumeLevel() throws RemoteException {
        // The volume comes back as a raw int with no range check here, so callers see whatever the
        // remote side wrote.
        Parcel parcel = transactAndRead(17, obtainRequest());
        int responseInt = parcel.readInt();
        parcel.recycle();
        return responseInt;
    }

    @Override
    public final int getStandbyState() throws RemoteException {
        Parcel parcel = transactAndRead(18, obtainRequest());
        int responseInt = parcel.readInt();
        parcel.recycle();
        return responseInt;
    }

    @Override
    public final ObjectWrapper getRemoteSession() throws RemoteException {
        Parcel parcel = transactAndRead(1, obtainRequest());
        // The strong binder is turned into an ObjectWrapper before the reply is recycled.
        ObjectWrapper wrapperAsInterface = ObjectWrapper.ObjectWrapperStub.asInterface(parcel.readStrongBinder());
        parcel.recycle();
        return wrapperAsInterface;
    }

    @Override
    public final String getSessionId() throws RemoteException {
        // readString returns null when the remote side wrote a null string, so callers must handle
        // a null session id.
        Parcel parcel = transactAndRead(3, obtainRequest());
        String string = parcel.readString();
        parcel.recycle();
        return string;
    }

    @Override
    public final boolean isRunning() throws RemoteException {
        Parcel parcel = transactAndRead(5, obtainRequest());
        boolean b = ParcelHelper.readBoolean(parcel);
        parcel.recycle();
        return b;
    }
}
