/*
 * Builds the auth.sms.SmsRetrieverClient connection object for SmsRetriever.API from the context,
 * looper, client settings and callbacks.
 */
package app.sms;

import android.content.Context;
import android.os.Looper;



import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.internal.ConnectionCallbacks;
import com.google.android.gms.common.api.internal.OnConnectionFailedListener;

import com.google.android.gms.common.internal.ClientSettings;

final class SmsRetrieverClientFactory extends Api.AbstractClientBuilder
{
    @Override
    public final Api.Client buildClient(Context context, Looper looper, ClientSettings clientSettings, Object o, ConnectionCallbacks connectionCallbacks, OnConnectionFailedListener connectionFailedListener)
    {
        // The API takes no options; the cast only checks the passed object.
        final Api.ApiOptions.NoOptions options = (Api.ApiOptions.NoOptions)o;
        // The fully qualified name is needed because app.sms has its own SmsRetrieverClient, which
        // the simple name would resolve to.
        return new auth.sms.SmsRetrieverClient(context, looper, clientSettings, connectionCallbacks, connectionFailedListener);
    }
}
