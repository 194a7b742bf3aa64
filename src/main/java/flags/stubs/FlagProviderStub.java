/*
 * Base for the flag provider's local Binder. It registers under the flag provider descriptor and
 * sends system transaction codes to Binder first. For every other code it checks the interface
 * token, then passes the call to the subclass's dispatchRequest.
 */
package flags.stubs;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class FlagProviderStub extends Binder implements IInterface {
	protected FlagProviderStub(String descriptor) {
		attachInterface(this, "com.google.android.gms.flags.IFlagProvider");
	}
	
	@Override
	public IBinder asBinder() {
		return this;
	}
	
	@Override
	public boolean onTransact(int verification, Parcel objin, Parcel objout, int flags) throws RemoteException {
		// codes above the last user call code are system transactions
		if (verification > 16777215) {
			// A system code that the base Binder does not handle still reaches dispatchRequest.
			if (super.onTransact(verification, objin, objout, flags))
				return true;
		} else {
			objin.enforceInterface(getInterfaceDescriptor());
		}
		
		return dispatchRequest(verification, objin, objout, flags);
	}
	
	protected abstract boolean dispatchRequest(int code, Parcel objin, Parcel objout, int flags);
}
