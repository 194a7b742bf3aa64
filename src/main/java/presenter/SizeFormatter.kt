package presenter

import com.lanmerex.download.DownloadInfo
import org.telegram.messenger.AndroidUtilities

/** The total size of a list of downloads, as the wait-download screen shows it. */
object SizeFormatter {
    fun format(list: List<DownloadInfo>): String = AndroidUtilities.formatFileSize(list.sumOf { it.fileSize })
}
