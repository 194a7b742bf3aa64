package app.cast;

import android.graphics.Bitmap;

/** Async bitmap handoff. */
public interface BitmapCallback {
  /**
   * Called with the fetched bitmap, which may be null when the fetch failed.
   */
  void onBitmapReady(Bitmap bitmap);
}
