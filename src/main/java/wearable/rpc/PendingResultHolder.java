package wearable.rpc;

abstract class PendingResultHolder extends BaseStatusCallback
{
    private com.google.android.gms.common.api.internal.OooO0o0_2 callback;
    
    public PendingResultHolder(final com.google.android.gms.common.api.internal.OooO0o0_2 callback) {
        this.callback = callback;
    }
    
    // Delivers the result once; later calls are ignored.
    public final void deliverResult(final Object result) {
        // Clearing the callback after the first delivery makes repeat calls no-ops and drops the
        // reference.
        if (this.callback != null) {
            this.callback.OooO00o(result);
            this.callback = null;
        }
    }
}
