/*
 * Entry point for sending telemetry. It registers an Api named "ClientTelemetry.API" that pairs
 * TelemetryClientBuilder with a client key, and each send wraps a SendDataCallback in a task call.
 * Class initialization runs the static block before any constructor reads apiClient.
 */
package telemetry;

import android.content.Context;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApi;
import com.google.android.gms.common.api.internal.TaskApiCall;
import com.google.android.gms.common.internal.TelemetryData;
import com.google.android.gms.tasks.Task;

import common.internal.api.ClientApiKey;
import common.internal.api.TelemetryClient;
import app.gms.support.TelemetryFeatures;

public final class TelemetryClientImpl extends GoogleApi implements TelemetryClient {
    public static final int VERSION;
    private static final Api.ClientKey callbackFactory;
    private static final Api.AbstractClientBuilder clientBuilder;
    private static final Api apiClient;

    static {
        VERSION = 0;
        callbackFactory = new Api.ClientKey();
        clientBuilder = new TelemetryClientBuilder();
        apiClient = new Api("ClientTelemetry.API", clientBuilder, callbackFactory);
    }

    public TelemetryClientImpl(Context context, ClientApiKey apiKey) {
        super(context, apiClient, apiKey, GoogleApi.Settings.DEFAULT_SETTINGS);
    }

    @Override
    public final Task send(TelemetryData telemetryData) {
        // The call declares the telemetry feature as required. doBestEffortWrite submits the call
        // through GoogleApi and returns the task that SendDataCallback completes.
        TaskApiCall.Builder builder = TaskApiCall.builder();
        builder.setFeatures(TelemetryFeatures.telemetryFeature);
        // A service without the telemetry feature fails the call instead of being updated first.
        builder.setAutoResolveMissingFeatures(false);
        builder.run(new SendDataCallback(telemetryData));
        return doBestEffortWrite(builder.build());
    }
}
