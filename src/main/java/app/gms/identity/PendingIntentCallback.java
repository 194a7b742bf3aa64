/*
 * Binder callback that receives the sign-in PendingIntent and completes the caller's task with it.
 */
package app.gms.identity;

import android.app.PendingIntent;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.TaskUtil;
import com.google.android.gms.tasks.TaskCompletionSource;

final class PendingIntentCallback extends GetSignInIntentCallbackStub {
    final TaskCompletionSource taskSource;

    PendingIntentCallback(SignInApiClient client, TaskCompletionSource taskSource) {
        this.taskSource = taskSource;
    }

    @Override
    public final void onSignInIntentResult(Status status, PendingIntent intent) {
        TaskUtil.setResultOrApiException(status, intent, taskSource);
    }
}
