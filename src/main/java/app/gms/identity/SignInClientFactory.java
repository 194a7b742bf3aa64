/*
 * Builds the connection client for the sign-in API. SignInApiClient installs this builder in its
 * static Api descriptor, so the library constructs a SignInServiceClient when it connects.
 */
package app.gms.identity;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.internal.ConnectionCallbacks;
import com.google.android.gms.common.api.internal.OnConnectionFailedListener;

import auth.identity.SignInNoOptions;
import com.google.android.gms.common.internal.ClientSettings;

final class SignInClientFactory extends Api.AbstractClientBuilder {
    @Override
    public final Api.Client buildClient(final Context context, final Looper looper, final ClientSettings settings, final Object apiOptions, final ConnectionCallbacks callbacks, final OnConnectionFailedListener listener) {
        return new SignInServiceClient(context, looper, (SignInNoOptions) apiOptions, settings, callbacks, listener);
    }
}
