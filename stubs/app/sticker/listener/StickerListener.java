/*
 * Stand-in for EasyPhotos' text-sticker listener (com.huantansheng.easyphotos, not served), under
 * the package that app/sticker/StickerView names: hears a sticker being deleted, focused,
 * double-tapped (to edit its text) and selected.
 */
package app.sticker.listener;

public interface StickerListener {
    void onDelete();

    void onFocus();

    void onDoubleTap();

    void onSelect();
}
