/*
 * Dispatches binder transactions sent under the state-listener descriptor to StatusCallback2
 * methods implemented by subclasses such as CastStateForwarder.
 */
package app.cast.session;

import ipc.base.ParcelHelper;
import ipc.base.RemoteStub;

import android.os.Parcel;
import app.lifecycle.ObjectWrapper;

abstract public class CastStateListenerStub extends RemoteStub implements StatusCallback2 {
    public CastStateListenerStub() {
        super("com.google.android.gms.cast.framework.ICastStateListener");
    }

    @Override
    protected final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) {
        // Code 1 returns the session object as a strong binder, 2 reads one int and calls
        // notifyStatus, and 3 replies with a fixed integer. Any other code yields false.
        if (code != 1) {
            if (code != 2) {
                if (code != 3) {
                    return false;
                }
                reply.writeNoException();
                reply.writeInt(12451000);
                return true;
            }
            int readInt = data.readInt();
            // The payload is checked for leftover data before notifyStatus runs, so a longer
            // parcel is handled by that check rather than passed on.
            ParcelHelper.enforceNoDataAvail(data);
            notifyStatus(readInt);
            reply.writeNoException();
            return true;
        }
        ObjectWrapper session = getSession();
        reply.writeNoException();
        ParcelHelper.writeStrongInterface(reply, session);
        return true;
    }
}
