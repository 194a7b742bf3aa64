/*
 * Completes the registration Task from the service's reply: a successful Status makes the
 * PendingIntent the Task's result, and any other Status fails the Task with an ApiException built
 * from it.
 */
package app.fido.fido2;

import android.app.PendingIntent;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.TaskUtil;
import com.google.android.gms.tasks.TaskCompletionSource;

import app.bytes.PendingIntentCallback;

final class RegisterStatusCallback extends PendingIntentCallback {
    final TaskCompletionSource taskSource;

    RegisterStatusCallback(Fido2ApiClient client,
                           TaskCompletionSource taskSource) {
        this.taskSource = taskSource;
    }

    @Override
    public final void onStatusResult(Status status, PendingIntent pendingIntent) {
        TaskUtil.setResultOrApiException(status, pendingIntent, taskSource);
    }
}
