/*
 * AsyncTask that fetches one bitmap through a BitmapFetcher on a pool thread and hands the result
 * to its ImageLoader2 on the main thread. Progress reported by the remote side comes back through
 * ProgressForwarder into publishProgress.
 */
package app.cast;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.RemoteException;

import cast.client.TagLogger;

public final class FetchBitmapTask extends AsyncTask {
  private static final TagLogger logger = new TagLogger("FetchBitmapTask");

  private final ImageLoader2 callback;
  private final BitmapFetcher proxy;

  public FetchBitmapTask(Context context, int outerHeight, int innerWidth, boolean paramBoolean, long paramLong, int paramInt1, int paramInt2, int paramInt3, ImageLoader2 listener) {
    callback = listener;
    // The fetcher built here can be null, which doInBackground checks for.
    proxy = com.google.android.gms.internal.cast.OooO0oo.OooO0o0(context.getApplicationContext(), this, new ProgressForwarder(this, null),
    outerHeight, innerWidth, false, 2097152L, 5, 333, 10000);
  }

  // Lets the progress publisher reach the protected publishProgress.
  final void publishFetchProgress(Long[] progress) {
    publishProgress(progress);
  }

  /**
   * Returns null unless it gets exactly one non-null URI and a fetcher; a RemoteException is
   * logged and also gives null.
   */
  @Override
  protected final Object doInBackground(Object... paramVarArgs) {
    Uri[] uriArgs = (Uri[]) paramVarArgs;

    if (uriArgs.length == 1) {
      Uri uri = uriArgs[0];
      if (uri == null) return null;

      BitmapFetcher fetcher = proxy;

      if (fetcher == null) return null;

      try {
        return fetcher.fetchBitmap(uri);
      } catch (RemoteException paramUri) {
        logger.debugWithThrowable(paramUri, "Unable to call %s on %s.", "doFetch", BitmapFetcher.class.getSimpleName());
      }
    }

    return null;
  }

  /**
   * A null result is still delivered, so the loader marks the fetch as finished even when no
   * bitmap was obtained.
   */
  @Override
  protected final void onPostExecute(Object paramObject) {
    ImageLoader2 callback = this.callback;
    Bitmap bitmap = (Bitmap) paramObject;
    if (callback != null) callback.deliverBitmap(bitmap);
  }
}
