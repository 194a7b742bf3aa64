/*
 * Delivers one text message on the handler to the callback registered for its namespace, along
 * with the owner's cast device.
 */
package app.cast2;

public final class MessageDispatchRunnable implements Runnable {

    public final ChannelCallbacks owner;
    public final String namespace;
    public final String message;

    public MessageDispatchRunnable(ChannelCallbacks owner, String namespace, String message) {
        this.owner = owner;
        this.namespace = namespace;
        this.message = message;
    }

    @Override
    public void run() {
        CastApi.CastDeviceListener listener;

        // The lock covers only the lookup, and the callback runs after it is released.
        synchronized (owner.owner.messageCallbacks) {
            listener = (CastApi.CastDeviceListener) owner.owner.messageCallbacks.get(namespace);
        }

        if (listener != null) {
            listener.onConnected(CastClient.getCastDevice(owner.owner), namespace ,message);
        } else {
            // With no callback for the namespace, the message is lost and only its namespace is
            // logged.
            CastClient.getLogger().debug("Discarded message for unknown namespace '%s'", namespace);
        }
    }
}
