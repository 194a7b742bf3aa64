/*
 * Factory that the Api descriptor uses to create the connected CastClientImpl for a Context and
 * Looper, passing on the client settings and connection listeners.
 */
package cast.client;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.internal.ClientSettings;

final class CastClientBuilder extends com.google.android.gms.common.api.Api.AbstractClientBuilder {
    @Override
    public final com.google.android.gms.common.api.Api.Client buildClient(Context context, Looper looper, ClientSettings clientSettings, Object obj,
            com.google.android.gms.common.api.GoogleApiClient.ConnectionCallbacks connectionCallbacks,
            com.google.android.gms.common.api.GoogleApiClient.OnConnectionFailedListener connectionFailedListener) {
        // The options object must be an Api.ApiOptions.NoOptions; any other type makes this cast
        // throw ClassCastException before a client is built.
        com.google.android.gms.common.api.Api.ApiOptions.NoOptions castOptions = (com.google.android.gms.common.api.Api.ApiOptions.NoOptions) obj;
        return new CastClientImpl(context, looper, clientSettings, connectionCallbacks, connectionFailedListener);
    }
}
