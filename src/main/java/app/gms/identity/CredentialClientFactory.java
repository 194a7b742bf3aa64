/*
 * Builds the connection client for the credential-saving API. CredentialSavingApiClient installs
 * this builder in its static Api descriptor, so the library creates a CredentialSavingClient when
 * it connects.
 */
package app.gms.identity;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.internal.ConnectionCallbacks;
import com.google.android.gms.common.api.internal.OnConnectionFailedListener;

import auth.identity.IdentityNoOptions;
import com.google.android.gms.common.internal.ClientSettings;

final class CredentialClientFactory extends Api.AbstractClientBuilder {
    @Override
    public final Api.Client buildClient(final Context context, final Looper looper, final ClientSettings settings, final Object apiOptions, final ConnectionCallbacks callbacks, final OnConnectionFailedListener listener) {
        return new CredentialSavingClient(context, looper, (IdentityNoOptions) apiOptions, settings, callbacks, listener);
    }
}
