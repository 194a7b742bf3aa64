/*
 * Passes the Status from the service's revoke-access reply to the waiting RevokeAccessOperation;
 * the other two callbacks still throw.
 */
package auth.signin.internal;

import com.google.android.gms.common.api.Status;

final class RevokeAccessCallback extends AbstractSignInCallbacks {
    final RevokeAccessOperation operation;
    RevokeAccessCallback(RevokeAccessOperation operation) {
        super();
        this.operation = operation;
    }

    @Override
    public final void onRevokeAccessComplete(Status status) {
        this.operation.setResult(status);
    }
}
