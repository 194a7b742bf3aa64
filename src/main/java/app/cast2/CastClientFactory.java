/*
 * Creates the cast client for the Google API framework. The options object given to buildClient
 * must be a CastApi.CastOptions2, whose device, listener, flags and extras are passed, together
 * with the framework's looper, settings and connection listeners, to a new CastClientImplCxless.
 */
package app.cast2;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;

import cast.client.CastClientImplCxless;
import com.google.android.gms.common.internal.ClientSettings;
import common.internal.api.Preconditions;

/**
 * Builds cast client instances.
 */
final class CastClientFactory extends Api.AbstractClientBuilder {

    @Override
    public Api.Client buildClient(Context context, Looper looper, ClientSettings clientSettings,
                                    Object castOptions, GoogleApiClient.ConnectionCallbacks connectedListener,
                                    GoogleApiClient.OnConnectionFailedListener fullListener) {

        // The cast runs before the null check. A wrong options type fails here with
        // ClassCastException, while null passes the cast and fails the check with its message.
        CastApi.CastOptions2 castOptions2 = (CastApi.CastOptions2)castOptions;
        Preconditions.checkNotNull(castOptions2, "Setting the API options is required.");

        return new CastClientImplCxless(context, looper, clientSettings, castOptions2.castDevice,
                castOptions2.listener, castOptions2.flags, castOptions2.extras, connectedListener,
                fullListener);
    }
}
