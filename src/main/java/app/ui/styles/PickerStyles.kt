package app.ui.styles

import android.app.Activity
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.huantansheng.easyphotos.models.album.entity.Photo
import com.huantansheng.easyphotos.ui.EasyPhotosActivity
import picker.PickerListener
import pickerconfig.PickerConfig

/**
 * Builds a photo pick over the EasyPhotos picker: the setters keep the pick's settings, and setListener,
 * the last call of the chain, opens the picker and hands its answer to the listener.
 */
class PickerStyles private constructor(
    private val activity: AppCompatActivity,
    val showCamera: Boolean,
    val showGif: Boolean,
    val config: PickerConfig
) {
    var authority: String? = null
        private set
    var multiple = true
        private set
    var photoProvider: Any? = null
        private set

    /** The file provider through which a camera shot would be shared. */
    fun setAuthority(value: String) = apply { authority = value }

    fun setMultiple(value: Boolean) = apply { multiple = value }

    /** The loader that shows the thumbnails. */
    fun setPhotoProvider(value: Any?) = apply { photoProvider = value }

    fun setListener(listener: PickerListener) = apply {
        val fragment = ResultFragment()
        fragment.listener = listener
        activity.supportFragmentManager.beginTransaction().add(fragment, TAG).commitNow()
        EasyPhotosActivity.o0OoOo0(fragment, REQUEST_CODE)
    }

    /** A view-less fragment that waits for the picker's result and then leaves. */
    class ResultFragment : Fragment() {
        var listener: PickerListener? = null

        @Deprecated("the picker answers through the activity result")
        override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
            super.onActivityResult(requestCode, resultCode, data)
            if (requestCode != REQUEST_CODE) return
            val photos = data?.getParcelableArrayListExtra<Photo>(EasyPhotosActivity.RESULT_PHOTOS)
            if (resultCode == Activity.RESULT_OK && photos != null) {
                listener?.onResult(photos, data.getBooleanExtra(EasyPhotosActivity.RESULT_SELECTED_ORIGINAL, false))
            } else {
                listener?.onCancel()
            }
            parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
        }
    }

    companion object {
        private const val TAG = "PickerStyles"
        private const val REQUEST_CODE = 0x5043

        @JvmStatic
        fun create(activity: AppCompatActivity, showCamera: Boolean, showGif: Boolean, config: PickerConfig) =
            PickerStyles(activity, showCamera, showGif, config)
    }
}
