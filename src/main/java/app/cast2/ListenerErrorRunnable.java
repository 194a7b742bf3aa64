/*
 * Tears down the session on the handler after an application status change. The owner is reset to
 * state 1, each message listener gets onAborted with the code, message callbacks are cleared, and
 * the device controller listener is unregistered.
 */
package app.cast2;

import java.util.List;

public final class ListenerErrorRunnable implements Runnable {

    public final ChannelCallbacks owner;
    public final int code;

    public ListenerErrorRunnable(ChannelCallbacks owner, int code) {
        this.owner = owner;
        this.code = code;
    }

    @Override
    public void run() {
        CastClient.resetState(owner.owner);
        CastClient.setConnectionState(owner.owner, 1);

        synchronized (CastClient.getMessageListeners(owner.owner)) {
            for (RequestCallback listener : (List<RequestCallback>) CastClient.getMessageListeners(owner.owner)) {
                listener.onAborted(code);
            }
        }

        CastClient.clearMessageCallbacks(owner.owner);

        CastClient.unregisterListener(owner.owner, owner.owner.deviceControllerListener);
    }
}
