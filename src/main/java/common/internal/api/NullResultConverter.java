/*
 * Drops the Result, so the Task from toVoidTask completes with null on success.
 */
package common.internal.api;

import com.google.android.gms.common.api.Result;

final class NullResultConverter implements PendingResultUtils.ResultConverter
{
    @Override
    public final Object convert(final Result result) {
        return null;
    }
}
