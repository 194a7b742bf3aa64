/*
 * Relays Cast remote media client callbacks to a CastMediaSessionManager, so that ad break,
 * metadata, preload, queue and playback status changes each call updateNotification with false.
 */
package app.cast;

import com.google.android.gms.cast.framework.media.RemoteMediaClient;

// Every remote player change triggers the same refresh on the session manager.
final class CastStatusForwarder extends RemoteMediaClient.Callback {
    /**
     * Every callback dereferences this field, so a null manager makes each callback throw.
     */
    final CastMediaSessionManager controller;
    CastStatusForwarder(CastMediaSessionManager castMediaSessionManager, MediaControlBase mediaControlBase) {
        this.controller = castMediaSessionManager;
    }

    @Override // RemoteMediaClient.Callback
    public final void onAdBreakStatusUpdated() {
        controller.updateNotification(false);
    }
    @Override
    public final void onMetadataUpdated() {
        controller.updateNotification(false);
    }
    @Override
    public final void onPreloadStatusUpdated() {
        controller.updateNotification(false);
    }
    @Override
    public final void onQueueStatusUpdated() {
        controller.updateNotification(false);
    }
    @Override
    public final void onStatusUpdated() {
        controller.updateNotification(false);
    }
}
