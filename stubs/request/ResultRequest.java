/*
 * Stand-in for EasyPhotos' result request (com.huantansheng.easyphotos, not served), under the
 * package that picker/builder/PickerBuilder names: opens the picker activity from an activity or
 * fragment and hands its outcome (the picked photos, or a cancel) to the listener.
 */
package request;

import android.app.Activity;
import android.content.Intent;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.huantansheng.easyphotos.ui.EasyPhotosActivity;

import java.util.ArrayList;

import picker.PickerListener;
import store.PickerNativeOper;

public class ResultRequest {
    private final FragmentActivity activity;

    private ResultRequest(FragmentActivity activity) {
        this.activity = activity;
    }

    public static ResultRequest fromActivity(FragmentActivity activity) {
        return new ResultRequest(activity);
    }

    public static ResultRequest fromFragment(Fragment fragment) {
        return new ResultRequest(fragment.requireActivity());
    }

    public void startForResult(PickerListener listener) {
        ActivityResultLauncher<Intent>[] launcher = new ActivityResultLauncher[1];
        launcher[0] = activity.getActivityResultRegistry().register("picker-" + System.nanoTime(),
                new ActivityResultContracts.StartActivityForResult(), result -> {
                    launcher[0].unregister();
                    Intent data = result.getData();
                    if (result.getResultCode() == Activity.RESULT_OK && data != null) {
                        ArrayList<Photo> photos = data.getParcelableArrayListExtra(EasyPhotosActivity.RESULT_PHOTOS);
                        if (photos != null) {
                            PickerNativeOper.photos.addAll(photos);
                        }
                        listener.onResult(photos, data.getBooleanExtra(EasyPhotosActivity.RESULT_SELECTED_ORIGINAL, false));
                    } else {
                        listener.onCancel();
                    }
                });
        launcher[0].launch(new Intent(activity, EasyPhotosActivity.class));
    }
}
