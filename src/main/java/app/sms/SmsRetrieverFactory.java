/*
 * Hands out an SmsRetrieverApi as the SmsRetrieverClient for a context.
 */
package app.sms;

import android.content.Context;

import auth.sms.SmsRetrieverApi;

public abstract class SmsRetrieverFactory
{
    public static SmsRetrieverClient getClient(Context context)
    {
        // Each call creates a new instance.
        return new SmsRetrieverApi(context);
    }
}
