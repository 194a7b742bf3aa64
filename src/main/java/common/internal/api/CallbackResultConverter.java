/*
 * Turns a finished Result into a Task value for PendingResultUtils.toTask.
 */
package common.internal.api;

import com.google.android.gms.common.api.Response;
import com.google.android.gms.common.api.Result;

final class CallbackResultConverter implements PendingResultUtils.ResultConverter
{
    final Response callback;
    
    CallbackResultConverter(final Response callback) {
        this.callback = callback;
    }
    
    @Override
    public final Object convert(final Result result) {
        // The same Response object is filled in and returned, so the task completes with that
        // callback holding the result.
        this.callback.setResult(result);
        return this.callback;
    }
}
