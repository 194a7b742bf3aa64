package app.sms;

import android.content.Context;

import com.google.android.gms.common.api.OooO00o_2;
import com.google.android.gms.common.api.OooO0Oo_2;
import com.google.android.gms.tasks.Task;

/**
 * The key, builder and API descriptor are static, so all instances share one API identity.
 */
public abstract class SmsRetrieverClient extends OooO0Oo_2
{
    private static final OooO00o_2.OooO0oO clientKey = new OooO00o_2.OooO0oO();

    private static final OooO00o_2.OooO00o_3 clientBuilder = new SmsRetrieverClientFactory();

    /**
     * The key object ties this API to its builder; a second key instance would count as a separate
     * API.
     */
    private static final OooO00o_2 API = new OooO00o_2("SmsRetriever.API", clientBuilder, clientKey);

    public SmsRetrieverClient(Context context)
    {
        super(context, API, OooO00o_2.OooO0Oo_2.OooO00o, OooO0Oo_2.OooO00o_2.OooO0OO);
    }

    public abstract Task startSmsRetriever();
}
