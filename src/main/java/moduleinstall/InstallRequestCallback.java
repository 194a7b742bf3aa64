package moduleinstall;

import android.os.RemoteException;

import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.common.moduleinstall.internal.ApiFeatureRequest;
import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * Asks the connected module install service for availability of the requested features and
 * completes the task with the reply.
 */
public final class InstallRequestCallback implements RemoteCall {
    public final com.google.android.gms.common.moduleinstall.internal.OooO0OO_2 client;
    public final ApiFeatureRequest request;

    public InstallRequestCallback(com.google.android.gms.common.moduleinstall.internal.OooO0OO_2 client, ApiFeatureRequest request) {
        this.client = client;
        this.request = request;
    }

    @Override
    public final void accept(Object client, Object completionSource) throws RemoteException {
        com.google.android.gms.common.moduleinstall.internal.OooO0Oo_2 gmsClient = (com.google.android.gms.common.moduleinstall.internal.OooO0Oo_2) client;
        // The reply reaches this task through AvailabilityCallback; any other kind of reply
        // throws.
        AvailabilityCallback callback = new AvailabilityCallback(this.client, (TaskCompletionSource) completionSource);
        ((com.google.android.gms.common.moduleinstall.internal.OooO00o_2) gmsClient.getService()).o00oOooO(callback, this.request);
    }
}
