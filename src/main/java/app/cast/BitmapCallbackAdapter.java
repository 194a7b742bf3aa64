/*
 * Receives a finished bitmap and turns it into a notification artwork update on the owning
 * MediaNotificationProxy, using an ImageHolder it shares with that proxy.
 */
package app.cast;

import android.graphics.Bitmap;

/**
 * Adapts {@link BitmapCallback} into an artwork update on its owner.
 */
final class BitmapCallbackAdapter implements BitmapCallback {
  final MediaNotificationProxy owner;
  final ImageHolder holder;

  BitmapCallbackAdapter(MediaNotificationProxy paramMediaNotificationProxy, ImageHolder paramImageHolder) {
    owner = paramMediaNotificationProxy;
    holder = paramImageHolder;
  }

  @Override
  public final void onBitmapReady(Bitmap bitmap) {
    // The holder is filled first, so setArtwork receives a holder that already carries the new
    // bitmap; the notification is refreshed only after that.
    holder.bitmap = bitmap;
    MediaNotificationProxy.setArtwork(owner, holder);
    MediaNotificationProxy.refreshNotification(owner);
  }
}
