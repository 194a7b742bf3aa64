/*
 * Stand-in for EasyPhotos' album settings (com.huantansheng.easyphotos, not served), under the
 * package that picker/builder/PickerBuilder names: one shared set of picker settings, written by
 * the builder before a launch and cleared by reset.
 */
package config;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import callback.PickerCallback;

public class PickerConfig {
    public static PickerCallback callback;
    public static boolean flag;
    public static String path;
    public static int maxCount = 1;
    public static boolean maxCountLocked;
    public static Locale locale;
    public static boolean videoEnabled;
    public static boolean showCamera;
    public static boolean cameraEnabled;
    public static boolean gifEnabled;
    public static boolean singlePick;
    public static final List<String> fileTypes = new ArrayList<>();

    public static void reset() {
        flag = false;
        path = null;
        maxCount = 1;
        maxCountLocked = false;
        locale = null;
        videoEnabled = false;
        showCamera = false;
        cameraEnabled = false;
        gifEnabled = false;
        singlePick = false;
        fileTypes.clear();
    }

    public static boolean hasType(String type) {
        return fileTypes.contains(type);
    }

    /** Only videos are asked for: the file types hold "video" and nothing else. */
    public static boolean isOnlyCamera() {
        return fileTypes.size() == 1 && hasType("video");
    }
}
