/*
 * Builds a platform ReportImpressionRequest from only an ad selection id, passing the id to the
 * constructor unchanged.
 */
package androidx.privacysandbox.ads.adservices.adselection;

public abstract class OoooO0O_2 {
    public static android.adservices.adselection.ReportImpressionRequest OooO00o(long adSelectionId) {
        return new android.adservices.adselection.ReportImpressionRequest(adSelectionId);
    }
}
