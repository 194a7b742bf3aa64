/*
 * Stand-in for EasyPhotos' save-bitmap callback (com.huantansheng.easyphotos, not served), under
 * the package that app/ui/styles/PickerFacade names: hears where imaging.ImageSaver wrote a
 * bitmap, or why it could not.
 */
package imaging;

import java.io.File;

public interface SaveListener {
    void onSaved(File file);

    void onFailed(Exception e);
}
