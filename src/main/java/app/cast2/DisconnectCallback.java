/*
 * A remote call with no state that tells the connected service to disconnect and completes the
 * task with true.
 */
package app.cast2;

import android.os.RemoteException;

import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.common.internal.BaseGmsClient;
import com.google.android.gms.tasks.TaskCompletionSource;
import cast.client.CastClientImplCxless;
import cast.client.CastDeviceControllerProxy;

/**
 * Disconnects from the device.
 */
public final class DisconnectCallback implements RemoteCall {

    /**
     * The class holds no fields, so one shared instance serves every disconnect, and the private
     * constructor keeps it the only instance.
     */
    public static final DisconnectCallback INSTANCE = new DisconnectCallback();

    private DisconnectCallback() {
    }

    @Override
    public void accept(Object client, Object taskCompletionSource) throws RemoteException {
        BaseGmsClient cast = (CastClientImplCxless) client;
        TaskCompletionSource task = (TaskCompletionSource) taskCompletionSource;

        ((CastDeviceControllerProxy) cast.getService()).disconnect();
        // A RemoteException from disconnect() leaves the task unset here.
        task.setResult(true);
    }
}
