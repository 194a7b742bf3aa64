/*
 * Runnable that, when run, hands its stored zzab value to CastClientImpl2.updateDeviceStatus for
 * the given client.
 */
package cast.client;

import com.google.android.gms.cast.internal.zzab;

final class MetadataDispatchTask implements Runnable {

    final CastClientImpl2 client;

    final zzab deviceStatus;

    MetadataDispatchTask(ControllerListener controller, CastClientImpl2 client, zzab deviceStatus) {
        this.client = client;
        this.deviceStatus = deviceStatus;
    }

    @Override
    public final void run() {
        CastClientImpl2.updateDeviceStatus(this.client, this.deviceStatus);
    }
}
