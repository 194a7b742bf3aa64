/*
 * Creates the AuthClient that serves the proxy auth API.
 */
package app.auth;

import android.content.Context;
import android.os.Looper;

import auth.AuthClient;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.internal.ConnectionCallbacks;
import com.google.android.gms.common.api.internal.OnConnectionFailedListener;

import com.google.android.gms.common.internal.ClientSettings;

final class ProxyClientFactory extends Api.AbstractClientBuilder
{
    @Override
    public final Api.Client buildClient(Context context, Looper looper, ClientSettings clientSettings, Object o, ConnectionCallbacks connectionCallbacks, OnConnectionFailedListener connectionFailedListener)
    {
        // The options argument o is ignored and null is passed in its place, so options supplied
        // to the proxy API do not reach the client.
        return new AuthClient(context, looper, clientSettings, null, connectionCallbacks, connectionFailedListener);
    }
}
