/*
 * Pending sign-out call: doExecute sends a SignOutCallback bound to this operation along with the
 * client's built options to the service proxy, and the callback completes the operation with the
 * returned Status, which is also the failure result.
 */
package auth.signin.internal;

import android.os.RemoteException;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;

final class SignOutOperation extends BaseSignInOperation {

    SignOutOperation(GoogleApiClient apiClient) {
        super(apiClient);
    }

    @Override
    protected final Result createFailedResult(Status status) {
        return status;
    }

    @Override
    protected final void doExecute(Api.AnyClient anyClient) throws RemoteException {
        // The client passed in must be a SignInClientImpl, or the cast throws.
        SignInClientImpl signInClientImpl = (SignInClientImpl) anyClient;
        ((SignInServiceProxy) signInClientImpl.getService()).signOut(new SignOutCallback(this), signInClientImpl.getOptions());
    }
}
