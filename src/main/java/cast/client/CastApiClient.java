package cast.client;

import android.content.Context;

import app.cast2.CastFeatures;

import com.google.android.gms.tasks.Task;

/**
 * Entry point for the Cast API; the API object ties the client builder to its client key.
 */
public final class CastApiClient extends com.google.android.gms.common.api.OooO0Oo_2 {
    private static final com.google.android.gms.common.api.OooO00o_2.OooO0oO CLIENT_KEY = new com.google.android.gms.common.api.OooO00o_2.OooO0oO();
    private static final com.google.android.gms.common.api.OooO00o_2.OooO00o_3 clientBuilder = new CastClientBuilder();
    private static final com.google.android.gms.common.api.OooO00o_2 API = new com.google.android.gms.common.api.OooO00o_2("CastApi.API", clientBuilder, CLIENT_KEY);

    public CastApiClient(Context context) {
        super(context, API, com.google.android.gms.common.api.OooO00o_2.OooO0Oo_2.OooO00o,
                com.google.android.gms.common.api.OooO0Oo_2.OooO00o_2.OooO0OO);
    }

    public final Task registerNamespaces(String[] namespaces) {
        // The call requires the namespaces feature on the service, and 8425 is passed as the
        // method key for this operation.
        return Oooo000(com.google.android.gms.common.api.internal.OooOo0O_2.OooO00o().OooO0O0(new SetNamespacesCall(this, namespaces)).OooO0Oo(CastFeatures.NAMESPACES_FEATURE).OooO0OO(false).OooO0o0(8425).OooO00o());
    }
}
