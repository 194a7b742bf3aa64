package auth.sms;

import com.google.android.gms.common.api.internal.OooOOo_2;
import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * Runs the retrieve call against the connected client and completes the given task.
 */
public final class ApiAcceptor implements OooOOo_2 {

    public final SmsRetrieverApi api;

    public ApiAcceptor(SmsRetrieverApi api) {
    	this.api = api;
    }

    @Override
    public final void accept(Object client, Object completer) {
        com.google.android.gms.common.internal.OooO0O0_2 baseClient = (SmsRetrieverClient) client;
        TaskCompletionSource taskSource = (TaskCompletionSource) completer;
        ((SmsRetrieverServiceProxy) baseClient.Oooo0()).retrieve(new TaskResultCallback(api, taskSource));
    }
}
