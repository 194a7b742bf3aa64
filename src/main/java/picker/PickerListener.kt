package picker

import com.huantansheng.easyphotos.models.album.entity.Photo

/** Told what the user picked in the photo picker, or that they left it without picking. */
interface PickerListener {
    fun onResult(photos: ArrayList<Photo>?, isOriginal: Boolean)

    fun onCancel()
}
