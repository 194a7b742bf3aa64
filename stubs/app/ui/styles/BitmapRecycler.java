/*
 * Stand-in for EasyPhotos' bitmap recycling (com.huantansheng.easyphotos, not served), under the
 * package that app/sticker/StickerView names: frees a bitmap that is no longer drawn.
 */
package app.ui.styles;

import android.graphics.Bitmap;

public class BitmapRecycler {
    public static void recycle(Bitmap bitmap) {
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }
}
