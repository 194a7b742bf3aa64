package cast.client;

import android.content.Context;
import android.os.Looper;

import common.internal.api.ClientSettings;

/**
 * Builds the connected client for the Cast API registration.
 */
final class CastClientBuilder extends com.google.android.gms.common.api.OooO00o_2.OooO00o_3 {
    @Override
    public final com.google.android.gms.common.api.OooO00o_2.OooO0o_2 OooO0OO(Context context, Looper looper, ClientSettings clientSettings, Object obj,
            com.google.android.gms.common.api.OooO0o0_2.OooO0O0_2 connectionCallbacks,
            com.google.android.gms.common.api.OooO0o0_2.OooO0OO_2 connectionFailedListener) {
        // The API options object is cast here but never passed on, so options have no effect on
        // the client.
        com.google.android.gms.common.api.OooO00o_2.OooO0Oo_2.OooO0O0_2 castOptions = (com.google.android.gms.common.api.OooO00o_2.OooO0Oo_2.OooO0O0_2) obj;
        return new CastClientImpl(context, looper, clientSettings, connectionCallbacks, connectionFailedListener);
    }
}
