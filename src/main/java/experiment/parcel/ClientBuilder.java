package experiment.parcel;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.OooO0o0_2;

import common.internal.api.ClientSettings;

import phenotype.client.PhenotypeClient;

/**
 * Builds a PhenotypeClient; the options object is not passed on.
 */
final class ClientBuilder extends com.google.android.gms.common.api.OooO00o_2.OooO00o_3 {
    @Override
    public final com.google.android.gms.common.api.OooO00o_2.OooO0o_2 OooO0OO(Context context, Looper looper, ClientSettings clientSettings, Object options, OooO0o0_2.OooO0O0_2 connectionCallbacks, OooO0o0_2.OooO0OO_2 connectionFailedListener) {
        // The connection callbacks and failure listener go straight to the client.
        return new PhenotypeClient(context, looper, clientSettings, connectionCallbacks, connectionFailedListener);
    }
}
