package picker

import com.huantansheng.easyphotos.models.album.entity.Photo

/** Hears the photo picker's outcome: the picked photos, or a cancel. */
interface PickerListener {
    fun onResult(photos: ArrayList<Photo>?, isOriginal: Boolean)
    fun onCancel()
}
