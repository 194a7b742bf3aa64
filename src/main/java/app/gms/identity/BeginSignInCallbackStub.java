/*
 * Receives a begin sign-in reply over Binder: transaction code 1 is unpacked into a status and a
 * result and handed to the subclass's onBeginSignInResult.
 */
package app.gms.identity;

import ipc.base.ParcelHelper;

import android.os.Parcel;

import com.google.android.gms.auth.api.identity.BeginSignInResult;
import com.google.android.gms.common.api.Status;

public abstract class BeginSignInCallbackStub extends BinderStub implements BeginSignInCallback2 {
	public BeginSignInCallbackStub() {
		super("com.google.android.gms.auth.api.identity.internal.IBeginSignInCallback");
	}
	
	@Override
	protected final boolean dispatchRequest(int code, Parcel in, Parcel out, int flags) {
		if (code == 1) {
			// Parcels are read in sequence, so the status must come before the result, in the same
			// order the sender wrote them.
			Status status = (Status) ParcelHelper.readParcelable(in, Status.CREATOR);
			BeginSignInResult result = (BeginSignInResult) ParcelHelper.readParcelable(in, BeginSignInResult.CREATOR);
			ParcelHelper.enforceNoDataAvail(in);
			onBeginSignInResult(status, result);
			return true;
		}
		return false;
	}
}
