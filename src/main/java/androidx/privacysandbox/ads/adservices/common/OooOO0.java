/*
 * Returns a new platform AdFilters builder on each call, with nothing configured yet.
 */
package androidx.privacysandbox.ads.adservices.common;

public abstract class OooOO0 {
    public static android.adservices.common.AdFilters.Builder OooO00o() {
        return new android.adservices.common.AdFilters.Builder();
    }
}
