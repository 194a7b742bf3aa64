/*
 * Remote call that forwards one TelemetryData to the connected telemetry service, then completes
 * the task with a null result. The result is set as soon as sendData returns. If sendData throws
 * RemoteException, setResult is skipped and the exception leaves accept.
 */
package telemetry;

import android.os.RemoteException;

import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.common.internal.TelemetryData;
import com.google.android.gms.tasks.TaskCompletionSource;


public final class SendDataCallback implements RemoteCall {

    public final TelemetryData data;

    public SendDataCallback(TelemetryData telemetryData) {
        data = telemetryData;
    }

    @Override
    public final void accept(Object client, Object completionSource) throws RemoteException {
        TelemetryServiceClient serviceClient = (TelemetryServiceClient) client;
        TaskCompletionSource source = (TaskCompletionSource) completionSource;
        int version = TelemetryClientImpl.VERSION;
        ((TelemetryService) serviceClient.getService()).sendData(data);
        source.setResult(null);
    }
}
