/*
 * Callback base whose three completion methods all throw UnsupportedOperationException, so a
 * subclass must override whichever method its service call invokes; RevokeAccessCallback and
 * SignOutCallback each override one.
 */
package auth.signin.internal;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;

public abstract class AbstractSignInCallbacks extends SignInCallbacksStub {

    @Override
    public void onSignInComplete(GoogleSignInAccount googleSignInAccount, Status status) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void onRevokeAccessComplete(Status status) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void onSignOutComplete(Status status) {
        throw new UnsupportedOperationException();
    }
}
