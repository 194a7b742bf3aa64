/*
 * Client entry point for the cast service. The static Api descriptor ties CastClientBuilder to a
 * client key, and registerNamespaces schedules a read call that runs SetNamespacesCall against the
 * connected client.
 */
package cast.client;

import android.content.Context;

import app.cast2.CastFeatures;

import com.google.android.gms.tasks.Task;

public final class CastApiClient extends com.google.android.gms.common.api.GoogleApi {
    private static final com.google.android.gms.common.api.Api.ClientKey CLIENT_KEY = new com.google.android.gms.common.api.Api.ClientKey();
    private static final com.google.android.gms.common.api.Api.AbstractClientBuilder clientBuilder = new CastClientBuilder();
    private static final com.google.android.gms.common.api.Api API = new com.google.android.gms.common.api.Api("CastApi.API", clientBuilder, CLIENT_KEY);

    public CastApiClient(Context context) {
        super(context, API, com.google.android.gms.common.api.Api.ApiOptions.NO_OPTIONS,
                com.google.android.gms.common.api.GoogleApi.Settings.DEFAULT_SETTINGS);
    }

    public final Task registerNamespaces(String[] namespaces) {
        // The call requires CXLESS_CLIENT_MINIMAL and does not auto-resolve it when it is missing.
        // The returned Task completes with the Bundle that DeviceBundleCallback receives.
        return doRead(com.google.android.gms.common.api.internal.TaskApiCall.builder().run(new SetNamespacesCall(this, namespaces)).setFeatures(CastFeatures.CXLESS_CLIENT_MINIMAL).setAutoResolveMissingFeatures(false).setMethodKey(8425).build());
    }
}
