/*
 * Callback interface that receives the outcomes of sign-in, sign-out and revoke-access, each with
 * a Status; the sign-in outcome also carries an account.
 */
package auth.signin.internal;

import android.os.IInterface;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;

public interface SignInCallbacks extends IInterface {
    void onSignInComplete(GoogleSignInAccount googleSignInAccount, Status status);
    void onSignOutComplete(Status status);
    void onRevokeAccessComplete(Status status);
}
