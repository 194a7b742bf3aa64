package app.ui.styles

import android.app.Activity
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import com.huantansheng.easyphotos.models.album.entity.Photo
import com.huantansheng.easyphotos.ui.EasyPhotosActivity
import picker.PickerListener
import pickerconfig.PickerConfig

/**
 * One launch of the photo picker (EasyPhotosActivity) from an activity: set it up, then setListener
 * opens the picker and hands its outcome to the listener.
 */
class PickerStyles private constructor(
    private val activity: AppCompatActivity,
    val showCamera: Boolean,
    val flag: Boolean,
    val config: PickerConfig,
) {
    var authority: String? = null
        private set
    var multiple = true
        private set
    var photoProvider: Any? = null
        private set

    fun setAuthority(authority: String) = apply { this.authority = authority }
    fun setMultiple(multiple: Boolean) = apply { this.multiple = multiple }
    fun setPhotoProvider(provider: Any?) = apply { photoProvider = provider }

    fun setListener(listener: PickerListener) = apply {
        val key = "photo-picker-" + System.nanoTime()
        var launcher: androidx.activity.result.ActivityResultLauncher<Intent>? = null
        launcher = activity.activityResultRegistry.register(key, ActivityResultContracts.StartActivityForResult()) { result ->
            launcher?.unregister()
            val data = result.data
            if (result.resultCode == Activity.RESULT_OK && data != null) {
                @Suppress("DEPRECATION")
                val photos = data.getParcelableArrayListExtra<Photo>(EasyPhotosActivity.RESULT_PHOTOS)
                val picked = if (!multiple && photos != null && photos.size > 1) arrayListOf(photos[0]) else photos
                listener.onResult(picked, data.getBooleanExtra(EasyPhotosActivity.RESULT_SELECTED_ORIGINAL, false))
            } else {
                listener.onCancel()
            }
        }
        launcher.launch(Intent(activity, EasyPhotosActivity::class.java))
    }

    companion object {
        @JvmStatic
        fun create(activity: AppCompatActivity, showCamera: Boolean, flag: Boolean, config: PickerConfig) =
            PickerStyles(activity, showCamera, flag, config)
    }
}
