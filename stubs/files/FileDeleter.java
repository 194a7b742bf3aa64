/*
 * Stand-in for EasyPhotos' media-file removal (com.huantansheng.easyphotos, not served), under the
 * package that app/ui/styles/PickerFacade names: deletes the files and has the media store scan
 * their paths again, so the gallery drops them.
 */
package files;

import android.content.Context;
import android.media.MediaScannerConnection;

import java.io.File;

public class FileDeleter {
    public static void delete(Context context, File... files) {
        String[] paths = new String[files.length];
        for (int i = 0; i < files.length; i++) {
            files[i].delete();
            paths[i] = files[i].getAbsolutePath();
        }
        MediaScannerConnection.scanFile(context, paths, null, null);
    }
}
