/*
 * Completes a Task when a PendingResult finishes. On success it fetches the result, converts it
 * and sets it as the task's value; on failure it sets an exception built from the status.
 */
package common.internal.api;

import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.concurrent.TimeUnit;

final class TaskResultCallback implements PendingResult.StatusListener
{
    final PendingResult client;
    final TaskCompletionSource completionSource;
    final PendingResultUtils.ResultConverter resultConverter;
    final CallbackMarker handler;
    
    TaskResultCallback(final PendingResult client, final TaskCompletionSource completionSource, final PendingResultUtils.ResultConverter resultConverter, final CallbackMarker handler) {
        this.client = client;
        this.completionSource = completionSource;
        this.resultConverter = resultConverter;
        this.handler = handler;
    }
    
    @Override
    public final void onComplete(final Status status) {
        if (status.isSuccess()) {
            // An await with a zero timeout collects the result that the finished pending result
            // already holds, rather than waiting.
            this.completionSource.setResult(this.resultConverter.convert(this.client.await(0L, TimeUnit.MILLISECONDS)));
        }
        else {
            this.completionSource.setException(ApiExceptionFactory.createApiException(status));
        }
    }
}
