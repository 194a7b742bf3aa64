/*
 * Returns a new platform DeletionRequest builder on each call, for the caller to configure.
 */
package androidx.privacysandbox.ads.adservices.measurement;

public abstract class OooO0oo {
    public static android.adservices.measurement.DeletionRequest.Builder OooO00o() {
        return new android.adservices.measurement.DeletionRequest.Builder();
    }
}
