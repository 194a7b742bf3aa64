/*
 * Passes the Status from the service's sign-out reply to the waiting SignOutOperation; other
 * callbacks still throw.
 */
package auth.signin.internal;

import com.google.android.gms.common.api.Status;

final class SignOutCallback extends AbstractSignInCallbacks {
    final SignOutOperation operation;
    SignOutCallback(SignOutOperation operation) {
        super();
        this.operation = operation;
    }

    @Override
    public final void onSignOutComplete(Status status) {
        this.operation.setResult(status);
    }
}
