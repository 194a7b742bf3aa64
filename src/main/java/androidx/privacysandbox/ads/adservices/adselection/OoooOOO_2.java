/*
 * Creates a platform UpdateAdCounterHistogramRequest builder from an ad selection id, an ad event
 * type and the buyer's AdTechIdentifier, forwarding all three to the constructor unchanged.
 */
package androidx.privacysandbox.ads.adservices.adselection;

import android.adservices.common.AdTechIdentifier;

public abstract class OoooOOO_2 {
    public static android.adservices.adselection.UpdateAdCounterHistogramRequest.Builder OooO00o(long adSelectionId, int adEventType, AdTechIdentifier adBuyer) {
        return new android.adservices.adselection.UpdateAdCounterHistogramRequest.Builder(adSelectionId, adEventType, adBuyer);
    }
}
