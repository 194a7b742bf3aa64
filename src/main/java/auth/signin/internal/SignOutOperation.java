package auth.signin.internal;

import com.google.android.gms.common.api.OooO00o_2;
import com.google.android.gms.common.api.OooO0o0_2;
import com.google.android.gms.common.api.OooOO0O_2;
import com.google.android.gms.common.api.Status;

/**
 * Sign-out call; the result is simply the Status returned by the service.
 */
final class SignOutOperation extends BaseSignInOperation {

    SignOutOperation(OooO0o0_2 apiClient) {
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
        ((SignInServiceProxy) signInClientImpl.Oooo0()).signOut(new SignOutCallback(this), signInClientImpl.getOptions());
    }
}
