package telemetry;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.internal.OooO0o_2;
import com.google.android.gms.common.api.internal.OooOOOO_2;

import common.internal.api.ClientApiKey;
import common.internal.api.ClientSettings;

/**
 * Builds the service client that backs the "ClientTelemetry.API" entry in TelemetryClientImpl.
 */
final class TelemetryClientBuilder extends com.google.android.gms.common.api.OooO00o_2.OooO00o_3 {
    TelemetryClientBuilder() {
    }

    @Override
    public final com.google.android.gms.common.api.OooO00o_2.OooO0o_2 OooO0Oo(Context context, Looper looper, ClientSettings clientSettings, Object instance, OooO0o_2 callbacks, OooOOOO_2 listener) {
        // The API options object is expected to be a ClientApiKey; any other type fails this cast.
        ClientApiKey apiKey = (ClientApiKey) instance;
        return new TelemetryServiceClient(context, looper, clientSettings, apiKey, callbacks, listener);
    }
}
