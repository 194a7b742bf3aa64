/*
 * Remote call that takes the connected CastClientImpl and a TaskCompletionSource and calls
 * removeChannels on the service proxy with the stored namespaces. SessionBundleCallback then
 * completes the task with the returned Bundle.
 */
package cast.client;

import android.os.RemoteException;

import com.google.android.gms.tasks.TaskCompletionSource;

public final class RegisterNamespacesCall implements com.google.android.gms.common.api.internal.RemoteCall {

    public final CastApiClient client;

    public final String[] namespaces;

    public RegisterNamespacesCall(CastApiClient client, String[] namespaces) {
        this.client = client;
        this.namespaces = namespaces;
    }

    @Override
    public final void accept(Object passedObject1, Object passedObject2) throws RemoteException {
        // The first argument must be the CastClientImpl and the second the completion source;
        // other types throw ClassCastException.
        CastClientImpl client = (CastClientImpl) passedObject1;
        SessionBundleCallback callback = new SessionBundleCallback(this.client, (TaskCompletionSource) passedObject2);
         ((CastServiceProxy) client.getService()).removeChannels(callback, this.namespaces);
    }
}
