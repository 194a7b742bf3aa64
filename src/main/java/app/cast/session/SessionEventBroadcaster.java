/*
 * Relays cast status events from a CastSession to every callback registered with it. Each handler
 * copies CastSession.callbacksOf into a new HashSet before iterating. Callbacks can therefore
 * register or unregister during dispatch without breaking the loop, though delivery order is
 * unspecified. Only onVolumeChanged also releases the session's connection and calls
 * notifySessionEnded before fanning out.
 */
package app.cast.session;

import app.cast2.CastApi;
import com.google.android.gms.cast.ApplicationMetadata;

import java.util.HashSet;
import java.util.Iterator;

final class SessionEventBroadcaster
        extends CastApi.CastStatusCallback {
    final CastSession manager;

    /**
     * The ListenerBase argument is neither stored nor used.
     */
    SessionEventBroadcaster(CastSession manager, ListenerBase listenerBase) {
        this.manager = manager;
    }

    @Override
    public final void onApplicationStopFailed(int errorCode) {
        Iterator<CastApi.CastStatusCallback> iterator =
                new HashSet<>(CastSession.callbacksOf(manager)).iterator();
        while (iterator.hasNext()) {
            iterator.next().onApplicationStopFailed(errorCode);
        }
    }

    @Override
    public final void onVolumeChanged(int errorCode) {
        // Teardown runs first, so by the time the callbacks run, the connection has been released
        // and the session-ended notice has been sent with the same code.
        CastSession.releaseConnection(manager, errorCode);
        manager.notifySessionEnded(errorCode);
        Iterator<CastApi.CastStatusCallback> iterator =
                new HashSet<>(CastSession.callbacksOf(manager)).iterator();
        while (iterator.hasNext()) {
            iterator.next().onVolumeChanged(errorCode);
        }
    }

    @Override
    public final void onApplicationMetadataChanged(ApplicationMetadata metadata) {
        Iterator<CastApi.CastStatusCallback> iterator =
                new HashSet<>(CastSession.callbacksOf(manager)).iterator();
        while (iterator.hasNext()) {
            iterator.next().onApplicationMetadataChanged(metadata);
        }
    }

    @Override
    public final void onInactiveStateChanged() {
        Iterator<CastApi.CastStatusCallback> iterator =
                new HashSet<>(CastSession.callbacksOf(manager)).iterator();
        while (iterator.hasNext()) {
            iterator.next().onInactiveStateChanged();
        }
    }

    @Override
    public final void onError(int errorCode) {
        Iterator<CastApi.CastStatusCallback> iterator =
                new HashSet<>(CastSession.callbacksOf(manager)).iterator();
        while (iterator.hasNext()) {
            iterator.next().onError(errorCode);
        }
    }

    @Override
    public final void onStandbyChanged() {
        Iterator<CastApi.CastStatusCallback> iterator =
                new HashSet<>(CastSession.callbacksOf(manager)).iterator();
        while (iterator.hasNext()) {
            iterator.next().onStandbyChanged();
        }
    }
}
