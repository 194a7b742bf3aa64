/*
 * Base for local Binder callbacks: it registers itself under a descriptor so queryLocalInterface
 * can find it, and routes each incoming transaction to dispatchRequest after the interface check.
 */
package app.gms.identity;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class BinderStub extends Binder implements IInterface {
	protected BinderStub(String descriptor) {
		attachInterface(this, descriptor);
	}
	
	@Override
	public final IBinder asBinder() {
		return this;
	}
	
	@Override
	public final boolean onTransact(int code, Parcel in, Parcel out, int flags) throws RemoteException {
		// codes above the last user call code are system transactions
		if (code > 16777215) {
			// A system code that the base Binder does not handle still falls through to
			// dispatchRequest.
			if (super.onTransact(code, in, out, flags))
				return true;
		}else {
			in.enforceInterface(getInterfaceDescriptor());
		}
		
		return dispatchRequest(code, in, out, flags);
	}
	
	protected abstract boolean dispatchRequest(int code, Parcel in, Parcel out, int flags);
}
