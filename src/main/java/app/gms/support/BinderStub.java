/*
 * Base for binder objects that receive calls. It registers itself under a descriptor and routes
 * incoming transactions to handleTransaction after checking the interface token.
 */
package app.gms.support;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class BinderStub extends Binder implements IInterface {
    protected BinderStub(final String descriptor) {
        // attachInterface makes queryLocalInterface with this descriptor return this object, so
        // same-process callers skip parceling.
        attachInterface(this, descriptor);
    }

    public final IBinder asBinder() {
        return this;
    }

    protected abstract boolean handleTransaction(int code, Parcel data, Parcel reply, int flags);

    public final boolean onTransact(final int code, final Parcel data, final Parcel reply, final int flags) throws RemoteException {
        // Codes above the last user call code are framework transactions.
        if (code > 0xffffff) {
            if (super.onTransact(code, data, reply, flags)) {
                return true;
            }
        } else {
            // Throws SecurityException when the parcel's leading token, written by
            // writeInterfaceToken, is not this stub's descriptor.
            data.enforceInterface(getInterfaceDescriptor());
        }
        // Framework codes the base class does not handle fall through here as well, so
        // handleTransaction sees them too.
        return handleTransaction(code, data, reply, flags);
    }
}
