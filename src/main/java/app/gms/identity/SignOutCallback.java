/*
 * Binder status callback for the remote sign-out; it settles the task returned by
 * SignInApiClient.signOut.
 */
package app.gms.identity;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.IStatusCallback;
import com.google.android.gms.common.api.internal.TaskUtil;
import com.google.android.gms.tasks.TaskCompletionSource;

final class SignOutCallback extends IStatusCallback.Stub {
    final TaskCompletionSource taskSource;

    SignOutCallback(SignInApiClient client, TaskCompletionSource taskSource) {
        this.taskSource = taskSource;
    }

    @Override
    public final void onResult(Status status) {
        TaskUtil.setResultOrApiException(status, taskSource);
    }
}
