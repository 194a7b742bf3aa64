package app.evravio.forward

import android.content.Context
import app.channel.room.TimelineDatabaseHolder
import org.telegram.messenger.AndroidUtilities
import org.telegram.messenger.MessageObject
import org.telegram.messenger.NotificationCenter
import org.telegram.messenger.Utilities
import utils.ListUtils

/**
 * One account's view of its download-and-forward tasks: which of the messages shown are saved in a
 * task (an item of the account's evravio_download_forward_task_item table names them by
 * ListUtils.keyOf). updateMessages reads the items of the messages handed in and posts
 * evravioMessageStateUpdated on the account's centre once their state is known.
 */
class EvravioForwardManager(private val account: Int) {

    private val savedKeys = HashSet<String>()

    fun isSaved(key: String): Boolean = synchronized(savedKeys) { key in savedKeys }

    /** force reads again messages whose state is already known. */
    fun updateMessages(messages: List<MessageObject>, context: Context, force: Boolean) {
        val list = ArrayList(messages)
        Utilities.globalQueue.postRunnable {
            val dao = TimelineDatabaseHolder.getCurrentDatabase().evravioDownloadForwardTaskDao()
            val saved = HashSet<String>()
            val unsaved = HashSet<String>()
            for (message in list) {
                val key = ListUtils.keyOf(message)
                if (!force && isSaved(key)) continue
                val fileName = message.fileName ?: continue
                if (dao.queryItemsByAttachFileName(fileName).any { it.messageKey == key }) saved.add(key) else unsaved.add(key)
            }
            synchronized(savedKeys) {
                savedKeys.addAll(saved)
                savedKeys.removeAll(unsaved)
            }
            AndroidUtilities.runOnUIThread {
                NotificationCenter.getInstance(account).postNotificationName(NotificationCenter.evravioMessageStateUpdated)
            }
        }
    }
}
