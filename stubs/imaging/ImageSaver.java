/*
 * Stand-in for EasyPhotos' bitmap saving (com.huantansheng.easyphotos, not served), under the
 * package that app/ui/styles/PickerFacade names: writes a bitmap as a JPEG file off the main
 * thread and tells the listener on the main thread.
 */
package imaging;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageSaver {
    /** Saves the bitmap into the device's public Pictures folder under the current time. */
    public static void saveBitmap(Bitmap bitmap) {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        try {
            write(bitmap, new File(dir, System.currentTimeMillis() + ".jpg"));
        } catch (IOException ignored) {
            // Without a writable Pictures folder nothing is saved.
        }
    }

    /** Saves the bitmap as dir/name.jpg; without replace an existing file gets a numbered name. */
    public static void saveBitmapToFile(Activity activity, String dir, String name, Bitmap bitmap,
                                        boolean replace, SaveListener listener) {
        new Thread(() -> {
            File file = new File(dir, name + ".jpg");
            for (int i = 1; !replace && file.exists(); i++) {
                file = new File(dir, name + "(" + i + ").jpg");
            }
            File saved = file;
            try {
                write(bitmap, saved);
                activity.runOnUiThread(() -> listener.onSaved(saved));
            } catch (IOException e) {
                activity.runOnUiThread(() -> listener.onFailed(e));
            }
        }).start();
    }

    private static void write(Bitmap bitmap, File file) throws IOException {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
    }
}
