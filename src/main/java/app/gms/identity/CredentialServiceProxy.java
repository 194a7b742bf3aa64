/*
 * Base for client-side binder proxies. It keeps the remote binder and descriptor, stamps each
 * outgoing parcel with the descriptor, and runs a blocking transaction that surfaces any exception
 * the remote side wrote. Subclasses get a parcel from createRequestParcel, write their arguments,
 * then pass it to transactAndRead.
 */
package app.gms.identity;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

public abstract class CredentialServiceProxy implements IInterface {
    private final IBinder binder;
    private final String descriptor;

    protected CredentialServiceProxy(IBinder binder, String descriptor) {
        this.binder = binder;
        this.descriptor = descriptor;
    }

    @Override
    public final IBinder asBinder() {
        return binder;
    }

    protected final Parcel createRequestParcel() {
        Parcel parcel = Parcel.obtain();
        // The token lets a receiver that calls enforceInterface reject a parcel meant for another
        // interface.
        parcel.writeInterfaceToken(descriptor);
        return parcel;
    }

    /**
     * Takes ownership of data: it is recycled in the finally block, so the caller must not touch
     * it afterwards. readException rethrows a remote exception, and every throwable, including
     * checked RemoteException, leaves unchecked through rethrow.
     */
    protected final void transactAndRead(final int code, final Parcel data) {
        try {
            Parcel reply = Parcel.obtain();
            try {
                binder.transact(code, data, reply, 0);
                reply.readException();
            } finally {
                data.recycle();
                reply.recycle();
            }
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(final Throwable throwable) throws T {
        throw (T) throwable;
    }
}
