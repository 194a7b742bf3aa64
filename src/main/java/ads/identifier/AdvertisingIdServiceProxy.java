/*
 * Binder proxy that turns each AdvertisingIdService call into a synchronous transaction. The
 * request is built and sent through the base class, the typed result is read from the reply, and
 * this class then recycles the reply.
 */
package ads.identifier;

import ipc.base.ParcelHelper;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class AdvertisingIdServiceProxy extends AdvertisingIdProxy implements AdvertisingIdService {

	AdvertisingIdServiceProxy(final IBinder binder) {
		super(binder, "com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
	}

	@Override
	public final boolean setAdTrackingLimited(final boolean limited) throws RemoteException {
		final Parcel requestParcel = this.newRequestParcel();
		// The argument is sent as the requested limited-tracking state.
		ParcelHelper.writeBoolean(requestParcel, limited);
		// Transaction code 2 carries the flag, and its reply is read back as a boolean.
		final Parcel reply = this.transactAndRead(2, requestParcel);
		final boolean result = ParcelHelper.readBoolean(reply);
		reply.recycle();
		return result;
	}

	@Override
	public final String getAdvertisingId() throws RemoteException {
		// Code 1 sends only the interface token; readString gives null if the service wrote a null
		// string.
		final Parcel reply = this.transactAndRead(1, newRequestParcel());
		final String advertisingId = reply.readString();
		reply.recycle();
		return advertisingId;
	}
}
