/*
 * Client-side base for synchronous calls over a binder to the advertising-id service. A subclass
 * builds a request with newRequestParcel, which stamps the fixed interface token, then passes it
 * to transactAndRead, which sends it and returns the reply.
 */
package ads.identifier;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class AdvertisingIdProxy implements IInterface {

	private final IBinder binder;
	private final String descriptor;

	protected AdvertisingIdProxy(final IBinder binder, final String descriptor) {
		this.binder = binder;
		// The passed descriptor is ignored; the service descriptor is fixed.
		this.descriptor = "com.google.android.gms.ads.identifier.internal.IAdvertisingIdService";
	}

	@Override
	public final IBinder asBinder() {
		return this.binder;
	}

	protected final Parcel newRequestParcel() {
		final Parcel request = Parcel.obtain();
		request.writeInterfaceToken(this.descriptor);
		return request;
	}

	protected final Parcel transactAndRead(final int code, final Parcel parcel) throws RemoteException {
		final Parcel reply = Parcel.obtain();
		try {
			this.binder.transact(code, parcel, reply, 0);
			// Any exception the service wrote into the reply is rethrown here, before the caller
			// reads results.
			reply.readException();
			return reply;
		} catch (RuntimeException ex) {
			reply.recycle();
			throw ex;
		} finally {
			// The request is recycled on every path, so callers must not touch it afterwards; the
			// reply returned on success is the caller's to recycle.
			parcel.recycle();
		}
	}
}
