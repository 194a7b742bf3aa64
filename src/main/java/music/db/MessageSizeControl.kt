/*
 * Runs message upkeep on a background executor. One task caps or ages out stored messages; the
 * other stamps the given ids with the current time.
 */
package music.db

import app.dispatch.AppDispatchers
import com.lanmerex.music.dao.MusicInfoDao
import org.telegram.messenger.FileLog

abstract class MessageSizeControl {
    companion object {
        // Keeps at most 6000 messages; otherwise drops messages older than 30 days.
        private fun trimMessages(musicInfoDao: MusicInfoDao) {
            try {
                // Only one rule applies per run: above 6000 messages, no age-based deletion
                // happens.
                if (musicInfoDao.getMessageCount() > 6000) {
                    musicInfoDao.deleteMessagesAfter(6000)
                } else {
                    // The trailing L makes the product a Long, because 2,592,000,000 ms would
                    // overflow Int.
                    musicInfoDao.deleteMessagesBeforeCt(System.currentTimeMillis() - 30 * 24 * 60 * 60 * 1000L)
                }
            } catch (e: Throwable) {
                // Failures are logged and swallowed, so the executor task does not throw.
                FileLog.e("MessageSizeControl control error : $e")
            }
        }

        private fun refreshCt(musicInfoDao: MusicInfoDao, ids: MutableList<String>) {
            try {
                musicInfoDao.updateCt(ids,System.currentTimeMillis())
            } catch (e: Throwable) {
                FileLog.e("MessageSizeControl ct error : $e")
            }
        }

        fun trimMessagesAsync(musicInfoDao: MusicInfoDao) {
            AppDispatchers.commandExecutor.execute { trimMessages(musicInfoDao) }
        }

        fun refreshCtAsync(musicInfoDao: MusicInfoDao, ids: MutableList<String>) {
            // ids is read when the task runs, not when it is queued.
            AppDispatchers.commandExecutor.execute { refreshCt(musicInfoDao, ids) }
        }
    }
}
