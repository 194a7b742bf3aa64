/*
 * Binder callback that receives the service's begin-sign-in reply and settles the caller's task.
 */
package app.gms.identity;

import com.google.android.gms.auth.api.identity.BeginSignInResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.TaskUtil;
import com.google.android.gms.tasks.TaskCompletionSource;

final class BeginSignInCallback extends BeginSignInCallbackStub {
    final TaskCompletionSource taskSource;

    BeginSignInCallback(SignInApiClient client, TaskCompletionSource taskSource) {
        this.taskSource = taskSource;
    }

    @Override
    public final void onBeginSignInResult(Status status, BeginSignInResult result) {
        TaskUtil.setResultOrApiException(status, result, taskSource);
    }
}
