/*
 * Starts SMS retrieval by building a write call that runs ApiAcceptor and requires SMS_RETRIEVE,
 * then returns the resulting Task.
 */
package auth.sms;

import android.content.Context;

import app.sms.SmsRetrieverClient;

import com.google.android.gms.common.api.internal.TaskApiCall;
import com.google.android.gms.tasks.Task;

public final class SmsRetrieverApi extends SmsRetrieverClient {

    public SmsRetrieverApi(Context context) {
        super(context);
    }

    @Override
    public final Task startSmsRetriever() {
        return doWrite(TaskApiCall.builder().run(new ApiAcceptor(this)).setFeatures(Features.SMS_RETRIEVE).setMethodKey(1567).build());
    }
}
