package auth.signin.internal;

import app.auth.AuthApis;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.internal.BaseImplementation;

/**
 * Shared base binding sign-in calls to the Google sign-in API.
 */
abstract class BaseSignInOperation extends BaseImplementation.ApiMethodImpl {

    public BaseSignInOperation(GoogleApiClient apiClient) {
        super(AuthApis.GOOGLE_SIGN_IN_API, apiClient);
    }

    @Override
    public final void setResult(Object obj) {
        // The object passed in must be an Result, or the cast throws.
        super.setResult((Result) obj);
    }
}
