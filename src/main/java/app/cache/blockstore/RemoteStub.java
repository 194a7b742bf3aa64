/*
 * Server side of a Binder interface. The constructor attaches this object under its descriptor, so
 * in-process lookups get it back directly. onTransact verifies the interface token on user codes
 * before passing them to the subclass's dispatchTransaction. Handlers can call checkNoUnreadData
 * to reject parcels that carry leftover bytes.
 */
package app.cache.blockstore;

import ipc.base.ParcelHelper;

import android.os.BadParcelableException;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class RemoteStub extends Binder implements IInterface {
    protected RemoteStub(String str) {
        attachInterface(this, str);
    }

    public IBinder asBinder() {
        return this;
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (handleInternalTransaction(code, data, reply, flags)) {
            return true;
        }
        return dispatchTransaction(code, data, reply, flags);
    }

    // Codes above the user range go to Binder; others only get their interface token checked
    private boolean handleInternalTransaction(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // 16777215 equals IBinder.LAST_CALL_TRANSACTION, so code 1 is checked here and dispatched,
        // while INTERFACE_TRANSACTION lies above it.
        if (code <= 16777215) {
            // A parcel carrying a different descriptor makes enforceInterface throw
            // SecurityException, so it never reaches dispatchTransaction.
            data.enforceInterface(getInterfaceDescriptor());
            return false;
        }
        return super.onTransact(code, data, reply, flags);
    }

    protected void checkNoUnreadData(Parcel data) {
        int i = ParcelHelper.FLAGS;
        int iDataAvail = data.dataAvail();
        // For example, a handler that reads one int from an 8-byte payload leaves 4 bytes, which
        // raises BadParcelableException.
        if (iDataAvail > 0) {
            StringBuilder sb = new StringBuilder(49);
            sb.append("Parcel data not fully consumed, unread size: ");
            sb.append(iDataAvail);
            throw new BadParcelableException(sb.toString());
        }
    }

    /**
     * Its boolean is returned from onTransact unchanged.
     */
    protected abstract boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags);
}
