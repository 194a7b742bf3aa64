/*
 * Client for the identity sign-in API: it starts sign-in, fetches the sign-in intent, reads the
 * credential out of a returned intent, and signs out. Each instance draws a random session id at
 * construction and attaches it to both sign-in requests and to the sign-out call. Remote work is
 * queued as TaskApiCalls whose RemoteCall gets the service from SignInServiceClient and passes a
 * callback that completes the task. Reading the credential is purely local.
 */
package app.gms.identity;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.auth.api.identity.BeginSignInRequest;
import com.google.android.gms.auth.api.identity.GetSignInIntentRequest;
import com.google.android.gms.auth.api.identity.SignInCredential;
import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.GoogleApi;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.GoogleApiManager;
import com.google.android.gms.common.api.internal.TaskApiCall;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import auth.identity.SignInClient;
import auth.identity.SignInNoOptions;
import common.internal.api.Preconditions;
import parcel.SafeParcelHelper;

import java.util.Set;

public final class SignInApiClient extends GoogleApi<SignInNoOptions> implements SignInClient {
    /**
     * The key and builder tie this Api to SignInClientFactory, so connecting it yields a
     * SignInServiceClient.
     */
    private static final Api.ClientKey clientKey = new Api.ClientKey();
    private static final Api.AbstractClientBuilder<SignInServiceClient, SignInNoOptions> clientBuilder = new SignInClientFactory();
    private static final Api<SignInNoOptions> api = new Api<>(
            "Auth.Api.Identity.SignIn.API",
            clientBuilder,
            clientKey
    );
    /**
     * Fixed for the life of the instance, so every request through one instance carries the same
     * id.
     */
    private final String sessionId;

    public SignInApiClient(final Context context, final SignInNoOptions options) {
        super(context, api, options, GoogleApi.Settings.DEFAULT_SETTINGS);
        sessionId = NonceGenerator.generateNonce();
    }

    @Override
    public final Task beginSignIn(final BeginSignInRequest initialRequest) {
        Preconditions.checkNotNullValue(initialRequest);
        // Rebuilds the request through a builder produced from the caller's request, with the
        // session id passed to zba. BeginSignInCall sends the rebuilt request, not the caller's
        // object.
        BeginSignInRequest.Builder builder = BeginSignInRequest.zba(initialRequest);
        builder.zba(sessionId);
        BeginSignInRequest request = builder.build();
        // Queued as a read call. It needs the begin-sign-in feature at version 8 and does not let
        // the library try to resolve a missing feature.
        return doRead(TaskApiCall.builder()
                .setFeatures(new Feature("auth_api_credentials_begin_sign_in", 8L))
                .run(new BeginSignInCall(this, request))
                .setAutoResolveMissingFeatures(false)
                .setMethodKey(1553)
                .build());
    }

    @Override
    public final Task getSignInIntent(final GetSignInIntentRequest initialRequest) {
        Preconditions.checkNotNullValue(initialRequest);
        GetSignInIntentRequest.Builder builder = GetSignInIntentRequest.zba(initialRequest);
        builder.zba(sessionId);
        GetSignInIntentRequest request = builder.build();
        // No setAutoResolveMissingFeatures(false) call here, unlike the other requests, so that builder setting keeps
        // its default.
        return doRead(TaskApiCall.builder()
                .setFeatures(SignInFeatures.getSignInIntentFeature)
                .run(new GetSignInIntentCall(this, request))
                .setMethodKey(1555)
                .build());
    }

    @Override
    public final SignInCredential getSignInCredentialFromIntent(final Intent data) throws ApiException {
        // A null intent means no result came back, and it is reported as an internal error.
        if (data == null) {
            throw new ApiException(Status.RESULT_INTERNAL_ERROR);
        }
        // Outcomes: no status read gives RESULT_CANCELED, and a failing status is thrown as is. A
        // success status with no credential read gives RESULT_INTERNAL_ERROR. Only success plus a
        // credential returns normally.
        Status status = (Status) SafeParcelHelper.readFromIntent(data, "status", Status.CREATOR);
        if (status == null) {
            throw new ApiException(Status.RESULT_CANCELED);
        } else if (!status.isSuccess()) {
            throw new ApiException(status);
        } else {
            SignInCredential credential = (SignInCredential) SafeParcelHelper.readFromIntent(data, "sign_in_credential", SignInCredential.CREATOR);
            if (credential == null) {
                throw new ApiException(Status.RESULT_INTERNAL_ERROR);
            }
            return credential;
        }
    }

    @Override
    public final Task signOut() {
        // Local sign-out runs first and synchronously. The private preferences file is cleared,
        // each client from GoogleApiClient.getAllClients is asked to sign out, and
        // GoogleApiManager is told. All of this happens even if the remote call queued below later
        // fails.
        getApplicationContext()
                .getSharedPreferences("com.google.android.gms.signin", 0)
                .edit()
                .clear()
                .apply();

        Set<GoogleApiClient> instances = (Set<GoogleApiClient>) GoogleApiClient.getAllClients();
        for (GoogleApiClient client : instances) {
            client.maybeSignOut();
        }

        GoogleApiManager.reportSignOut();

        // Queued as a write call. The service is asked to forget the account for this instance's
        // session id, and SignOutCallback settles the task from the returned status.
        return doWrite(TaskApiCall.builder()
                .setFeatures(SignInFeatures.signOutFeature)
                .run((client, taskSource) -> {
                    SignOutCallback callback = new SignOutCallback(this, (TaskCompletionSource) taskSource);
                    ((SignInServiceProxy) ((SignInServiceClient) client).getService()).forgetAccount(callback, sessionId);
                })
                .setAutoResolveMissingFeatures(false)
                .setMethodKey(1554)
                .build());
    }
}
