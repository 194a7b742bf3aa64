/*
 * Remote call that takes the connected CastClientImpl and a TaskCompletionSource and calls
 * addChannels on the service proxy with the stored namespaces. ApplicationBundleCallback then
 * completes the task with the returned Bundle.
 */
package cast.client;

import android.os.RemoteException;

import com.google.android.gms.tasks.TaskCompletionSource;

public final class UnregisterNamespacesCall implements com.google.android.gms.common.api.internal.RemoteCall {

    public final CastApiClient client;

    public final String[] namespaces;

    public UnregisterNamespacesCall(CastApiClient client, String[] namespaces) {
        this.client = client;
        this.namespaces = namespaces;
    }

    @Override
    public final void accept(Object passedObject1, Object passedObject2) throws RemoteException {
        // Argument order matters: the client comes first and the completion source second, and any
        // other types throw ClassCastException.
        CastClientImpl client = (CastClientImpl) passedObject1;
        ApplicationBundleCallback callback = new ApplicationBundleCallback(this.client, (TaskCompletionSource) passedObject2);
         ((CastServiceProxy) client.getService()).addChannels(callback, this.namespaces);
    }
}
