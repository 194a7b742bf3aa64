package app.cast;

import android.graphics.Bitmap;
import android.net.Uri;

import com.google.android.gms.common.images.WebImage;

final class ImageHolder {
  public Bitmap bitmap;

  public final Uri uri;

  /**
   * A null image gives a null uri; the bitmap stays null until a fetch delivers it.
   */
  public ImageHolder(WebImage paramWebImage) {
    Uri u;
    if (paramWebImage == null) {
      u = null;
    } else {
      u = paramWebImage.getUrl();
    }
    uri = u;
  }
}
