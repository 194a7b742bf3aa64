/*
 * Creates the internal SafetyNet client whenever the Api framework asks for one. It accepts no API
 * options and forwards the context, looper, settings and both connection listeners to the internal
 * client constructor.
 */
package safetynet;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;

import com.google.android.gms.common.internal.ClientSettings;


/* Factory class that creates the internal SafetyNet client instances. */
final class SafetyNetClientFactory extends Api.AbstractClientBuilder<safetynet.internal.SafetyNetClient, Api.ApiOptions.NoOptions>
{
    @Override
	public final safetynet.internal.SafetyNetClient buildClient(Context ctx, Looper looper, ClientSettings settings,
            Api.ApiOptions.NoOptions options, GoogleApiClient.ConnectionCallbacks connListener,
            GoogleApiClient.OnConnectionFailedListener  failedListener)
    {
        // The NoOptions argument is dropped here, because the internal constructor takes no
        // options.
        return new safetynet.internal.SafetyNetClient(ctx, looper, settings, connListener, failedListener);
    }
}
