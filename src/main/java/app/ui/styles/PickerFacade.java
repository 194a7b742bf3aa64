/*
 * Static pass-throughs that let callers reach the picker builder, file deletion and image saving
 * through one class, and each method only forwards its arguments. builder must run before
 * setCallback, because the callback is dropped when no builder instance exists yet.
 */
package app.ui.styles;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;

import androidx.fragment.app.FragmentActivity;

import java.io.File;

import callback.PickerCallback;
import files.FileDeleter;
import imaging.ImageSaver;
import imaging.SaveListener;
import picker.builder.PickerBuilder;
import jsbridge.ResultCallback2;

public abstract class PickerFacade {

    public static PickerBuilder builder(
            FragmentActivity activity,
            boolean isCameraEnable,
            boolean flag,
            PickerCallback callback) {
        // setFlag writes a shared static setting, so the flag applies to whichever picker session
        // runs next, not only to this builder.
        return PickerBuilder.create(activity, isCameraEnable, callback)
                .setFlag(flag);
    }

    public static void setCallback(ResultCallback2 callback) {
        PickerBuilder.setCallback(callback);
    }

    public static void deleteFiles(Context context, File... files) {
        FileDeleter.delete(context, files);
    }

    public static void saveBitmap(Bitmap bitmap) {
        ImageSaver.saveBitmap(bitmap);
    }

    public static void saveBitmapToFile(
            Activity activity,
            String dir,
            String name,
            Bitmap bitmap,
            boolean replace,
            SaveListener listener) {
        ImageSaver.saveBitmapToFile(
                activity,
                dir,
                name,
                bitmap,
                replace,
                listener);
    }

}
