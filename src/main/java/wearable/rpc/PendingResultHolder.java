/*
 * Status callback that forwards a single result to a ResultHolder and then forgets the holder.
 */
package wearable.rpc;

abstract class PendingResultHolder extends BaseStatusCallback
{
    private com.google.android.gms.common.api.internal.BaseImplementation.ResultHolder callback;
    
    public PendingResultHolder(final com.google.android.gms.common.api.internal.BaseImplementation.ResultHolder callback) {
        this.callback = callback;
    }
    
    // Delivers the result once; later calls are ignored.
    public final void deliverResult(final Object result) {
        if (this.callback != null) {
            this.callback.OooO00o(result);
            // Clearing the reference makes later results no-ops and releases the holder for
            // collection.
            this.callback = null;
        }
    }
}
