/*
 * Constructs a platform ReportEventRequest builder, passing the ad selection id, event key, event
 * data and reporting-destinations value to the constructor unchanged and in that order.
 */
package androidx.privacysandbox.ads.adservices.adselection;

public abstract class OoooO00_2 {
    public static android.adservices.adselection.ReportEventRequest.Builder OooO00o(long adSelectionId, String eventKey, String eventData, int reportingDestinations) {
        return new android.adservices.adselection.ReportEventRequest.Builder(adSelectionId, eventKey, eventData, reportingDestinations);
    }
}
