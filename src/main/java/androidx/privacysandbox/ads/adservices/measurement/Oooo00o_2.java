/*
 * Creates a platform WebTriggerRegistrationRequest builder from a list of trigger params and a
 * destination Uri, forwarding both to the constructor unchanged and in that order.
 */
package androidx.privacysandbox.ads.adservices.measurement;

import android.net.Uri;

import java.util.List;

public abstract class Oooo00o_2 {
    public static android.adservices.measurement.WebTriggerRegistrationRequest.Builder OooO00o(List triggerParams, Uri destination) {
        return new android.adservices.measurement.WebTriggerRegistrationRequest.Builder(triggerParams, destination);
    }
}
