/*
 * Hands a device status update to the owner on its handler, so updateDeviceStatus runs on that
 * looper in the order the updates were posted.
 */
package app.cast2;

import com.google.android.gms.cast.internal.zzab;

public final class ReceiveStatusRunnable implements Runnable {

    public final ChannelCallbacks owner;
    public final zzab status;

    public ReceiveStatusRunnable(ChannelCallbacks owner, zzab status) {
        this.owner = owner;
        this.status = status;
    }

    @Override
    public void run() {
        CastClient.updateDeviceStatus(owner.owner, status);
    }
}
