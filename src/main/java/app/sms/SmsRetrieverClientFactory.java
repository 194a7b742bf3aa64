package app.sms;

import android.content.Context;
import android.os.Looper;

import auth.sms.SmsRetrieverGmsClient;

import com.google.android.gms.common.api.OooO00o_2;
import com.google.android.gms.common.api.internal.OooO0o_2;
import com.google.android.gms.common.api.internal.OooOOOO_2;

import common.internal.api.ClientSettings;

/**
 * Builds the connection client for the SMS retriever API from the framework's connection
 * callbacks.
 */
final class SmsRetrieverClientFactory extends OooO00o_2.OooO00o_3
{
    @Override
    public final OooO00o_2.OooO0o_2 OooO0Oo(Context context, Looper looper, ClientSettings clientSettings, Object o, OooO0o_2 connectionCallbacks, OooOOOO_2 connectionFailedListener)
    {
        // The API takes no options; the cast only checks the passed object.
        final OooO00o_2.OooO0Oo_2.OooO0O0_2 options = (OooO00o_2.OooO0Oo_2.OooO0O0_2)o;
        // The options object is not passed on; only the callbacks and settings reach the client.
        return new SmsRetrieverGmsClient(context, looper, clientSettings, connectionCallbacks, connectionFailedListener);
    }
}
