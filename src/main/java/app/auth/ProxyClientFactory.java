package app.auth;

import android.content.Context;
import android.os.Looper;

import auth.AuthClient;

import com.google.android.gms.common.api.OooO00o_2;
import com.google.android.gms.common.api.internal.OooO0o_2;
import com.google.android.gms.common.api.internal.OooOOOO_2;

import common.internal.api.ClientSettings;

final class ProxyClientFactory extends OooO00o_2.OooO00o_3
{
    /**
     * Accepts any options object; the client is always built with null options.
     */
    @Override
    public final OooO00o_2.OooO0o_2 OooO0Oo(Context context, Looper looper, ClientSettings clientSettings, Object o, OooO0o_2 connectionCallbacks, OooOOOO_2 connectionFailedListener)
    {
        // Called with the options object before the client is built; its return value is not used.
        android.support.v4.media.OooO00o_2.OooO00o(o);
        return new AuthClient(context, looper, clientSettings, null, connectionCallbacks, connectionFailedListener);
    }
}
