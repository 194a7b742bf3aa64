/*
 * Remote call that asks the module install service to install the modules in the stored request.
 * When accept runs with the connected client and a completion source, it ties a ResponseCallback
 * to that source, so the service's install response completes the task. The third argument to
 * installModules is passed as null.
 */
package moduleinstall;

import android.os.RemoteException;

import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.common.moduleinstall.internal.ApiFeatureRequest;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class FeatureRequestCallback implements RemoteCall {
    public final ModuleInstallApiClient client;
    public final ApiFeatureRequest request;

    public FeatureRequestCallback(ModuleInstallApiClient client, ApiFeatureRequest request) {
        this.client = client;
        this.request = request;
    }

    @Override
    public final void accept(Object client, Object completionSource) throws RemoteException {
        ModuleInstallServiceClient gmsClient = (ModuleInstallServiceClient) client;
        ResponseCallback callback = new ResponseCallback(this.client, (TaskCompletionSource) completionSource);
        ((ModuleInstallServiceProxy) gmsClient.getService()).installModules(callback, this.request, null);
    }
}
