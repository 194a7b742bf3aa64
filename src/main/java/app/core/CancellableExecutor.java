package app.core;

import com.google.android.gms.tasks.CancellationToken;
import com.google.android.gms.tasks.CancellationTokenSource;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.concurrent.Executor;

/**
 * An {@link Executor} that, when the delegate fails to accept a task, cancels the token source if
 * cancellation was requested or fails the task otherwise, and then rethrows.
 */

public final class CancellableExecutor implements Executor {


    public final Executor delegate;

    public final CancellationToken cancellationToken;

    public final CancellationTokenSource cancellationSource;

    public final TaskCompletionSource taskSource;



    @Override
    public final void execute(Runnable task) {
        Executor executor = this.delegate;
        try {
            // Only the handoff is guarded; a failure while the task itself runs is not seen here.
            executor.execute(task);
        } catch (RuntimeException e) {
            // A requested cancellation is reported as a cancel, not as a failure, so listeners see
            // the right outcome.
            if (this.cancellationToken.isCancellationRequested()) {
                this.cancellationSource.cancel();
            } else {
                this.taskSource.setException(e);
            }
            // Rethrown so the caller still learns the task was not accepted, in addition to the
            // task being completed.
            throw e;

        }


    }

    public CancellableExecutor(
            Executor executor,
            CancellationToken token,
            CancellationTokenSource source,
            TaskCompletionSource taskSource) {
        this.delegate = executor;
        this.cancellationToken = token;
        this.cancellationSource = source;
        this.taskSource = taskSource;
    }

}
