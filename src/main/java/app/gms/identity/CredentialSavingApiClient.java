/*
 * Client that saves passwords through the identity service. Its static Api descriptor pairs
 * CredentialClientFactory with a key. Each instance draws its own session id at construction and
 * attaches it to every password request before the request is queued as a read call.
 */
package app.gms.identity;

import android.content.Context;

import com.google.android.gms.auth.api.identity.SavePasswordRequest;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApi;
import com.google.android.gms.common.api.internal.TaskApiCall;
import com.google.android.gms.tasks.Task;

import auth.identity.IdentityNoOptions;
import auth.identity.SavePasswordClient;
import common.internal.api.Preconditions;

public final class CredentialSavingApiClient extends GoogleApi<IdentityNoOptions> implements SavePasswordClient {
    private static final Api.ClientKey clientKey = new Api.ClientKey();
    private static final Api.AbstractClientBuilder<CredentialSavingClient, IdentityNoOptions> clientBuilder = new CredentialClientFactory();
    private static final Api<IdentityNoOptions> api = new Api<>(
            "Auth.Api.Identity.CredentialSaving.API",
            clientBuilder,
            clientKey
    );
    /**
     * Drawn once per instance, so every save through one instance carries the same id and a new
     * instance gets a fresh one.
     */
    private final String sessionId;

    public CredentialSavingApiClient(final Context context, final IdentityNoOptions options) {
        super(context, api, options, GoogleApi.Settings.DEFAULT_SETTINGS);
        sessionId = NonceGenerator.generateNonce();
    }

    @Override
    public final Task savePassword(final SavePasswordRequest request) {
        Preconditions.checkNotNullValue(request);
        // The request that travels is rebuilt from a builder produced from the caller's request,
        // with the session id passed to zba. The caller's own object is not the one sent.
        SavePasswordRequest.Builder builder2 = SavePasswordRequest.zba(request);
        builder2.zba(sessionId);
        SavePasswordRequest newRequest = builder2.build();
        // Requires the save-password feature at the version set in SignInFeatures, and turns off
        // the library's automatic resolution of missing features.
        return doRead(TaskApiCall.builder()
                .setFeatures(SignInFeatures.savePasswordFeature)
                .run(new SavePasswordCall(this, newRequest))
                .setAutoResolveMissingFeatures(false)
                .setMethodKey(1536)
                .build());
    }
}
