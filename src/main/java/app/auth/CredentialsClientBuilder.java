package app.auth;

import android.content.Context;
import android.os.Looper;

import app.gms.identity.CredentialsClient;

import com.google.android.gms.common.api.OooO00o_2;
import com.google.android.gms.common.api.OooO0o0_2;

import common.internal.api.ClientSettings;

/**
 * Casts the options object to CredentialsOptions; any other type throws ClassCastException.
 */
final class CredentialsClientBuilder extends OooO00o_2.OooO00o_3
{
    @Override
    public final OooO00o_2.OooO0o_2 OooO0OO(Context context, Looper looper, ClientSettings clientSettings, Object o, OooO0o0_2.OooO0O0_2 connectionCallbacks, OooO0o0_2.OooO0OO_2 connectionFailedListener)
    {
        // A null options object passes the cast and reaches the client as null.
        final CredentialsOptions credentialsOptions = (CredentialsOptions)o;
        return new CredentialsClient(context, looper, clientSettings, credentialsOptions, connectionCallbacks, connectionFailedListener);
    }
}
