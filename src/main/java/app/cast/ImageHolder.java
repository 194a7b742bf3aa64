/*
 * Pairs an image URL with a bitmap that BitmapCallbackAdapter fills in later.
 */
package app.cast;

import android.graphics.Bitmap;
import android.net.Uri;

import com.google.android.gms.common.images.WebImage;

final class ImageHolder {
  public Bitmap bitmap;

  public final Uri uri;

  public ImageHolder(WebImage image) {
    Uri u;
    // A null WebImage leaves the URI null.
    if (image == null) {
      u = null;
    } else {
      u = image.getUrl();
    }
    uri = u;
  }
}
