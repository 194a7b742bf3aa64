package app.cast2;

import android.content.Context;
import android.os.Looper;

import cast.client.CastClientImpl2;
import com.google.android.gms.common.internal.ClientSettings;
import common.internal.api.Preconditions;

/**
 * Builds the Cast client when the API is first used with CastApi.CastOptions2 as its options.
 */
final class CastClientBuilder extends com.google.android.gms.common.api.Api.AbstractClientBuilder {
    /**
     * Returns the new Api client instance.
     *
     * @param context            Context to be used with this client.
     * @param looper             Looper to be used with this client.
     * @param clientSettings     The settings that are used for this client.
     * @param options            The api's options object, or null.
     * @param connectionCallback Callback for managing the connection lifecycle.
     * @param connectionFailedListener       Callback for handling connection failures.
     */
    @Override
    public final com.google.android.gms.common.api.Api.Client buildClient(Context context, Looper looper,
                                   ClientSettings clientSettings, Object options,
                                   com.google.android.gms.common.api.GoogleApiClient.ConnectionCallbacks connectionCallback,
                                   com.google.android.gms.common.api.GoogleApiClient.OnConnectionFailedListener connectionFailedListener) {
        // The cast throws ClassCastException if options of another type are passed; a null passes
        // the cast and is rejected on the next line.
        CastApi.CastOptions2 castOptions = (CastApi.CastOptions2) options;
        Preconditions.checkNotNull(castOptions, "Setting the API options is required.");
        // All device, flag, listener and extra values come from the options; the two callbacks are
        // handed through unchanged.
        return new CastClientImpl2(context, looper, clientSettings,
                castOptions.castDevice,
                castOptions.flags, castOptions.listener, castOptions.extras,
                connectionCallback, connectionFailedListener);
    }
}
