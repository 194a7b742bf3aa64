/*
 * Binder base for the wallet callback interface. It attaches itself under the callback descriptor
 * so that queryLocalInterface finds it in-process. onTransact checks the token on user codes, then
 * hands the code to the subclass's dispatchTransaction.
 */
package wallet;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class WalletCallbacksStub extends Binder implements IInterface {

	protected WalletCallbacksStub(final String interfaceDescriptor) {
		this.attachInterface(this, "com.google.android.gms.wallet.internal.IWalletServiceCallbacks");
	}

	@Override
	public final IBinder asBinder() {
		return this;
	}

	@Override
	public final boolean onTransact(final int code, final Parcel data, final Parcel reply, final int flags) throws RemoteException {
		// Codes above the last user transaction go to the framework first.
		if (code > 16777215) {
			if (super.onTransact(code, data, reply, flags)) {
				return true;
			}
		} else {
			// enforceInterface throws SecurityException unless the incoming parcel starts with
			// this descriptor's token.
			data.enforceInterface(this.getInterfaceDescriptor());
		}
		// Framework codes that super did not handle also reach dispatchTransaction, without a
		// token check.
		return this.dispatchTransaction(code, data, reply, flags);
	}

	protected abstract boolean dispatchTransaction(final int code, final Parcel data, final Parcel reply, final int flags);
}
