/*
 * Hands a media status payload to the owner's updateApplicationStatus on its handler, in order
 * with the other posted callbacks.
 */
package app.cast2;

import com.google.android.gms.cast.internal.zza;

public final class StatusRunnable implements Runnable {

    public final ChannelCallbacks owner;
    public final zza payload;

    public StatusRunnable(ChannelCallbacks owner, zza payload) {
        this.owner = owner;
        this.payload = payload;
    }

    @Override
    public void run() {
        CastClient.updateApplicationStatus(owner.owner, payload);
    }
}
