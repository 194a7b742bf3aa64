/*
 * Creates a platform WebTriggerParams builder for the given trigger Uri, which is forwarded to the
 * constructor unchanged.
 */
package androidx.privacysandbox.ads.adservices.measurement;

import android.net.Uri;

public abstract class OooOooo_2 {
    public static android.adservices.measurement.WebTriggerParams.Builder OooO00o(Uri triggerUri) {
        return new android.adservices.measurement.WebTriggerParams.Builder(triggerUri);
    }
}
