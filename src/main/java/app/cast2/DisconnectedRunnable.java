/*
 * Applies the result of a connection attempt on the owner's handler. Zero starts every message
 * listener, and any other code reports failure to them and drops the registered message callbacks.
 */
package app.cast2;

import java.util.List;

public final class DisconnectedRunnable implements Runnable {

    public final ChannelCallbacks owner;
    public final int code;

    public DisconnectedRunnable(ChannelCallbacks owner, int code) {
        this.owner = owner;
        this.code = code;
    }

    @Override
    public void run() {
        // Code 0 means success: state 2 and the first-update flags are set before listeners hear
        // onStarted.
        if (code == 0) {
            CastClient.setConnectionState(owner.owner, 2);

            CastClient.setFirstDeviceStatusUpdate(owner.owner, true);
            CastClient.setFirstApplicationStatusUpdate(owner.owner, true);

            // The loop holds the list's monitor, so changes made under the same lock can't
            // interleave with the notifications.
            synchronized (CastClient.getMessageListeners(owner.owner)) {
                for (RequestCallback listener : (List<RequestCallback>) CastClient.getMessageListeners(owner.owner)) {
                    listener.onStarted();
                }
            }
        } else {
            CastClient.setConnectionState(owner.owner, 1);

            synchronized (CastClient.getMessageListeners(owner.owner)) {
                for (RequestCallback listener : (List<RequestCallback>) CastClient.getMessageListeners(owner.owner)) {
                    listener.onFailure(code);
                }
            }

            // Callbacks are cleared only after every listener has received onFailure with the
            // code.
            CastClient.clearMessageCallbacks(owner.owner);
        }
    }
}
