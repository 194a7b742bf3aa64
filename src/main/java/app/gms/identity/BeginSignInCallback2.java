/*
 * Callback interface receiving the status and result of a begin sign-in request through Binder.
 */
package app.gms.identity;

import android.os.IInterface;

import com.google.android.gms.auth.api.identity.BeginSignInResult;
import com.google.android.gms.common.api.Status;

public interface BeginSignInCallback2 extends IInterface {
	void onBeginSignInResult(Status status, BeginSignInResult beginSignInResult);
}
