/*
 * Base for one-way calls to the wallet service binder. Subclasses get a token-stamped request from
 * newRequestParcel and send it with transactOneway.
 */
package wallet;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class WalletProxy implements IInterface {

	private final IBinder binder;
	private final String descriptor;

	protected WalletProxy(IBinder binder, String descriptor) {
		this.binder = binder;
		// The passed descriptor is ignored; the service descriptor is fixed.
		this.descriptor = "com.google.android.gms.wallet.internal.IOwService";
	}

	@Override
	public final IBinder asBinder() {
		return this.binder;
	}

	protected final Parcel newRequestParcel() {
		Parcel request = Parcel.obtain();
		request.writeInterfaceToken(this.descriptor);
		return request;
	}

	protected final void transactOneway(int code, Parcel parcel) throws RemoteException {
		try {
			// Flag 1 is IBinder.FLAG_ONEWAY, so transact returns without waiting for the service
			// and needs no reply parcel; the request is recycled whether or not the send throws.
			this.binder.transact(code, parcel, null, 1);
		} finally {
			parcel.recycle();
		}
	}
}
