/*
 * Settles a TaskCompletionSource from the two is-ready-to-pay callbacks, turning status and
 * boolean into a task result or an ApiException through TaskUtil; other callbacks stay inherited
 * no-ops.
 */
package wallet;

import android.os.Bundle;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.TaskUtil;
import com.google.android.gms.tasks.TaskCompletionSource;

final class TaskWalletCallbacks extends WalletCallbacksAdapter {
    private final TaskCompletionSource source;

    TaskWalletCallbacks(TaskCompletionSource source) {
        this.source = source;
    }

    @Override
    public final void onIsReadyToPay(int i, boolean z, Bundle bundle) {
        // The int code is wrapped in a Status so both callback forms settle the task the same way.
        TaskUtil.setResultOrApiException(new Status(i), z, source);
    }

    @Override
    public final void onIsReadyToPayStatus(Status status, boolean z, Bundle bundle) {
        TaskUtil.setResultOrApiException(status, z, source);
    }
}
