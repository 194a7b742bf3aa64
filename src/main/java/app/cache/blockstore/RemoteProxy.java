/*
 * Client side of a Binder interface. A subclass gets a parcel already stamped with the interface
 * descriptor from obtainParcel and writes its arguments into it. It then calls transact, which
 * sends the parcel synchronously, rethrows any exception the remote side reported, and recycles
 * both parcels.
 */
package app.cache.blockstore;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

public abstract class RemoteProxy implements IInterface {
    private final IBinder binder;
    private final String descriptor;

    protected RemoteProxy(IBinder iBinder, String str) {
        this.binder = iBinder;
        this.descriptor = str;
    }

    public IBinder asBinder() {
        return this.binder;
    }

    protected Parcel obtainParcel() {
        Parcel parcelObtain = Parcel.obtain();
        parcelObtain.writeInterfaceToken(this.descriptor);
        return parcelObtain;
    }

    protected void transact(int code, Parcel data) {
        try {
            Parcel parcelObtain = Parcel.obtain();
            try {
                this.binder.transact(code, data, parcelObtain, 0);
                // Throws if the remote side wrote an exception into the reply; nothing else is
                // read from it, since transact returns no result.
                parcelObtain.readException();
            } finally {
                // transact owns the data parcel and recycles it here, so callers must not reuse it
                // afterwards.
                data.recycle();
                parcelObtain.recycle();
            }
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    // Rethrows checked exceptions such as RemoteException without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
