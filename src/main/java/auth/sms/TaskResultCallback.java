/*
 * Bridges the binder callback to a Task. The received Status completes the stored
 * TaskCompletionSource with a result on success, or with an ApiException otherwise.
 */
package auth.sms;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.TaskUtil;
import com.google.android.gms.tasks.TaskCompletionSource;

final class TaskResultCallback extends ResultCallbackStub {

    final TaskCompletionSource taskSource;

    TaskResultCallback(SmsRetrieverApi api, TaskCompletionSource taskSource) {
        this.taskSource = taskSource;
    }

    @Override
    public final void onResult(Status status) {
        TaskUtil.setResultOrApiException(status, taskSource);
    }
}
