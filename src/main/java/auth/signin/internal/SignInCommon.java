/*
 * Static helpers that build sign-in intents, read sign-in results, and sign out or revoke access.
 * getSignInIntent2 is the base builder; the fallback and no-implementation variants call it and
 * replace only the action. signOut and revokeAccess both clear local state through
 * clearAllSignInState first, then return a PendingResult. When withoutClient is true, that result
 * is immediate or token-based; otherwise it comes from an operation executed on the given
 * GoogleApiClient.
 */
package auth.signin.internal;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import auth.signin.result.SignInAccountResult;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.internal.SignInConfiguration;
import com.google.android.gms.auth.api.signin.internal.SignInHubActivity;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.PendingResults;
import com.google.android.gms.common.api.Status;

import java.util.Set;
import logging.Logger2;

public abstract class SignInCommon {

    private static final Logger2 logger = new Logger2("GoogleSignInCommon");

    /**
     * Same intent as getSignInIntent2 with only the action replaced, so the extras and target
     * activity are identical.
     */
    public static Intent getFallbackSignInIntent2(Context context, GoogleSignInOptions googleSignInOptions) {
        logger.debug("getFallbackSignInIntent()");
        Intent signInIntent2 = getSignInIntent2(context, googleSignInOptions);
        signInIntent2.setAction("com.google.android.gms.auth.APPAUTH_SIGN_IN");
        return signInIntent2;
    }

    public static Intent getNoImplementationSignInIntent2(Context context, GoogleSignInOptions googleSignInOptions) {
        logger.debug("getNoImplementationSignInIntent()");
        Intent signInIntent2 = getSignInIntent2(context, googleSignInOptions);
        signInIntent2.setAction("com.google.android.gms.auth.NO_IMPL");
        return signInIntent2;
    }

    public static Intent getSignInIntent2(Context context, GoogleSignInOptions googleSignInOptions) {
        logger.debug("getSignInIntent()");
        // The configuration pairs the caller's own package name with the options;
        // SignInConfigurationCreator reads the package name back as field 2 and the options as
        // field 5.
        SignInConfiguration signInConfiguration = new SignInConfiguration(context.getPackageName(), googleSignInOptions);
        Intent intent = new Intent("com.google.android.gms.auth.GOOGLE_SIGN_IN");
        // setPackage and setClass both point at the calling app, so the intent is explicit and
        // resolves to SignInHubActivity inside that app.
        intent.setPackage(context.getPackageName());
        intent.setClass(context, SignInHubActivity.class);
        // The configuration sits in a Bundle under "config", which is itself stored as an extra
        // named "config"; a reader must unwrap both levels.
        Bundle bundle = new Bundle();
        bundle.putParcelable("config", signInConfiguration);
        intent.putExtra("config", bundle);
        return intent;
    }

    /**
     * A null intent and an intent without an account both give a result with no account; an
     * account present always yields Status.RESULT_SUCCESS, whatever status the intent carries.
     */
    public static SignInAccountResult getSignInResultFromIntent(Intent intent) {
        if (intent == null) {
            return new SignInAccountResult(null, Status.RESULT_INTERNAL_ERROR);
        }
        // Either extra may be absent. For example, an intent holding only a failure Status and no
        // account returns that same Status, while RESULT_INTERNAL_ERROR is substituted only when
        // both extras are missing.
        Status status = (Status) intent.getParcelableExtra("googleSignInStatus");
        GoogleSignInAccount googleSignInAccount = (GoogleSignInAccount) intent.getParcelableExtra("googleSignInAccount");
        if (googleSignInAccount == null) {
            if (status == null) {
                status = Status.RESULT_INTERNAL_ERROR;
            }
            return new SignInAccountResult(null, status);
        }
        return new SignInAccountResult(googleSignInAccount, Status.RESULT_SUCCESS);
    }

    /**
     * Local state is cleared before either branch runs. When withoutClient is true, apiClient only
     * binds the immediate success result and no sign-out operation is executed.
     */
    public static PendingResult signOut(GoogleApiClient apiClient, Context context, boolean withoutClient) {
        logger.debug("Signing out");
        clearAllSignInState(context);
        return withoutClient ? 
                PendingResults.immediatePendingResult(Status.RESULT_SUCCESS, apiClient) : 
                apiClient.execute(new SignOutOperation(apiClient));
    }

    public static PendingResult revokeAccess(GoogleApiClient apiClient, Context context, boolean withoutClient) {
        logger.debug("Revoking access");
        // The token is taken before clearAllSignInState, which calls clear2 on the storage, so it
        // is captured before any clearing happens.
        String refreshToken = SignInStorage.getInstance(context).getRefreshToken();
        clearAllSignInState(context);
        // With withoutClient true, revocation uses only the saved refresh token through
        // RevokeAccessRequest.revoke; otherwise a RevokeAccessOperation runs on apiClient.
        return withoutClient ? 
                RevokeAccessRequest.revoke(refreshToken) :
                apiClient.execute(new RevokeAccessOperation(apiClient));
    }

    /**
     * Clears the singleton cache, then calls maybeSignOut on every registered client, then
     * GoogleApiManager.reportSignOut; signOut and revokeAccess both run it before building their
     * result.
     */
    private static void clearAllSignInState(Context context) {
        SignInStateCache.getInstance(context).clear();
        // Every registered API client gets maybeSignOut called, not only the one passed in.
        for (GoogleApiClient apiClient : (Set<GoogleApiClient>) GoogleApiClient.getAllClients()) {
            apiClient.maybeSignOut();
        }
        com.google.android.gms.common.api.internal.GoogleApiManager.reportSignOut();
    }
}
