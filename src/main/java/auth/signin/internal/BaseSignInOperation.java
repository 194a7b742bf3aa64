package auth.signin.internal;

import app.auth.AuthApis;

import com.google.android.gms.common.api.OooO0o0_2;
import com.google.android.gms.common.api.OooOO0O_2;
import com.google.android.gms.common.api.internal.OooO0Oo_2;

/**
 * Shared base binding sign-in calls to the Google sign-in API.
 */
abstract class BaseSignInOperation extends OooO0Oo_2 {

    public BaseSignInOperation(OooO0o0_2 apiClient) {
        super(AuthApis.GOOGLE_SIGN_IN_API, apiClient);
    }

    @Override
    public final void OooO00o(Object obj) {
        // The object passed in must be an OooOO0O_2, or the cast throws.
        super.OooOO0((OooOO0O_2) obj);
    }
}
