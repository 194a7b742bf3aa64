package common.internal.api;

import com.google.android.gms.common.api.OooO0oO;
import com.google.android.gms.common.api.OooOO0;
import com.google.android.gms.common.api.OooOO0O_2;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

public abstract class PendingResultUtils
{
    private static final CallbackMarker DEFAULT_HANDLER;
    
    /**
     * Wraps the pending result in a Task; on success the task resolves to the callback object
     * after the callback has received the result.
     */
    public static Task toTask(final OooO0oO client, final OooOO0 callback) {
        return toTaskWithConverter(client, (ResultConverter)new CallbackResultConverter(callback));
    }
    
    /**
     * The task completes only from the status callback registered on the pending result; the
     * shared default handler is passed along with it.
     */
    public static Task toTaskWithConverter(final OooO0oO user, final ResultConverter resultConverter) {
        final CallbackMarker default_HANDLER = PendingResultUtils.DEFAULT_HANDLER;
        final TaskCompletionSource<Object> taskCompletionSource = new TaskCompletionSource<Object>();
        user.OooO0O0(new TaskResultCallback(user, taskCompletionSource, resultConverter, default_HANDLER));
        return (Task)taskCompletionSource.getTask();
    }
    
    /**
     * On success the task resolves to null whatever the result holds.
     */
    public static Task toVoidTask(final OooO0oO user) {
        return toTaskWithConverter(user, (ResultConverter)new NullResultConverter());
    }
    
    static {
        DEFAULT_HANDLER = new DefaultResultHandler();
    }
    
    public interface ResultConverter
    {
        Object convert(final OooOO0O_2 result);
    }
}
