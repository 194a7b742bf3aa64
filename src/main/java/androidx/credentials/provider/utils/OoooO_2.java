/*
 * Returns a new, empty platform BeginGetCredentialResponse.Builder; each call creates a separate
 * builder.
 */
package androidx.credentials.provider.utils;

import android.service.credentials.BeginGetCredentialResponse;

public abstract class OoooO_2 {
    public static BeginGetCredentialResponse.Builder OooO00o() {
        return new BeginGetCredentialResponse.Builder();
    }
}
