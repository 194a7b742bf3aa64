package app.evravio.forward

import android.content.Context
import app.channel.room.TimelineDatabaseHolder
import app.links.NoForwardsDownloadDialog
import app.links.PpAccountManager
import com.lanmerex.evravio.forward.EvravioDownloadForwardTask
import evravio.forward.EvravioDownloadForwarder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.telegram.messenger.MessageObject
import org.telegram.messenger.NotificationCenter
import utils.ListUtils

/**
 * One account's download-and-forward tasks as the feed shows them: isSaved is false while a
 * running task (an item of the account's evravio_download_forward_task_item table, named by
 * ListUtils.keyOf) holds the message, and evravioMessageStateUpdated is posted on the account's
 * centre whenever that changes.
 */
class EvravioForwardManager(private val account: Int) {

    private val busyKeys = HashSet<String>()

    private val forwarder by lazy { EvravioDownloadForwarder() }

    fun isSaved(key: String): Boolean = synchronized(busyKeys) { key !in busyKeys }

    /**
     * The feed's evravio button: hands the messages that no running task holds to the bound bot.
     * Those of a chat that forbids forwarding are downloaded and sent as new files once the user
     * agrees in NoForwardsDownloadDialog; force skips that question.
     */
    fun updateMessages(messages: List<MessageObject>, context: Context, force: Boolean) {
        val botId = PpAccountManager.getOwnerId(account) ?: return
        val list = messages.filter { isSaved(ListUtils.keyOf(it)) }
        if (list.isEmpty()) return
        val download = list.any { it.messageOwner.noforwards }
        if (!download || force) {
            start(botId, list, download)
            return
        }
        object : NoForwardsDownloadDialog(context) {
            override fun onCancelRequested() = dismiss()

            override fun onConfirmRequested(confirmed: Boolean) {
                dismiss()
                start(botId, list, true)
            }
        }.apply { setTipText(list[0].documentName) }.show()
    }

    private fun start(botId: Long, messages: List<MessageObject>, download: Boolean) {
        GlobalScope.launch(Dispatchers.Main) {
            forwarder.forward(account, botId, messages, download) { refresh(messages) }
        }
    }

    /** Reads which of the messages a task that has not failed still holds. */
    private suspend fun refresh(messages: List<MessageObject>) {
        val dao = TimelineDatabaseHolder.getCurrentDatabase().evravioDownloadForwardTaskDao()
        val busy = withContext(Dispatchers.IO) {
            messages.associate { message ->
                val key = ListUtils.keyOf(message)
                key to dao.queryItemsByAttachFileName(message.fileName ?: "").any {
                    it.messageKey == key && (dao.queryTask(it.taskKey)?.status ?: EvravioDownloadForwardTask.STATUS_FAILED) != EvravioDownloadForwardTask.STATUS_FAILED
                }
            }
        }
        synchronized(busyKeys) {
            busy.forEach { (key, held) -> if (held) busyKeys.add(key) else busyKeys.remove(key) }
        }
        NotificationCenter.getInstance(account).postNotificationName(NotificationCenter.evravioMessageStateUpdated)
    }
}
