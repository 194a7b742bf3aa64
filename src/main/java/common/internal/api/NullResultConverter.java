package common.internal.api;

import com.google.android.gms.common.api.OooOO0O_2;

/**
 * Discards the result, so void tasks always resolve to null.
 */
final class NullResultConverter implements PendingResultUtils.ResultConverter
{
    @Override
    public final Object convert(final OooOO0O_2 result) {
        return null;
    }
}
