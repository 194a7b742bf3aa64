/*
 * Returns a new platform AdData builder on each call, with nothing preset.
 */
package androidx.privacysandbox.ads.adservices.common;

public abstract class OooO0oO {
    public static android.adservices.common.AdData.Builder OooO00o() {
        return new android.adservices.common.AdData.Builder();
    }
}
