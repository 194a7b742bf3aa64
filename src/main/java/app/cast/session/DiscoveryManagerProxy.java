package app.cast.session;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;
import app.lifecycle.ObjectWrapper;
import com.google.android.gms.internal.cast.OooO00o_2;

public final class DiscoveryManagerProxy extends OooO00o_2 implements IDiscoveryManager {
    DiscoveryManagerProxy(IBinder binder) {
        super(binder, "com.google.android.gms.cast.framework.IDiscoveryManager");
    }

    /**
     * Transaction code 5 carries no arguments; the reply holds one strong binder, turned into an
     * ObjectWrapper.
     */
    @Override
    public final ObjectWrapper getDeviceSession() throws RemoteException {
        Parcel reply = this.o00oOOoO(5, this.o00OOoo());
        ObjectWrapper session = ObjectWrapper.ObjectWrapperStub.asInterface(reply.readStrongBinder());
        // The reply parcel is recycled only after the binder has been read out of it.
        reply.recycle();
        return session;
    }
}
