package common.internal.api;

import com.google.android.gms.common.api.OooOO0;
import com.google.android.gms.common.api.OooOO0O_2;

/**
 * Hands the result to the callback, then resolves the task to that same callback.
 */
final class CallbackResultConverter implements PendingResultUtils.ResultConverter
{
    final OooOO0 callback;
    
    CallbackResultConverter(final OooOO0 callback) {
        this.callback = callback;
    }
    
    @Override
    public final Object convert(final OooOO0O_2 result) {
        this.callback.OooO0O0(result);
        return this.callback;
    }
}
