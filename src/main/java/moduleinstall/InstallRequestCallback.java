/*
 * Remote call that asks the module install service whether the modules in the stored request are
 * available. accept ties an AvailabilityCallback to the completion source it receives, so the
 * service's availability response completes the task. The client is passed to that callback, which
 * does not keep it.
 */
package moduleinstall;

import android.os.RemoteException;

import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.common.moduleinstall.internal.ApiFeatureRequest;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class InstallRequestCallback implements RemoteCall {
    public final ModuleInstallApiClient client;
    public final ApiFeatureRequest request;

    public InstallRequestCallback(ModuleInstallApiClient client, ApiFeatureRequest request) {
        this.client = client;
        this.request = request;
    }

    @Override
    public final void accept(Object client, Object completionSource) throws RemoteException {
        ModuleInstallServiceClient gmsClient = (ModuleInstallServiceClient) client;
        AvailabilityCallback callback = new AvailabilityCallback(this.client, (TaskCompletionSource) completionSource);
        ((ModuleInstallServiceProxy) gmsClient.getService()).areModulesAvailable(callback, this.request);
    }
}
