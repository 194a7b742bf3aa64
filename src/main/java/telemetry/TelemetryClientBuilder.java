/*
 * Builds the TelemetryServiceClient for the telemetry Api defined in TelemetryClientImpl. The
 * options object given to the GoogleApi is cast to ClientApiKey, so any other options type fails
 * with ClassCastException when a client is built. The key later becomes the extra arguments of the
 * service request.
 */
package telemetry;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.internal.ConnectionCallbacks;
import com.google.android.gms.common.api.internal.OnConnectionFailedListener;
import com.google.android.gms.common.internal.ClientSettings;

import common.internal.api.ClientApiKey;

final class TelemetryClientBuilder extends Api.AbstractClientBuilder {
    TelemetryClientBuilder() {
    }

    @Override
    public final Api.Client buildClient(Context context, Looper looper, ClientSettings clientSettings, Object instance, ConnectionCallbacks callbacks, OnConnectionFailedListener listener) {
        ClientApiKey apiKey = (ClientApiKey) instance;
        return new TelemetryServiceClient(context, looper, clientSettings, apiKey, callbacks, listener);
    }
}
