/*
 * Runnable that, when run, hands its stored zza value to CastClientImpl2.updateApplicationStatus
 * for the given client.
 */
package cast.client;

import com.google.android.gms.cast.internal.zza;

final class StatusDispatchTask implements Runnable {

    final CastClientImpl2 client;
    final zza applicationStatus;

    StatusDispatchTask(ControllerListener controller, CastClientImpl2 client, zza response) {
        this.client = client;
        this.applicationStatus = response;
    }

    @Override
    public final void run() {
        CastClientImpl2.updateApplicationStatus(this.client, this.applicationStatus);
    }
}
