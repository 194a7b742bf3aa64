/*
 * Sets the owner's connection to state 3 on the handler and reports the disconnect reason to each
 * message listener through onError. Unlike the failure paths, it clears no callbacks.
 */
package app.cast2;

import java.util.List;

public final class SuspendedRunnable implements Runnable {

    public final ChannelCallbacks owner;
    public final int code;

    public SuspendedRunnable(ChannelCallbacks owner, int code) {
        this.owner = owner;
        this.code = code;
    }

    @Override
    public void run() {
        CastClient.setConnectionState(owner.owner, 3);

        synchronized (CastClient.getMessageListeners(owner.owner)) {
            for (RequestCallback listener : (List<RequestCallback>) CastClient.getMessageListeners(owner.owner)) {
                listener.onError(code);
            }
        }
    }
}
