/*
 * Client-side proxy that packs a save-password call into a parcel and sends it to the
 * credential-saving service.
 */
package app.gms.identity;

import ipc.base.ParcelHelper;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import com.google.android.gms.auth.api.identity.SavePasswordRequest;

public final class CredentialSavingProxy extends CredentialServiceProxy implements IInterface {
	CredentialSavingProxy(IBinder iBinder) {
		super(iBinder, "com.google.android.gms.auth.api.identity.internal.ICredentialSavingService");
	}
	
	public final void savePassword(SavePasswordCallback2 callback, SavePasswordRequest request) {
		Parcel in = createRequestParcel();
		// The callback comes first and the request second; that is the wire order, and the call
		// goes out as transaction code 2.
		ParcelHelper.writeStrongInterface(in, callback);
		ParcelHelper.writeParcelable(in, request);
		transactAndRead(2, in);
	}
}
