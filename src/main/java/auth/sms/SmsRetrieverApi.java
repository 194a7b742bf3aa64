package auth.sms;

import android.content.Context;

import app.sms.SmsRetrieverClient;

import com.google.android.gms.common.api.internal.OooOo0O_2;
import com.google.android.gms.tasks.Task;

/**
 * Public entry point for starting SMS retrieval.
 */
public final class SmsRetrieverApi extends SmsRetrieverClient {

    public SmsRetrieverApi(Context context) {
        super(context);
    }

    @Override
    public final Task startSmsRetriever() {
        // Builds a task call that needs the SMS_RETRIEVE feature and carries method key 1567;
        // ApiAcceptor runs it once the client is connected.
        return Oooo0O0(OooOo0O_2.OooO00o().OooO0O0(new ApiAcceptor(this)).OooO0Oo(Features.SMS_RETRIEVE).OooO0o0(1567).OooO00o());
    }
}
