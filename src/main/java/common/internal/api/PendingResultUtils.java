/*
 * Bridges a PendingResult to a Task. Each conversion creates a TaskCompletionSource, registers a
 * TaskResultCallback as status listener on the pending result, and returns the source's task,
 * which that callback completes later. The ResultConverter decides what the task's value is.
 */
package common.internal.api;

import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Response;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

public abstract class PendingResultUtils
{
    /**
     * One shared marker passed to every TaskResultCallback.
     */
    private static final CallbackMarker DEFAULT_HANDLER;
    
    /**
     * The task's value is the Response itself, filled with the Result.
     */
    public static Task toTask(final PendingResult client, final Response callback) {
        return toTaskWithConverter(client, (ResultConverter)new CallbackResultConverter(callback));
    }
    
    public static Task toTaskWithConverter(final PendingResult user, final ResultConverter resultConverter) {
        final CallbackMarker default_HANDLER = PendingResultUtils.DEFAULT_HANDLER;
        final TaskCompletionSource<Object> taskCompletionSource = new TaskCompletionSource<Object>();
        user.addStatusListener(new TaskResultCallback(user, taskCompletionSource, resultConverter, default_HANDLER));
        return (Task)taskCompletionSource.getTask();
    }
    
    /**
     * The task's value is null; only success or failure is reported.
     */
    public static Task toVoidTask(final PendingResult user) {
        return toTaskWithConverter(user, (ResultConverter)new NullResultConverter());
    }
    
    static {
        DEFAULT_HANDLER = new DefaultResultHandler();
    }
    
    public interface ResultConverter
    {
        Object convert(final Result result);
    }
}
