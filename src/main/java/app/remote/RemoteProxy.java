/*
 * Client-side binder proxy base for calls to the interface named by the fixed descriptor. A
 * subclass writes its arguments into the parcel from newRequestParcel, which already carries that
 * descriptor as interface token, then calls transact to send it as transaction code 1. transact
 * recycles the request parcel in every case and hands the reply back to the caller, who then owns
 * it.
 */
package app.remote;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class RemoteProxy implements IInterface {

    private final IBinder binder;
    private final String descriptor;

    protected RemoteProxy(IBinder binder) {
        this.binder = binder;
        this.descriptor = "com.google.android.finsky.externalreferrer.IGetInstallReferrerService";
    }

    @Override
    public final IBinder asBinder() {
        return binder;
    }

    protected final Parcel newRequestParcel() {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(descriptor);
        return data;
    }

    protected final Parcel transact(Parcel data) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            // Flags 0 make this a two-way call that blocks until the reply arrives.
            binder.transact(1, data, reply, 0);
            // Rethrows any exception the remote side wrote into the reply before the caller reads
            // results.
            reply.readException();
            return reply;
        } catch (RuntimeException e) {
            reply.recycle();
            throw e;
        } finally {
            data.recycle();
        }
    }

}
