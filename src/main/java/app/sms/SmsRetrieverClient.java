/*
 * Abstract GoogleApi base for the SMS retriever that binds to SmsRetriever.API with no options and
 * default settings; subclasses supply startSmsRetriever.
 */
package app.sms;

import android.content.Context;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApi;
import com.google.android.gms.tasks.Task;

public abstract class SmsRetrieverClient extends GoogleApi
{
    private static final Api.ClientKey clientKey = new Api.ClientKey();

    /**
     * Declared above API because static fields initialise in textual order.
     */
    private static final Api.AbstractClientBuilder clientBuilder = new SmsRetrieverClientFactory();

    private static final Api API = new Api("SmsRetriever.API", clientBuilder, clientKey);

    public SmsRetrieverClient(Context context)
    {
        super(context, API, Api.ApiOptions.NO_OPTIONS, GoogleApi.Settings.DEFAULT_SETTINGS);
    }

    public abstract Task startSmsRetriever();
}
