package mediaview

import android.content.Context
import com.lanmerex.download.DownloadInfo
import org.telegram.messenger.AndroidUtilities
import org.telegram.messenger.FileLoader
import org.telegram.messenger.ImageLocation
import org.telegram.ui.Components.BackupImageView

/**
 * The grid cell of a downloaded picture or video in the download lists: the file's thumbnail,
 * as wide as it is high.
 */
class SquareMediaView(context: Context) : BackupImageView(context) {

    fun setDownloadInfo(info: DownloadInfo) {
        val message = info.messageObject
        val size = message?.let { FileLoader.getClosestPhotoSizeWithSize(it.photoThumbs, AndroidUtilities.getPhotoSize()) }
        if (message == null || size == null) {
            setImageDrawable(null)
            return
        }
        setImage(ImageLocation.getForObject(size, message.photoThumbsObject), "100_100", null, message)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, widthMeasureSpec)
    }
}
