/*
 * Binder callback that receives the credential-saving service's reply and settles the task
 * returned by savePassword.
 */
package app.gms.identity;

import com.google.android.gms.auth.api.identity.SavePasswordResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.TaskUtil;
import com.google.android.gms.tasks.TaskCompletionSource;

final class SavePasswordCallback extends SavePasswordCallbackStub {
    final TaskCompletionSource taskSource;

    SavePasswordCallback(CredentialSavingApiClient apiClient, TaskCompletionSource taskSource) {
        this.taskSource = taskSource;
    }

    @Override
    public final void onSavePasswordResult(Status status, SavePasswordResult result) {
        TaskUtil.setResultOrApiException(status, result, taskSource);
    }
}
