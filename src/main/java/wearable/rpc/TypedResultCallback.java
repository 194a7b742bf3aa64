/*
 * Base for API calls tied to OooOOO0_2.OooO0o and the given client. Its OooO00o hook casts a
 * delivered object to Result and finishes the call with it.
 */
package wearable.rpc;

abstract class TypedResultCallback extends com.google.android.gms.common.api.internal.BaseImplementation.ApiMethodImpl
{
    public TypedResultCallback(final com.google.android.gms.common.api.GoogleApiClient apiClient) {
        super(com.google.android.gms.wearable.OooOOO0_2.OooO0o, apiClient);
    }
    
    @Override
    public final void OooO00o(final Object result) {
        // A delivered object that is not a Result fails here with a ClassCastException.
        super.setResult((com.google.android.gms.common.api.Result)result);
    }
}
