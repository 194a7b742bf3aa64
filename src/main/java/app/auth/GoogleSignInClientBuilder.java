/*
 * Builds sign-in clients for GOOGLE_SIGN_IN_API and reports which scopes a given
 * GoogleSignInOptions implies.
 */
package app.auth;

import android.content.Context;
import android.os.Looper;

import auth.signin.internal.SignInClientImpl;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;

import com.google.android.gms.common.internal.ClientSettings;

import java.util.Collections;
import java.util.List;

final class GoogleSignInClientBuilder extends Api.AbstractClientBuilder
{
    @Override
    public final List getImpliedScopes(Object object)
    {
        final GoogleSignInOptions googleSignInOptions = (GoogleSignInOptions)object;
        // With no options there are no implied scopes, so an empty list is returned instead of
        // failing on null.
        if (googleSignInOptions == null) {
            return Collections.EMPTY_LIST;
        }
        // The implied scopes are exactly the scopes held by the options.
        return googleSignInOptions.getScopes();
    }

    @Override
    public final Api.Client buildClient(Context context, Looper looper, ClientSettings clientSettings, Object o, GoogleApiClient.ConnectionCallbacks connectionCallbacks, GoogleApiClient.OnConnectionFailedListener connectionFailedListener)
    {
        // The cast requires a GoogleSignInOptions; any other type throws ClassCastException.
        final GoogleSignInOptions googleSignInOptions = (GoogleSignInOptions)o;
        return new SignInClientImpl(context, looper, clientSettings, googleSignInOptions, connectionCallbacks, connectionFailedListener);
    }
}
