/*
 * Completion listener for join requests: when the task started by connectToApplication finishes,
 * it passes the task, labelled joinApplication, to the owning session's handleConnectionResult.
 */
package app.cast.session;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public final class JoinCompleteListener implements OnCompleteListener {
    public final ApplicationRequestCallback callback;

    public JoinCompleteListener(ApplicationRequestCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onComplete(Task task) {
        ApplicationRequestCallback controller = this.callback;

        CastSession.handleConnectionResult(controller.owner, "joinApplication", task);

    }
}
