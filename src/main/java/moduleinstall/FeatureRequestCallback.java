package moduleinstall;

import android.os.RemoteException;

import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.common.moduleinstall.internal.ApiFeatureRequest;
import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * Sends a feature request to the module install service and completes the task when the install
 * response arrives.
 */
public final class FeatureRequestCallback implements RemoteCall {
    public final com.google.android.gms.common.moduleinstall.internal.OooO0OO_2 client;
    public final ApiFeatureRequest request;

    public FeatureRequestCallback(com.google.android.gms.common.moduleinstall.internal.OooO0OO_2 client, ApiFeatureRequest request) {
        this.client = client;
        this.request = request;
    }

    @Override
    public final void accept(Object client, Object completionSource) throws RemoteException {
        com.google.android.gms.common.moduleinstall.internal.OooO0Oo_2 gmsClient = (com.google.android.gms.common.moduleinstall.internal.OooO0Oo_2) client;
        // Only an install response completes this task; the other callbacks throw.
        ResponseCallback callback = new ResponseCallback(this.client, (TaskCompletionSource) completionSource);
        ((com.google.android.gms.common.moduleinstall.internal.OooO00o_2) gmsClient.getService()).o00oOo0O(callback, this.request, null);
    }
}
