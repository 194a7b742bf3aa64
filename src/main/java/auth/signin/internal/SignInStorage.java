/*
 * Keeps the signed-in account and its options in one private SharedPreferences file, shared
 * process-wide through getInstance. save writes a default entry holding zac() plus two JSON
 * strings under keys built as prefix:value. getSavedAccount and getSavedOptions read the default
 * entry first, then the prefixed key. Every read or write holds the instance lock.
 */
package auth.signin.internal;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import org.json.JSONException;

import common.internal.api.Preconditions;

public class SignInStorage {
    private static final Lock INSTANCE_LOCK = new ReentrantLock();
    private static SignInStorage instance;

    private final Lock lock = new ReentrantLock();
    private final SharedPreferences preferences;

    private static final String buildKey(String str, String str2) {
        // The prefix googleSignInAccount with value abc gives the key googleSignInAccount:abc.
        return str + ":" + str2;
    }

    /**
     * Creates the single instance lazily under a static lock from the application context, so the
     * caller's context is not kept; contexts passed later are ignored.
     */
    public static SignInStorage getInstance(Context context) {
        Preconditions.checkNotNullValue(context);
        Lock lock2 = INSTANCE_LOCK;
        lock2.lock();
        try {
            if (instance == null) {
                instance = new SignInStorage(context.getApplicationContext());
            }
            SignInStorage signInStorage = instance;
            lock2.unlock();
            return signInStorage;
        }catch (Throwable th) {
            INSTANCE_LOCK.unlock();
            throw th;
        }
    }

    SignInStorage(Context context) {
        // Mode 0 is MODE_PRIVATE, so other apps cannot read these strings.
        this.preferences = context.getSharedPreferences("com.google.android.gms.signin", 0);
    }

    public void clear2() {
        this.lock.lock();
        try {
            this.preferences.edit().clear().apply();
        } finally {
            this.lock.unlock();
        }
    }

    public GoogleSignInAccount getSavedAccount() {
        String string = getString("defaultGoogleSignInAccount");
        // An empty or missing default entry means nothing was saved, so null is returned.
        if (TextUtils.isEmpty(string)) {
            return null;
        }
        String string2 = getString(buildKey("googleSignInAccount", string));
        // A missing entry or JSON that fails to parse also yields null, not an exception.
        if (string2 != null) {
            try {
                return GoogleSignInAccount.zab(string2);
            } catch (JSONException unused) {
            }
        }
        return null;
    }

    public GoogleSignInOptions getSavedOptions() {
        String string = getString("defaultGoogleSignInAccount");
        if (TextUtils.isEmpty(string)) {
            return null;
        }
        String string2 = getString(buildKey("googleSignInOptions", string));
        if (string2 != null) {
            try {
                return GoogleSignInOptions.zab(string2);
            } catch (JSONException unused) {
            }
        }
        return null;
    }

    public void save(GoogleSignInAccount googleSignInAccount, GoogleSignInOptions googleSignInOptions) {
        Preconditions.checkNotNullValue(googleSignInAccount);
        Preconditions.checkNotNullValue(googleSignInOptions);
        // The default entry is written before the account and options, each with its own apply, so
        // a reader between writes can find the default but not yet the entries and get null.
        putString2("defaultGoogleSignInAccount", googleSignInAccount.zac());
        Preconditions.checkNotNullValue(googleSignInAccount);
        Preconditions.checkNotNullValue(googleSignInOptions);
        String accountId = googleSignInAccount.zac();
        putString2(buildKey("googleSignInAccount", accountId), googleSignInAccount.zad());
        putString2(buildKey("googleSignInOptions", accountId), googleSignInOptions.zaf());
    }

    public String getRefreshToken() {
        return getString("refreshToken");
    }

    protected final String getString(String str) {
        this.lock.lock();
        try {
            return this.preferences.getString(str, null);
        } finally {
            this.lock.unlock();
        }
    }

    protected final void putString2(String str, String str2) {
        this.lock.lock();
        try {
            this.preferences.edit().putString(str, str2).apply();
        } finally {
            this.lock.unlock();
        }
    }
}
