/*
 * Returns a new, empty platform BeginGetCredentialRequest.Builder; each call creates a separate
 * builder.
 */
package androidx.credentials.provider.utils;

import android.service.credentials.BeginGetCredentialRequest;

public abstract class OoooOO0_2 {
    public static BeginGetCredentialRequest.Builder OooO00o() {
        return new BeginGetCredentialRequest.Builder();
    }
}
