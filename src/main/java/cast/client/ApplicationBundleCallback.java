/*
 * Completes a task with the Bundle that a remote call returns: the stored TaskCompletionSource
 * receives it as its result. UnregisterNamespacesCall uses it for the addChannels reply.
 */
package cast.client;

import android.os.Bundle;

import com.google.android.gms.tasks.TaskCompletionSource;

final class ApplicationBundleCallback extends BundleCallbackStub {

    final TaskCompletionSource taskSource;

    ApplicationBundleCallback(CastApiClient client, TaskCompletionSource taskSource) {
        super();
        this.taskSource = taskSource;
    }

    @Override
    public final void onBundleReceived(Bundle bundle) {
        this.taskSource.setResult(bundle);
    }
}
