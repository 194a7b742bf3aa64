/*
 * Stateless remote call that asks the connected Cast client's service proxy to stop its
 * connection, then completes the task with a null result. A single shared instance serves every
 * caller.
 */
package app.cast2;

import android.os.RemoteException;

import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.tasks.TaskCompletionSource;

import cast.client.CastClientImplCxless;
import cast.client.CastDeviceControllerProxy;

public final class StopSessionExecutor implements RemoteCall {
    public static final StopSessionExecutor INSTANCE = new StopSessionExecutor();

    private StopSessionExecutor() {
    }

    @Override // com.google.android.gms.common.api.internal.RemoteCall
    public final void accept(Object obj, Object obj2) throws RemoteException {
        com.google.android.gms.common.internal.BaseGmsClient client = (CastClientImplCxless) obj;
        TaskCompletionSource source = (TaskCompletionSource) obj2;
        int defaultStatus = CastClient.DEFAULT_STATUS;
        CastDeviceControllerProxy deviceControllerProxy = (CastDeviceControllerProxy) client.getService();
        deviceControllerProxy.stopConnection();
        // Reached only if stopConnection returns normally; a RemoteException skips it and
        // propagates to the caller.
        source.setResult(null);
    }
}
