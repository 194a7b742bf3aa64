/*
 * Builds a platform ReportImpressionRequest from an ad selection id plus its AdSelectionConfig,
 * handing both to the two-argument constructor unchanged.
 */
package androidx.privacysandbox.ads.adservices.adselection;

public abstract class OoooO_2 {
    public static android.adservices.adselection.ReportImpressionRequest OooO00o(long adSelectionId, android.adservices.adselection.AdSelectionConfig adSelectionConfig) {
        return new android.adservices.adselection.ReportImpressionRequest(adSelectionId, adSelectionConfig);
    }
}
