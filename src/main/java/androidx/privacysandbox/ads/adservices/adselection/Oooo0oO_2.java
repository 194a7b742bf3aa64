/*
 * Creates a new platform PersistAdSelectionResultRequest builder on every call, leaving all fields
 * for the caller to set.
 */
package androidx.privacysandbox.ads.adservices.adselection;

public abstract class Oooo0oO_2 {
    public static android.adservices.adselection.PersistAdSelectionResultRequest.Builder OooO00o() {
        return new android.adservices.adselection.PersistAdSelectionResultRequest.Builder();
    }
}
