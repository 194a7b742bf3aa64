/*
 * Builds the sign-in Api client from the framework's connection inputs, creating a
 * SignInClientImpl with a Bundle derived from the client settings.
 */
package signin.api;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.GoogleApiClient;

import com.google.android.gms.common.internal.ClientSettings;

final class SignInClientBuilder extends com.google.android.gms.common.api.Api.AbstractClientBuilder {
    @Override
    public final com.google.android.gms.common.api.Api.Client buildClient(Context context, Looper looper, ClientSettings clientSettings, Object options, GoogleApiClient.ConnectionCallbacks connectionCallbacks, GoogleApiClient.OnConnectionFailedListener connectionFailedListener) {
        // The cast throws ClassCastException when options is non-null and not a SignInOptions.
        SignInOptions signInOptions = (SignInOptions) options;
        // The settings object is passed twice: once as given and once converted into a Bundle by
        // the implementation's own helper.
        return new com.google.android.gms.signin.internal.SignInClientImpl(context, looper, true, clientSettings, com.google.android.gms.signin.internal.SignInClientImpl.createBundleFromClientSettings(clientSettings), connectionCallbacks, connectionFailedListener);
    }
}
