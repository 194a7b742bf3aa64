/*
 * Turns a loaded bitmap into artwork with a 16:9 shape at the source's own width. It hands the
 * result to CastMediaSessionManager.updateArtwork with the value 0, and hands on null unchanged
 * when no bitmap arrived.
 */
package app.cast;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;

final class CropToWideImageCallback implements BitmapCallback {
    final CastMediaSessionManager owner;

    @Override
    public final void onBitmapReady(Bitmap source) {
        final Bitmap bitmap;
        if (source != null) {
            // Draws the image vertically centred on a 16:9 canvas of the same width
            final int width = source.getWidth();
            // The target height is width × 9 / 16, rounded to the nearest pixel. For example,
            // width 1600 gives 900. A 1200-high source then gets offset -150, so 150 rows are cut
            // at top and bottom. A 600-high source gets +150, leaving 150-row bands that the
            // drawing does not cover.
            final int n = (int)(1.0f * width * 9.0f / 16.0f + 0.5f);
            final float n2 = (n - source.getHeight()) / 2.0f;
            final RectF rectF = new RectF(0.0f, n2, (float)width, source.getHeight() + n2);
            final Bitmap.Config config = source.getConfig();
            bitmap = Bitmap.createBitmap(width, n, (config == null) ? Bitmap.Config.ARGB_8888 : config);
            new Canvas(bitmap).drawBitmap(source, null, rectF, null);
        }
        else {
            bitmap = null;
        }
        CastMediaSessionManager.updateArtwork(owner, bitmap, 0);
    }

    CropToWideImageCallback(final CastMediaSessionManager owner) {
        this.owner = owner;
    }
}
