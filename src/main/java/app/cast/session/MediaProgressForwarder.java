/*
 * Forwards media progress updates from the framework callback zza to the session's
 * MediaProgressListener, passing all five arguments in the same order and discarding them when no
 * listener is set.
 */
package app.cast.session;

final class MediaProgressForwarder
        extends com.google.android.gms.cast.framework.media.OooO0Oo_2.OooO00o_2 {
    final CastSession manager;

    MediaProgressForwarder(CastSession manager) {
        this.manager = manager;
    }

    @Override
    public final void zza(
            String mediaId, long progressMs, int state, long timestamp, long totalMs) {
        if (CastSession.sessionListenerOf(manager) != null) {
            CastSession.sessionListenerOf(manager)
                    .onProgressUpdated(mediaId, progressMs, state, timestamp, totalMs);
        }
    }
}
