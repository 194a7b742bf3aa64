/*
 * Builds a localized summary from a list of downloads, filling in the item count and the summed
 * file size formatted for display.
 */
package download

import com.lanmerex.download.DownloadInfo
import org.telegram.messenger.AndroidUtilities
import org.telegram.messenger.LocaleController
import org.lanmerex.im.R

object DownloadDescriptions {

    fun describeDownloads(downloadInfos: List<DownloadInfo>): String {
        val totalFileSize = downloadInfos.sumOf { it.fileSize }
        return LocaleController.getString(R.string.DownloadTitleDesc).format(downloadInfos.size, AndroidUtilities.formatFileSize(totalFileSize))
    }
}
