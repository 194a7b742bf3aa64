/*
 * Completes a task with the Bundle that a remote call returns. RegisterNamespacesCall uses it to
 * resolve its task from the removeChannels reply.
 */
package cast.client;

import android.os.Bundle;

import com.google.android.gms.tasks.TaskCompletionSource;

final class SessionBundleCallback extends BundleCallbackStub {

    final TaskCompletionSource taskSource;

    SessionBundleCallback(CastApiClient client, TaskCompletionSource taskSource) {
        super();
        this.taskSource = taskSource;
    }

    @Override
    public final void onBundleReceived(Bundle bundle) {
        this.taskSource.setResult(bundle);
    }
}
