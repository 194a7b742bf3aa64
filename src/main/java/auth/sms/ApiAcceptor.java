/*
 * Runs the SMS retrieval call once the service is connected. The client's service proxy receives a
 * callback that later completes the task source with the returned Status.
 */
package auth.sms;

import android.os.RemoteException;

import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class ApiAcceptor implements RemoteCall {

    public final SmsRetrieverApi api;

    public ApiAcceptor(SmsRetrieverApi api) {
    	this.api = api;
    }

    @Override
    public final void accept(Object client, Object completer) throws RemoteException {
        // These casts assume the framework passes the SMS client and a TaskCompletionSource; other
        // types throw ClassCastException.
        com.google.android.gms.common.internal.BaseGmsClient baseClient = (SmsRetrieverClient) client;
        TaskCompletionSource taskSource = (TaskCompletionSource) completer;
        ((SmsRetrieverServiceProxy) baseClient.getService()).retrieve(new TaskResultCallback(api, taskSource));
    }
}
