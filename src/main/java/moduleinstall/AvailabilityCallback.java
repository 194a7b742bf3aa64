/*
 * Completes a task with the answer to a module availability query. The service calls
 * onAvailabilityResponse, which sets the task's result on success or fails the task with an API
 * exception built from the status. Any other callback throws, from the base class.
 */
package moduleinstall;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.TaskUtil;
import com.google.android.gms.common.moduleinstall.ModuleAvailabilityResponse;
import com.google.android.gms.tasks.TaskCompletionSource;

final class AvailabilityCallback extends UnsupportedModuleInstallCallbacks {
    final TaskCompletionSource taskSource;

    AvailabilityCallback(ModuleInstallApiClient client, TaskCompletionSource taskCompletionSource) {
        super();
        this.taskSource = taskCompletionSource;
    }

    @Override
    public final void onAvailabilityResponse(Status status, ModuleAvailabilityResponse response) {
        TaskUtil.trySetResultOrApiException(status, response, taskSource);
    }
}
