package telemetry;

import android.content.Context;

import com.google.android.gms.common.api.internal.OooOo0O_2;
import com.google.android.gms.common.internal.TelemetryData;
import com.google.android.gms.tasks.Task;

import common.internal.api.ClientApiKey;
import common.TelemetryClient;
import app.gms.support.TelemetryFeatures;

/**
 * Telemetry client that sends TelemetryData over the client telemetry service.
 */
public final class TelemetryClientImpl extends com.google.android.gms.common.api.OooO0Oo_2 implements TelemetryClient {
    public static final int VERSION;
    private static final com.google.android.gms.common.api.OooO00o_2.OooO0oO callbackFactory;
    private static final com.google.android.gms.common.api.OooO00o_2.OooO00o_3 clientBuilder;
    private static final com.google.android.gms.common.api.OooO00o_2 apiClient;

    static {
        VERSION = 0;
        callbackFactory = new com.google.android.gms.common.api.OooO00o_2.OooO0oO();
        clientBuilder = new TelemetryClientBuilder();
        apiClient = new com.google.android.gms.common.api.OooO00o_2("ClientTelemetry.API", clientBuilder, callbackFactory);
    }

    public TelemetryClientImpl(Context context, ClientApiKey apiKey) {
        super(context, apiClient, apiKey, com.google.android.gms.common.api.OooO0Oo_2.OooO00o_2.OooO0OO);
    }

    @Override
    public final Task send(TelemetryData telemetryData) {
        OooOo0O_2.OooO00o_2 builder = OooOo0O_2.OooO00o();
        builder.OooO0Oo(TelemetryFeatures.telemetryFeature);
        // The flag is set to false for this call; the builder's meaning for it is not shown here.
        builder.OooO0OO(false);
        // The callback carries the data, so every send builds a fresh callback holding its own
        // payload.
        builder.OooO0O0(new SendDataCallback(telemetryData));
        // Returns the task that SendDataCallback completes once the data has been passed to the
        // service.
        return OooOooO(builder.OooO00o());
    }
}
