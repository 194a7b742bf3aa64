package com.google.android.gms.internal.cast;

import android.content.Context;

import androidx.mediarouter.media.MediaRouter;

/** Holds a lazily obtained reference to the {@link MediaRouter} singleton. */
public final class MediaRouterHolder {
  private final Context context;
  public MediaRouter mediaRouter;

  public MediaRouterHolder(Context context) {
    this.context = context;
  }

  /** Gets the singleton {@link MediaRouter} instance. */
  public MediaRouter getMediaRouter() {
    // The router is fetched on first use rather than in the constructor; this unsynchronized check
    // is meant for one thread.
    if (mediaRouter == null) {
      mediaRouter = MediaRouter.getInstance(context);
    }
    return mediaRouter;
  }

  /** Removes a callback safely by checking for nulls. */
  public void removeCallback(MediaRouter.Callback callback) {
    MediaRouter mr = getMediaRouter();
    // Calls to getMediaRouter normally return a non-null router; this check only guards that
    // reference.
    if (mr != null) {
      mr.removeCallback(callback);
    }
  }
}
