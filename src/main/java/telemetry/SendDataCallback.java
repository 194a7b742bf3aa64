package telemetry;

import com.google.android.gms.common.api.internal.OooOOo_2;
import com.google.android.gms.common.internal.TelemetryData;
import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * Runs against a connected telemetry service client and completes the task once the data has been
 * handed to the service.
 */
public final class SendDataCallback implements OooOOo_2 {

    public final TelemetryData data;

    public SendDataCallback(TelemetryData telemetryData) {
        data = telemetryData;
    }

    @Override
    public final void accept(Object client, Object completionSource) {
        TelemetryServiceClient serviceClient = (TelemetryServiceClient) client;
        TaskCompletionSource source = (TaskCompletionSource) completionSource;
        int version = TelemetryClientImpl.VERSION;
        ((TelemetryService) serviceClient.Oooo0()).sendData(data);
        source.setResult(null);
    }
}
