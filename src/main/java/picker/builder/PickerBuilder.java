/*
 * Configures and launches a photo picker session whose settings live in static PickerConfig fields
 * shared by every builder; the latest builder is kept in the static instance field. create resets
 * the native and config state, replaces instance and returns it. The setters write into
 * PickerConfig and return the builder for chaining. start or open then folds the mode and file
 * types into the config flags and launches the picker, either by request code or with a result
 * listener.
 */
package picker.builder;

import android.app.Activity;
import android.app.Fragment;

import androidx.fragment.app.FragmentActivity;

import com.huantansheng.easyphotos.ui.EasyPhotosActivity;

import java.lang.ref.WeakReference;
import java.util.Locale;

import callback.PickerCallback;
import config.PickerConfig;
import picker.PickerListener;
import request.ResultRequest;
import jsbridge.ResultCallback2;
import store.PickerNativeOper;

public class PickerBuilder {

    /**
     * Set only by createWithMode and cleared by reset; setCallback reads it, so it stays null
     * until the first create.
     */
    private static PickerBuilder instance = null;

    private enum Mode {
        CAMERA, ALBUM, ALBUM_CAMERA
    }

    private WeakReference fragmentSupportRef;
    private WeakReference fragmentRef;
    /**
     * Held weakly, so the builder does not keep the activity alive; once the activity is
     * collected, start and open move on to their fragment branches.
     */
    private WeakReference activityRef;
    private WeakReference callbackRef;

    private Mode mode;

    private static void reset() {
        PickerNativeOper.reset();
        PickerConfig.reset();
        instance = null;
    }

    private PickerBuilder(FragmentActivity activity, Mode mode) {
        this.activityRef = new WeakReference<>(activity);
        this.mode = mode;
    }

    public static PickerBuilder create(
            FragmentActivity activity,
            boolean isCameraEnable,
            PickerCallback callback) {
        if (PickerConfig.callback != callback) {
            PickerConfig.callback = callback;
        }

        return isCameraEnable
                ? createWithMode(activity, Mode.ALBUM_CAMERA)
                : createWithMode(activity, Mode.ALBUM);
    }

    private static PickerBuilder createWithMode(
            FragmentActivity activity,
            Mode mode) {
        reset();
        return instance = new PickerBuilder(activity, mode);
    }

    public PickerBuilder setFlag(boolean flag) {
        PickerConfig.flag = flag;
        return this;
    }

    public PickerBuilder setPath(String path) {
        PickerConfig.path = path;
        return this;
    }

    public PickerBuilder setMaxCount(int maxCount) {
        // When the count is locked, the new value is ignored without any signal, and the builder
        // is still returned so the chain continues.
        if (PickerConfig.maxCountLocked)
            return this;

        PickerConfig.maxCount = maxCount;
        return this;
    }

    public PickerBuilder setLocale(Locale locale) {
        PickerConfig.locale = locale;
        return this;
    }

    public PickerBuilder setVideoEnabled(boolean videoEnabled) {
        PickerConfig.videoEnabled = videoEnabled;
        return this;
    }

    private void dispatchStart(int requestCode) {
        // Tries the activity, then the platform fragment, then the support fragment, and the first
        // live reference wins; if none is live, nothing is launched and no error is raised.
        if (activityRef != null && activityRef.get() != null) {
            EasyPhotosActivity.start(
                    (Activity) activityRef.get(),
                    requestCode);
        } else if (fragmentRef != null && fragmentRef.get() != null) {
            EasyPhotosActivity.start(
                    (Fragment) fragmentRef.get(),
                    requestCode);
        } else if (fragmentSupportRef != null && fragmentSupportRef.get() != null) {
            EasyPhotosActivity.start(
                    (androidx.fragment.app.Fragment) fragmentSupportRef.get(),
                    requestCode);
        }
    }

    public void start(int requestCode) {
        applyMode();
        dispatchStart(requestCode);
    }

    private void applyMode() {
        switch (mode) {
            case CAMERA:
                PickerConfig.showCamera = true;
                PickerConfig.cameraEnabled = true;
                break;
            case ALBUM:
                PickerConfig.cameraEnabled = false;
                break;
            case ALBUM_CAMERA:
                PickerConfig.cameraEnabled = true;
                break;
        }

        // Because this runs after the setters, the file types can switch gif or video on even
        // after setVideoEnabled(false).
        if (!PickerConfig.fileTypes.isEmpty()) {
            if (PickerConfig.hasType("gif"))
                PickerConfig.gifEnabled = true;

            if (PickerConfig.hasType("video"))
                PickerConfig.videoEnabled = true;
        }

        // Applied last, so it overrides both the mode and the file types: for example,
        // ALBUM_CAMERA with a gif type ends with cameraEnabled false, gifEnabled false, singlePick
        // false and videoEnabled true.
        if (PickerConfig.isOnlyCamera()) {
            PickerConfig.cameraEnabled = false;
            PickerConfig.singlePick = false;
            PickerConfig.gifEnabled = false;
            PickerConfig.videoEnabled = true;
        }
    }

    public void open(PickerListener listener) {
        applyMode();

        if (activityRef != null
                && activityRef.get() != null
                && activityRef.get() instanceof FragmentActivity) {
            ResultRequest.fromActivity(((FragmentActivity) activityRef.get()))
                    .startForResult(listener);

        } else if (fragmentSupportRef != null
                && fragmentSupportRef.get() != null) {
            ResultRequest.fromFragment(((androidx.fragment.app.Fragment) fragmentSupportRef.get()))
                    .startForResult(listener);

        } else {
            // Reached when the activity has been collected and no support fragment is set; unlike
            // dispatchStart, this method does not try the platform fragment, and the config
            // changes from applyMode have already been made.
            throw new RuntimeException("mActivity or mFragmentV maybe null, " + "you can not use this method... ");
        }
    }

    public static void setCallback(ResultCallback2 callback2) {
        // Does nothing before the first create. The callback is kept only through a weak
        // reference, so the caller must hold it elsewhere for it to stay reachable.
        if (instance == null || instance.mode == Mode.CAMERA)
            return;

        instance.callbackRef = new WeakReference<>(callback2);
    }
}
