/*
 * Wraps the platform CredentialEntry constructor. It pairs the given BeginGetCredentialOption with
 * the given Slice and returns a new entry on each call, with no checks of either argument.
 */
package androidx.credentials.provider.utils;

import android.app.slice.Slice;
import android.service.credentials.BeginGetCredentialOption;
import android.service.credentials.CredentialEntry;

public abstract class OoooO00_2 {
    public static CredentialEntry OooO00o(BeginGetCredentialOption beginGetCredentialOption, Slice slice) {
        return new CredentialEntry(beginGetCredentialOption, slice);
    }
}
