/*
 * Stand-in for EasyPhotos' result store (com.huantansheng.easyphotos, not served), under the
 * package that picker/builder/PickerBuilder names: the photos picked in the current launch.
 */
package store;

import com.huantansheng.easyphotos.models.album.entity.Photo;

import java.util.ArrayList;

public class PickerNativeOper {
    public static final ArrayList<Photo> photos = new ArrayList<>();

    public static void reset() {
        photos.clear();
    }
}
