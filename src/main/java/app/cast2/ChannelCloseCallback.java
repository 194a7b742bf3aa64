/*
 * A remote call that first sets the session's device controller listener on the connected service,
 * then asks for the device status, and completes the task with null.
 */
package app.cast2;

import android.os.RemoteException;

import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.common.internal.BaseGmsClient;
import com.google.android.gms.tasks.TaskCompletionSource;
import cast.client.CastClientImplCxless;
import cast.client.CastDeviceControllerProxy;

/**
 * Sets the device controller listener and requests the device status.
 */
public final class ChannelCloseCallback implements RemoteCall {

    public final CastClient session;

    public ChannelCloseCallback(CastClient session) {
        this.session = session;
    }

    @Override
    public void accept(Object client, Object taskCompletionSource) throws RemoteException {
        BaseGmsClient cast = (CastClientImplCxless) client;
        TaskCompletionSource task = (TaskCompletionSource) taskCompletionSource;

        ((CastDeviceControllerProxy) cast.getService()).setListener(session.deviceControllerListener);
        ((CastDeviceControllerProxy) cast.getService()).requestDeviceStatus();

        // This line is reached only after both service calls return. A RemoteException from either
        // one skips it and propagates.
        task.setResult(null);
    }
}
