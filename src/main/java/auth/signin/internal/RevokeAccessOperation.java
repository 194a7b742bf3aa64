package auth.signin.internal;

import com.google.android.gms.common.api.OooO00o_2;
import com.google.android.gms.common.api.OooO0o0_2;
import com.google.android.gms.common.api.OooOO0O_2;
import com.google.android.gms.common.api.Status;

/**
 * Revoke-access call; the result is simply the Status returned.
 */
final class RevokeAccessOperation extends BaseSignInOperation {

    RevokeAccessOperation(OooO0o0_2 apiClient) {
        super(apiClient);
    }

    @Override
    protected final OooOO0O_2 OooO0o(Status status) {
        return status;
    }

    @Override
    protected final void OooOOo(OooO00o_2.OooO0O0_2 anyClient) {
        // The client is assumed to be SignInClientImpl; another type fails this cast.
        SignInClientImpl signInClientImpl = (SignInClientImpl) anyClient;
        ((SignInServiceProxy) signInClientImpl.Oooo0()).revokeAccess(new RevokeAccessCallback(this), signInClientImpl.getOptions());
    }
}
