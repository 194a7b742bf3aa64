/*
 * Runs a Callable and settles a TaskCompletionSource with the outcome. The return value becomes
 * the task result, and an MlKitException is passed on unchanged as the failure. Any other
 * Exception is wrapped in an MlKitException with code INTERNAL.
 */
package app.core;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.mlkit.common.MlKitException;

import java.util.concurrent.Callable;

/** A {@link Runnable} capable of getting results from a {@link Callable} into a Task. */

public final class CallableTaskRunner implements Runnable {



    public final Callable callable;

    public final TaskCompletionSource taskSource;

    @Override
    public final void run() {
        Callable callable = this.callable;
        TaskCompletionSource taskSource = this.taskSource;
        Object result;
        try {
            result = callable.call();
        } catch (MlKitException mlkitExcept) {
            taskSource.setException(mlkitExcept);
            return;
        } catch (Exception except) {
            // The original exception becomes the wrapper's cause, so its stack trace is kept.
            taskSource
                    .setException(
                            new MlKitException(
                                    "Internal error has occurred when executing ML Kit tasks",
                                    MlKitException.INTERNAL,
                                    except));
            return;
        }
        taskSource.setResult(result);
    }



    public CallableTaskRunner(Callable fn, TaskCompletionSource tc) {
        this.callable = fn;
        this.taskSource = tc;
    }
}
