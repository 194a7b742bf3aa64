/*
 * Returns a new, empty platform AdSelectionConfig builder on every call, for the caller to fill
 * in.
 */
package androidx.privacysandbox.ads.adservices.adselection;

public abstract class OooO {
    public static android.adservices.adselection.AdSelectionConfig.Builder OooO00o() {
        return new android.adservices.adselection.AdSelectionConfig.Builder();
    }
}
