/*
 * Delivers an incoming text message to the listener registered for its namespace, looking that
 * listener up in the client's message-callback map.
 */
package cast.client;

import app.cast2.CastApi;

final class NamespaceMessageTask implements Runnable {

    final CastClientImpl2 client;

    final String namespace;

    final String message;

    NamespaceMessageTask(ControllerListener controller, CastClientImpl2 client, String namespace, String message) {
        this.client = client;
        this.namespace = namespace;
        this.message = message;
    }

    @Override
    public final void run() {
        CastApi.CastDeviceListener messageCallback;
        // The map is locked only for the lookup, so the listener's onConnected runs without
        // holding that lock.
        synchronized (CastClientImpl2.getMessageCallbacks(this.client)) {
            messageCallback = (CastApi.CastDeviceListener) CastClientImpl2.getMessageCallbacks(this.client).get(this.namespace);
        }
        if (messageCallback != null) {
            messageCallback.onConnected(CastClientImpl2.getCastDevice(this.client), this.namespace, this.message);
        } else {
            // Messages for a namespace with no registered listener are dropped after a debug log.
            CastClientImpl2.getLogger().debug("Discarded message for unknown namespace '%s'", this.namespace);
        }
    }
}
