/*
 * Status callback whose onStatus ignores every status it receives.
 */
package wearable.rpc;

import com.google.android.gms.common.api.Status;

final class EmptyStatusCallback extends BaseStatusCallback
{
    @Override
    public final void onStatus(final Status status) {
    }
}
