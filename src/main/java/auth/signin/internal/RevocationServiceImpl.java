/*
 * Serves the two revocation binder calls for Play services. Each call first checks that
 * UidVerifier.isGooglePlayServicesUid accepts the calling UID, and throws SecurityException if it
 * does not. revokeAccess then wipes the shared SignInStateCache. signIn looks up the saved account
 * in SignInStorage. With a saved account, it builds a GoogleSignInClient from the saved options
 * and revokes access. With none, it uses DEFAULT_SIGN_IN options and only signs out.
 */
package auth.signin.internal;

import android.content.Context;
import android.os.Binder;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.common.util.UidVerifier;

public final class RevocationServiceImpl extends RevocationServiceStub {
    private final Context context;

    public RevocationServiceImpl(Context context) {
        this.context = context;
    }

    /**
     * Both entry points reject any caller UID that UidVerifier.isGooglePlayServicesUid does not accept, before
     * touching stored state.
     */
    private final void enforceGooglePlayCaller() {
        if (!UidVerifier.isGooglePlayServicesUid(context, Binder.getCallingUid())) {
            throw new SecurityException("Calling UID " + Binder.getCallingUid() + " is not Google Play services.");
        }
    }

    @Override
    public final void revokeAccess() {
        enforceGooglePlayCaller();
        // The singleton calls clear2 on its storage and sets its in-memory account and options to
        // null, so later readers of the cache see nothing.
        SignInStateCache.getInstance(context).clear();
    }

    @Override
    public final void signIn() {
        enforceGooglePlayCaller();
        SignInStorage storage = SignInStorage.getInstance(context);
        GoogleSignInAccount account = storage.getSavedAccount();
        GoogleSignInOptions defaultOptions = GoogleSignInOptions.DEFAULT_SIGN_IN;
        GoogleSignInOptions signInOptions;
        if (account != null) {
            // Saved options are used only alongside a saved account; with no account, the defaults
            // chosen above apply.
            signInOptions = storage.getSavedOptions();
        } else {
            signInOptions = defaultOptions;
        }
        GoogleSignInClient signInClient = GoogleSignIn.getClient(context, signInOptions);
        // No sign-in flow starts here: a saved account leads to revokeAccess on the client,
        // otherwise only signOut.
        if (account != null) {
            signInClient.revokeAccess();
        } else {
            signInClient.signOut();
        }
    }
}
