/*
 * Base for client-side binder proxies. It keeps the remote binder and its interface descriptor and
 * writes the descriptor at the head of each request parcel. It sends parcels either as a blocking
 * call that reads back a remote exception or as a one-way call with no reply. Subclasses create
 * the parcel with createRequestParcel, write their arguments, and pass it to one of the two send
 * methods.
 */
package app.gms.support;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

public abstract class BinderProxyBase implements IInterface {
    private final IBinder binder;

    private final String descriptor;

    protected BinderProxyBase(IBinder binder, String descriptor) {
        this.binder = binder;
        this.descriptor = descriptor;
    }

    public final IBinder asBinder() {
        return binder;
    }

    protected final Parcel createRequestParcel() {
        Parcel parcel = Parcel.obtain();
        parcel.writeInterfaceToken(descriptor);
        return parcel;
    }

    /**
     * Owns the parcel from here on: it and the reply are recycled in finally, even when transact
     * throws. readException rethrows an exception the remote side wrote, and rethrow lets checked
     * ones escape unchecked.
     */
    protected final void transactAndRead(final int code, final Parcel parcel) {
        try {
            final Parcel response = Parcel.obtain();
            try {
                binder.transact(code, parcel, response, 0);
                response.readException();
            } finally {
                parcel.recycle();
                response.recycle();
            }
        } catch (final Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * One-way: there is no reply parcel, so no remote exception is read back, and the call returns
     * without waiting for the receiver. The parcel is recycled here as well.
     */
    protected final void transactOneway(final int code, final Parcel parcel) {
        try {
            try {
                binder.transact(1, parcel, null, IBinder.FLAG_ONEWAY);
            } finally {
                parcel.recycle();
            }
        } catch (final Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(final Throwable throwable) throws T {
        throw (T) throwable;
    }
}
