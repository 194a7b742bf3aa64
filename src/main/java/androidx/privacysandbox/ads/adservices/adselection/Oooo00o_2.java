/*
 * Creates a new platform GetAdSelectionDataRequest builder on each call, leaving every field for
 * the caller to configure.
 */
package androidx.privacysandbox.ads.adservices.adselection;

public abstract class Oooo00o_2 {
    public static android.adservices.adselection.GetAdSelectionDataRequest.Builder OooO00o() {
        return new android.adservices.adselection.GetAdSelectionDataRequest.Builder();
    }
}
