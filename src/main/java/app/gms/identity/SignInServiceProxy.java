/*
 * Client-side proxy for the sign-in service, with one method per transaction code: begin sign-in
 * is 1, forget account is 2 and get sign-in intent is 3. Each method builds a request parcel,
 * writes the callback binder first and its argument second, and sends it through the inherited
 * transactAndRead.
 */
package app.gms.identity;

import ipc.base.ParcelHelper;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import com.google.android.gms.auth.api.identity.BeginSignInRequest;
import com.google.android.gms.auth.api.identity.GetSignInIntentRequest;
import com.google.android.gms.common.api.internal.IStatusCallback;

public final class SignInServiceProxy extends CredentialServiceProxy implements IInterface {
	SignInServiceProxy(IBinder iBinder) {
		super(iBinder, "com.google.android.gms.auth.api.identity.internal.ISignInService");
	}
	
	public final void beginSignIn(BeginSignInCallback2 callback, BeginSignInRequest request) {
		Parcel in = createRequestParcel();
		ParcelHelper.writeStrongInterface(in, callback);
		ParcelHelper.writeParcelable(in, request);
		transactAndRead(1, in);
	}

	public final void forgetAccount(IStatusCallback callback, String accountName) {
		Parcel in = createRequestParcel();
		ParcelHelper.writeStrongInterface(in, callback);
		// The account name is written as a plain string, unlike the parcelable requests in the
		// other two calls.
		in.writeString(accountName);
		transactAndRead(2, in);
	}

	public final void getSignInIntent(SignInIntentListener callback, GetSignInIntentRequest request) {
		Parcel in = createRequestParcel();
		ParcelHelper.writeStrongInterface(in, callback);
		ParcelHelper.writeParcelable(in, request);
		transactAndRead(3, in);
	}
}
