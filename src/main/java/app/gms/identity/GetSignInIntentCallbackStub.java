/*
 * Receives the reply to a sign-in intent request over Binder and forwards code 1 as a status and a
 * PendingIntent to onSignInIntentResult.
 */
package app.gms.identity;

import ipc.base.ParcelHelper;

import android.app.PendingIntent;
import android.os.Parcel;

import com.google.android.gms.common.api.Status;

public abstract class GetSignInIntentCallbackStub extends BinderStub implements SignInIntentListener {
	public GetSignInIntentCallbackStub() {
		super("com.google.android.gms.auth.api.identity.internal.IGetSignInIntentCallback");
	}
	
	@Override
	protected final boolean dispatchRequest(int code, Parcel in, Parcel out, int flags) {
		if (code == 1) {
			Status status = (Status) ParcelHelper.readParcelable(in, Status.CREATOR);
			// The PendingIntent is read after the status, in the parcel's write order; unknown
			// codes return false.
			PendingIntent pendingIntent = (PendingIntent) ParcelHelper.readParcelable(in, PendingIntent.CREATOR);
			ParcelHelper.enforceNoDataAvail(in);
			onSignInIntentResult(status, pendingIntent);
			return true;
		}
		return false;
	}
}
