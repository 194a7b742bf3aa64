/*
 * Wraps the platform BeginGetCredentialOption constructor, passing the id, type string and data
 * Bundle through unchanged.
 */
package androidx.credentials.provider.utils;

import android.os.Bundle;
import android.service.credentials.BeginGetCredentialOption;

public abstract class Oooo_2 {
    public static BeginGetCredentialOption OooO00o(String id, String type, Bundle bundle) {
        return new BeginGetCredentialOption(id, type, bundle);
    }
}
