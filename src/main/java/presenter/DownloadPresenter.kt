package presenter

import com.lanmerex.download.DownloadInfo
import com.lanmerex.download.DownloadManager

/**
 * The wait-download screen's actions on the selected account's download queue: removing one
 * waiting file, clearing the whole queue, and saving the dragged order when the screen closes.
 */
class DownloadPresenter {
    private val manager: DownloadManager get() = DownloadManager.getInstance()

    fun removeItem(info: DownloadInfo) = manager.deleteDownload(info)

    fun clearAll() = manager.pendingList.forEach { manager.deleteDownload(it) }

    fun release() = manager.saveWaitDownloadOrder()
}
