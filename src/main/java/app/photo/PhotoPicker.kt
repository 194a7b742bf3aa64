/*
 * Serves an upload request by letting the user pick one photo, uploading it, and returning its URL
 * through a ResultCallback2. pick opens a single-selection picker. On a result, the first photo is
 * uploaded by OssUploader inside the activity's lifecycleScope, and the reply is sent on the main
 * thread. The context is cast to AppCompatActivity, Activity and LifecycleOwner, so it must be all
 * three.
 */
package app.photo

import jsbridge.ResultCallback2
import jsbridge.UploadAction
import android.app.Activity
import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.core2.AppBootstrap
import app.loading.LoadingOverlay
import app.ui.styles.PickerStyles
import app.upload.oss.OssUploader
import jsbridge.sendError
import jsbridge.sendStringSuccess
import com.huantansheng.easyphotos.models.album.entity.Photo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject
import picker.PickerListener
import pickerconfig.PickerConfig

class PhotoPicker(private val context: Context) : UploadAction {

    /**
     * One uploader is shared by every pick made through this instance.
     */
    private val uploader = OssUploader()

    override fun pick(tag: String, callback: ResultCallback2?) {
        try {
            PickerStyles.create(
                context as AppCompatActivity,
                false,
                false,
                PickerConfig.DEFAULT
            )
                .setAuthority("${AppBootstrap.appId}.provider")
                .setMultiple(false)
                .setPhotoProvider(AppBootstrap.providers.photoProvider)
                .setListener(object : PickerListener {
                    override fun onResult(
                        photos: java.util.ArrayList<Photo>?,
                        isOriginal: Boolean
                    ) {
                        // A null or empty list sends nothing to the callback.
                        if (photos != null && photos.size > 0) {
                            val photo = photos[0]
                            LoadingOverlay.showInActivity(context as Activity)
                            // Upload the first picked photo, then report its URL on the main thread
                            (context as LifecycleOwner).lifecycleScope.launch {
                                uploader.uploadPhoto(
                                    photo,
                                    object : OssUploader.UploadCallback {
                                        override fun onUploaded(result: JSONObject?) {
                                            // A null result or one without a "url" is reported as
                                            // an error to the callback.
                                            val url: String? = result?.optString("url", null)
                                            // This launch uses the scope of the coroutine started
                                            // from lifecycleScope, so the reply runs on the main
                                            // thread under the same lifecycle.
                                            launch(Dispatchers.Main) {
                                                LoadingOverlay.showOnActivity(context as Activity)
                                                if (url == null) callback?.sendError("Upload result has no url")
                                                else callback?.sendStringSuccess(url)
                                            }
                                        }

                                    }
                                )
                            }
                        }
                    }

                    // Closing the picker without a choice leaves the callback without any reply.
                    override fun onCancel() {
                    }
                })
        } catch (error: Throwable) {
            // A null message reaches the callback as the text "null" through toString.
            callback?.sendError(error.message.toString())
        }
    }

}
