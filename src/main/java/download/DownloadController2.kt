/*
 * Routes start, pause and delete requests to the DownloadManager singleton.
 */
package download

import com.lanmerex.download.DownloadInfo
import com.lanmerex.download.DownloadManager

class DownloadController2 {
    fun stopAll() {
        DownloadManager.getInstance().run { pauseAllDownloading(downloadList) }
    }

    fun enqueue(downloadInfo: DownloadInfo) {
        DownloadManager.getInstance().startDownloads(listOf(downloadInfo))
    }

    fun cancelAll() {
        // Deletes both the active and pending lists, joined into one list, in a single call.
        DownloadManager.getInstance().run { deleteDownloads(downloadList + pendingList) }
    }
}
