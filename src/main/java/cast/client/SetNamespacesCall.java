/*
 * Remote call run by registerNamespaces. Given the connected CastClientImpl and a
 * TaskCompletionSource, it calls initialize on the service proxy with the stored namespaces, and
 * DeviceBundleCallback completes the task with the returned Bundle.
 */
package cast.client;

import android.os.RemoteException;

import com.google.android.gms.tasks.TaskCompletionSource;

public final class SetNamespacesCall implements com.google.android.gms.common.api.internal.RemoteCall {

    public final CastApiClient client;

    public final String[] namespaces;

    public SetNamespacesCall(CastApiClient client, String[] namespaces) {
        this.client = client;
        this.namespaces = namespaces;
    }

    @Override
    public final void accept(Object passedObject1, Object passedObject2) throws RemoteException {
        CastClientImpl client = (CastClientImpl) passedObject1;
        DeviceBundleCallback callback = new DeviceBundleCallback(this.client, (TaskCompletionSource) passedObject2);
         ((CastServiceProxy) client.getService()).initialize(callback, this.namespaces);
    }
}
