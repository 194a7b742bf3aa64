/*
 * Completes a task with the result of a module install request. onInstallResponse sets the result
 * on success or fails the task with an API exception from the status. Every other callback throws,
 * from the base class.
 */
package moduleinstall;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.TaskUtil;
import com.google.android.gms.common.moduleinstall.ModuleInstallResponse;
import com.google.android.gms.tasks.TaskCompletionSource;

final class ResponseCallback extends UnsupportedModuleInstallCallbacks {
    final TaskCompletionSource taskSource;

    ResponseCallback(ModuleInstallApiClient client, TaskCompletionSource taskCompletionSource) {
        super();
        this.taskSource = taskCompletionSource;
    }

    @Override
    public final void onInstallResponse(Status status, ModuleInstallResponse response) {
        TaskUtil.trySetResultOrApiException(status, response, taskSource);
    }
}
