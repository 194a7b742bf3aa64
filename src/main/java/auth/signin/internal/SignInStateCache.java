/*
 * Process-wide singleton that holds the current account and options in memory, backed by
 * SignInStorage. On first creation it loads both from storage. update saves to storage and then
 * sets the fields, while clear calls clear2 and then nulls them. Every method is synchronized,
 * either on the instance or, for the static ones, on the class.
 */
package auth.signin.internal;

import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

public final class SignInStateCache {
    private static SignInStateCache instance;

    final SignInStorage storage;
    GoogleSignInAccount account;
    GoogleSignInOptions options;

    private SignInStateCache(Context context) {
        storage = SignInStorage.getInstance(context);
        account = storage.getSavedAccount();
        options = storage.getSavedOptions();
    }

    public static synchronized SignInStateCache getInstance(Context context) {
        // Keying the singleton to the application context keeps it from holding any shorter-lived
        // context; after the first call, the context argument has no effect.
        return createInstance(context.getApplicationContext());
    }

    private synchronized static SignInStateCache createInstance(Context context) {
        if (instance != null) {
            return instance;
        }
        instance = new SignInStateCache(context);
        return instance;
    }

    public final synchronized void clear() {
        storage.clear2();
        account = null;
        options = null;
    }

    public final synchronized void update(GoogleSignInOptions googleSignInOptions, GoogleSignInAccount googleSignInAccount) {
        // Argument order differs: update takes options then account, while save takes account then
        // options.
        storage.save(googleSignInAccount, googleSignInOptions);
        account = googleSignInAccount;
        options = googleSignInOptions;
    }
}
