/*
 * Binder base for incoming SMS retriever calls. It registers under the descriptor given by the
 * subclass and verifies the interface token on ordinary codes. It forwards anything Binder does
 * not claim to dispatchTransact.
 */
package auth.sms;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class RemoteStub extends Binder implements IInterface {

    protected RemoteStub(String descriptor) {
        // After this, queryLocalInterface with the same descriptor returns this object in-process.
        attachInterface(this, descriptor);
    }

    @Override
    public final IBinder asBinder() {
    	return this;
    }

    @Override
    public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Codes above the last user transaction code go to Binder first.
        if (code > 16777215) {
            if (super.onTransact(code, data, reply, flags)) {
            	return true;
            }
        } else {
            // Throws SecurityException on a token mismatch.
            data.enforceInterface(getInterfaceDescriptor());
        }
        return dispatchTransact(code, data, reply, flags);
    }

    protected abstract boolean dispatchTransact(int code, Parcel data, Parcel reply, int flags);
}
