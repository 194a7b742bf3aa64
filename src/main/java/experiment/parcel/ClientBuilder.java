/*
 * Supplies an Api client builder whose only job is to construct a PhenotypeClient from the
 * connection inputs the client framework passes in.
 */
package experiment.parcel;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.GoogleApiClient;

import com.google.android.gms.common.internal.ClientSettings;

import phenotype.client.PhenotypeClient;

final class ClientBuilder extends com.google.android.gms.common.api.Api.AbstractClientBuilder {
    @Override
    public final com.google.android.gms.common.api.Api.Client buildClient(Context context, Looper looper, ClientSettings clientSettings, Object options, GoogleApiClient.ConnectionCallbacks connectionCallbacks, GoogleApiClient.OnConnectionFailedListener connectionFailedListener) {
        // The options argument is not forwarded; context, looper, settings and both connection
        // listeners pass straight to the new client.
        return new PhenotypeClient(context, looper, clientSettings, connectionCallbacks, connectionFailedListener);
    }
}
