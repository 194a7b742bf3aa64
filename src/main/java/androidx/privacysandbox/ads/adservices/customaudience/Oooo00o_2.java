/*
 * Creates a platform FetchAndJoinCustomAudienceRequest builder seeded with the given fetch Uri,
 * which is passed to the constructor unchanged.
 */
package androidx.privacysandbox.ads.adservices.customaudience;

import android.net.Uri;

public abstract class Oooo00o_2 {
    public static android.adservices.customaudience.FetchAndJoinCustomAudienceRequest.Builder OooO00o(Uri fetchUri) {
        return new android.adservices.customaudience.FetchAndJoinCustomAudienceRequest.Builder(fetchUri);
    }
}
