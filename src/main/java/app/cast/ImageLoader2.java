/*
 * Loads at most one image URI at a time. load starts a FetchBitmapTask for a new URI, the task
 * later calls deliverBitmap, and deliverBitmap stores the result and forwards it to the callback.
 * Changing the URI, or calling reset or clear, cancels any fetch that is still running.
 */
package app.cast;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;

import com.google.android.gms.cast.framework.media.ImageHints;

import common.internal.api.Preconditions;

/** Loads the bitmap for an image URI on a background task and hands it to a callback. */
public final class ImageLoader2 {
  private final Context context;
  private final ImageHints hints;
  private TranscribeResult state;

  private Uri uri;
  /**
   * This is non-null only while a fetch is in flight; reset cancels it and deliverBitmap clears
   * it.
   */
  private FetchBitmapTask fetchTask;
  private Bitmap bitmap;
  /**
   * This separates a finished fetch from a pending one, even when the fetched bitmap is null.
   */
  private boolean hasBitmap;
  private BitmapCallback callback;

  public ImageLoader2(Context paramContext) {
    this(paramContext, new ImageHints(-1, 0, 0));
  }

  public ImageLoader2(Context paramContext, ImageHints paramImageHints) {
    context = paramContext;
    hints = paramImageHints;

	state = new TranscribeResult();

    reset();
  }

  /**
   * cancel(true) stops onPostExecute from running for the old task, so a stale URI's bitmap never
   * reaches deliverBitmap.
   */
  private final void reset() {
    AsyncTask task = fetchTask;
    if (task != null) {
      task.cancel(true);
      fetchTask = null;
    }
    uri = null;
    bitmap = null;
    hasBitmap = false;
  }

  /**
   * Dropping the callback as well means a later delivery stores the bitmap but notifies no one.
   */
  public final void clear() {
    reset();
    callback = null;
  }

  public final void deliverBitmap(Bitmap paramBitmap) {
    bitmap = paramBitmap;
    hasBitmap = true;

    BitmapCallback callback = this.callback;
    if (callback != null) {
      callback.onBitmapReady(paramBitmap);
    }
    fetchTask = null;
  }

  public final void setCallback(BitmapCallback callback) {
    this.callback = callback;
  }

  /**
   * Returns true when there is nothing to wait for. For example, load(a) starts a fetch and
   * returns false; after delivery, load(a) returns true; load(b) cancels the old fetch and returns
   * false; load(null) resets and returns true.
   */
  public final boolean load(Uri paramUri) {
    if (paramUri == null) {
      reset();
      return true;
    }

    if (!paramUri.equals(this.uri)) {
      reset();
      this.uri = paramUri;

      // Both hint values must be nonzero for them to be used; otherwise the task gets 0 for both
      // size arguments.
      if ((hints.o0000O0() != 0) && (hints.o0000oo() != 0)) {
        Context context2 = context;
        ImageHints iHints = hints;
        int outerHeight = iHints.o0000O0();
        int innerWidth = iHints.o0000oo();
        fetchTask = new FetchBitmapTask(context2, outerHeight, innerWidth, false, (long) (0x200 * 0x1000), 5, 0x14d, 10000, this);
      } else {
        Context context2 = context;
        fetchTask = new FetchBitmapTask(context2, 0, 0, false, (long) (0x200 * 0x1000), 5, 0x14d, 10000, this);
      }

      // Both fields were just set, so these checks cannot fail here.
      AsyncTask fetchTask = (FetchBitmapTask) Preconditions.checkNotNullValue(this.fetchTask);
      Uri uri = (Uri) Preconditions.checkNotNullValue(this.uri);
      fetchTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Uri[]{uri});
      return false;
    }

    if (hasBitmap) {
      return true;
    }

    return false;
  }
}
