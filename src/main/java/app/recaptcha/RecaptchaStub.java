/*
 * Binder base for incoming reCAPTCHA callback calls. It registers itself under the callbacks
 * descriptor and checks the interface token on ordinary transactions. It passes every transaction
 * that Binder does not claim on to dispatchTransact.
 */
package app.recaptcha;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class RecaptchaStub extends Binder implements IInterface {

    protected RecaptchaStub(String descriptor) {
        // The descriptor is fixed, so queryLocalInterface with this name returns the stub itself
        // in-process.
        attachInterface(this, "com.google.android.gms.recaptchabase.internal.IRecaptchaBaseCallbacks");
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
            // Throws SecurityException if the sender wrote a different interface token.
            data.enforceInterface(getInterfaceDescriptor());
        }
        return dispatchTransact(code, data, reply, flags);
    }

    protected abstract boolean dispatchTransact(int code, Parcel data, Parcel reply, int flags);
}
