package app.cast2;

import com.google.android.gms.common.api.internal.OooOOo_2;
import com.google.android.gms.common.internal.OooO0O0_2;
import com.google.android.gms.tasks.TaskCompletionSource;
import cast.client.CastClientImplCxless;
import cast.client.CastDeviceControllerProxy;

/**
 * Sets the device controller listener and requests the device status.
 */
public final class ChannelCloseCallback implements OooOOo_2 {

    public final CastClient session;

    /**
     * Keeps the session so its device controller listener can be installed when this runs.
     */
    public ChannelCloseCallback(CastClient session) {
        this.session = session;
    }

    @Override
    public void accept(Object client, Object taskCompletionSource) {
        OooO0O0_2 cast = (CastClientImplCxless) client;
        TaskCompletionSource task = (TaskCompletionSource) taskCompletionSource;

        ((CastDeviceControllerProxy) cast.Oooo0()).setListener(session.deviceControllerListener);
        ((CastDeviceControllerProxy) cast.Oooo0()).requestDeviceStatus();

        // Completes with null; callers only learn that both calls were issued.
        task.setResult(null);
    }
}
