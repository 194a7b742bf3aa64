/*
 * Client side of the CertData binder interface. Each call gets a request parcel, sends it through
 * transactAndRead with a fixed code, reads one result from the reply and recycles the reply. The
 * codes 1 and 2 must match the cases CertDataStub dispatches to the same methods.
 */
package common.internal.api;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import app.lifecycle.ObjectWrapper;
import ipc.base.RemoteProxy;

public final class CertDataProxy extends RemoteProxy implements CertData {
    CertDataProxy(IBinder binder) {
        super(binder, "com.google.android.gms.common.internal.ICertData");
    }


    @Override
    public final int getServiceVersion() throws RemoteException {
        Parcel request = this.obtainRequest();
        Parcel reply = this.transactAndRead(2, request);

        // Recycling hands the reply parcel back for reuse, so the int has to be read before the
        // reply is recycled.
        int result = reply.readInt();
        reply.recycle();

        return result;
    }

    @Override
    public final ObjectWrapper getConfig() throws RemoteException {
        Parcel request = this.obtainRequest();
        Parcel reply = this.transactAndRead(1, request);

        ObjectWrapper result = ObjectWrapper.ObjectWrapperStub.asInterface(reply.readStrongBinder());
        reply.recycle();

        return result;
    }
}
