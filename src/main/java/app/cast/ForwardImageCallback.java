/*
 * Passes each loaded bitmap, null included, straight to CastMediaSessionManager.updateArtwork with
 * the value 3, without changing it.
 */
package app.cast;

import android.graphics.Bitmap;

final class ForwardImageCallback implements BitmapCallback {
    final CastMediaSessionManager owner;

    @Override
    public final void onBitmapReady(final Bitmap bitmap) {
        CastMediaSessionManager.updateArtwork(owner, bitmap, 3);
    }

    ForwardImageCallback(final CastMediaSessionManager owner) {
        this.owner = owner;
    }
}
