/*
 * Turns the options object given to CREDENTIALS_API into a CredentialsClient that runs on the
 * supplied looper.
 */
package app.auth;

import android.content.Context;
import android.os.Looper;

import app.gms.identity.CredentialsClient;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;

import com.google.android.gms.common.internal.ClientSettings;

final class CredentialsClientBuilder extends Api.AbstractClientBuilder
{
    @Override
    public final Api.Client buildClient(Context context, Looper looper, ClientSettings clientSettings, Object o, GoogleApiClient.ConnectionCallbacks connectionCallbacks, GoogleApiClient.OnConnectionFailedListener connectionFailedListener)
    {
        // The cast requires a CredentialsOptions; any other type throws ClassCastException, while
        // null passes through unchanged.
        final CredentialsOptions credentialsOptions = (CredentialsOptions)o;
        return new CredentialsClient(context, looper, clientSettings, credentialsOptions, connectionCallbacks, connectionFailedListener);
    }
}
