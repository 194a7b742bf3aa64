package app.cast.session;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;
import app.lifecycle.ObjectWrapper;
import com.google.android.gms.internal.cast.OooO00o_2;
import com.google.android.gms.internal.cast.Oooo0o_2;

/**
 * Client proxy for ISession; every method maps to a fixed transaction code that must match the
 * remote stub.
 */
public final class SessionProxy extends OooO00o_2 implements ISession {

    SessionProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.cast.framework.ISession");
    }

    /**
     * One int argument under code 15; no reply is read.
     */
    @Override
    public final void setVolume(int volume) throws RemoteException {
        Parcel parcel = o00OOoo();
        parcel.writeInt(volume);
        o00oOo00(15, parcel);
    }

    @Override
    public final boolean isConnected() throws RemoteException {
        // The boolean is read from the reply before the parcel is recycled, so this order must
        // hold.
        Parcel parcel = o00oOOoO(6, o00OOoo());
        boolean result = Oooo0o_2.OooO0o(parcel);
        parcel.recycle();
        return result;
    }

    @Override
    public final boolean isResuming() throws RemoteException {
        Parcel parcel = o00oOOoO(9, o00OOoo());
        boolean result = Oooo0o_2.OooO0o(parcel);
        parcel.recycle();
        return result;
    }

    /**
     * Codes 12 and 13 each carry a single int and read no reply.
     */
    @Override
    public final void setActiveInputState(int state) throws RemoteException {
        Parcel parcel = o00OOoo();
        parcel.writeInt(state);
        o00oOo00(12, parcel);
    }

    @Override
    public final void setStandbyState(int state) throws RemoteException {
        Parcel parcel = o00OOoo();
        parcel.writeInt(state);
        o00oOo00(13, parcel);
    }

    /**
     * Codes 17 and 18 each return one int read straight from the reply.
     */
    @Override
    public final int getVolumeLevel() throws RemoteException {
        Parcel parcel = o00oOOoO(17, o00OOoo());
        int responseInt = parcel.readInt();
        parcel.recycle();
        return responseInt;
    }

    @Override
    public final int getStandbyState() throws RemoteException {
        Parcel parcel = o00oOOoO(18, o00OOoo());
        int responseInt = parcel.readInt();
        parcel.recycle();
        return responseInt;
    }

    /**
     * Code 1 returns a strong binder, wrapped as an ObjectWrapper.
     */
    @Override
    public final ObjectWrapper getRemoteSession() throws RemoteException {
        Parcel parcel = o00oOOoO(1, o00OOoo());
        ObjectWrapper wrapperAsInterface = ObjectWrapper.ObjectWrapperStub.asInterface(parcel.readStrongBinder());
        parcel.recycle();
        return wrapperAsInterface;
    }

    @Override
    public final String getSessionId() throws RemoteException {
        Parcel parcel = o00oOOoO(3, o00OOoo());
        String string = parcel.readString();
        parcel.recycle();
        return string;
    }

    @Override
    public final boolean isRunning() throws RemoteException {
        Parcel parcel = o00oOOoO(5, o00OOoo());
        boolean b = Oooo0o_2.OooO0o(parcel);
        parcel.recycle();
        return b;
    }
}
