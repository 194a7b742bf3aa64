/*
 * Sends a batch of messages to a bot while keeping its progress in a persisted task held through
 * EvravioDownloadForwardRepository. forward first stores the task and one item per message. It
 * then either forwards the messages as they are, or downloads each message's file and sends it
 * again as a document, writing item and task statuses as it goes. load turns FileLoader's
 * notification-based results into one suspend call that yields the file or null.
 */
package evravio.forward

import com.lanmerex.evravio.forward.EvravioDownloadForwardTask
import com.lanmerex.evravio.forward.EvravioDownloadForwardTaskItem
import kotlinx.coroutines.suspendCancellableCoroutine
import org.telegram.messenger.AndroidUtilities
import org.telegram.messenger.FileLoader
import org.telegram.messenger.MessageObject
import org.telegram.messenger.NotificationCenter
import org.telegram.messenger.SendMessagesHelper
import org.telegram.tgnet.SerializedData
import org.telegram.tgnet.TLRPC
import utils.ListUtils
import java.io.File
import kotlin.coroutines.resume

internal class EvravioDownloadForwarder {
    /**
     * Created on first use, so the DAO is not resolved until a task is read or written.
     */
    private val taskStore: EvravioDownloadForwardRepository by lazy { EvravioDownloadForwardRepository() }
    /**
     * Orders items by ascending messageOrder, which forward sets to each message's index in its
     * input list.
     */
    class MessageOrderComparator : Comparator<EvravioDownloadForwardTaskItem> {
        override fun compare(left: EvravioDownloadForwardTaskItem, right: EvravioDownloadForwardTaskItem): Int {
            return compareValues(left.messageOrder, right.messageOrder)
        }
    }

    /**
     * Passes only the stored task to callback, or null when no task exists for taskKey.
     */
    private suspend fun loadTaskBundleFor(
        callback: (EvravioDownloadForwardTask?) -> Unit,
        taskKey: String,
    ) {
        val bundle = taskStore.loadTaskBundle(taskKey)
        callback.invoke(bundle?.task)
    }

    /**
     * Hands the messages to the bot as one task, written with its items before anything is sent:
     * with download, each message's file is loaded and sent to the bot as a new file, otherwise the
     * messages are forwarded; both in messageOrder. The task is deleted once all went out, or
     * marked failed when a download fails. onChange runs after each of those writes.
     */
    suspend fun forward(account: Int, botId: Long, messages: List<MessageObject>, download: Boolean, onChange: suspend () -> Unit) {
        val keys = messages.map { ListUtils.keyOf(it) }
        // The key joins the bot id with the message keys in list order: bot 42 with keys a and b
        // gives "42:a,b". Sending the same batch to the same bot therefore yields the same key.
        val taskKey = "$botId:" + keys.joinToString(",")
        // Each item's key appends its index, for example "42:a,b#1". The item also stores the
        // serialized message bytes with their content hash.
        val items = messages.mapIndexed { order, message ->
            val data = SerializedData(message.messageOwner.objectSize).also { message.messageOwner.serializeToStream(it) }.toByteArray()
            EvravioDownloadForwardTaskItem("$taskKey#$order", taskKey, keys[order], message.document?.id ?: 0L, message.fileName ?: "",
                "", EvravioDownloadForwardTaskItem.STATUS_PENDING, data, data.contentHashCode(), order)
        }.sortedWith(MessageOrderComparator())
        val task = EvravioDownloadForwardTask(taskKey,
            if (download) EvravioDownloadForwardTask.STATUS_DOWNLOADING else EvravioDownloadForwardTask.STATUS_FORWARDING, 0, items.size)
        // Persisted before anything is sent, so the task and all its items are stored while
        // sending runs.
        taskStore.replaceTask(task, items)
        onChange()
        val helper = SendMessagesHelper.getInstance(account)
        if (!download) {
            // Indexing messages by messageOrder recovers each item's original message.
            helper.sendMessage(ArrayList(items.map { messages[it.messageOrder] }), botId, false, false, true, 0, 0L)
        } else {
            for (item in items) {
                // The in-progress status is written before the download starts, and the result is
                // written after it ends.
                item.status = EvravioDownloadForwardTaskItem.STATUS_DOWNLOADING
                taskStore.updateTaskItem(item)
                val file = load(account, messages[item.messageOrder])
                item.status = if (file == null) EvravioDownloadForwardTaskItem.STATUS_FAILED else EvravioDownloadForwardTaskItem.STATUS_DOWNLOADED
                item.localPath = file?.path ?: ""
                taskStore.updateTaskItem(item)
                // The first failed download marks the task failed and returns. Later items stay
                // pending, and the bundle stays in the store.
                if (file == null) {
                    task.status = EvravioDownloadForwardTask.STATUS_FAILED
                    taskStore.updateTask(task)
                    onChange()
                    return
                }
            }
            // Forwarding starts only after every file has downloaded.
            task.status = EvravioDownloadForwardTask.STATUS_FORWARDING
            taskStore.updateTask(task)
            for (item in items) {
                val message = messages[item.messageOrder]
                // Each downloaded file is sent on its own with the message caption. A document
                // that is not a TL_document is passed as null.
                helper.sendMessage(SendMessagesHelper.SendMessageParams.of(message.document as? TLRPC.TL_document, null, item.localPath, botId,
                    null, null, message.caption, null, null, null, true, 0, 0, 0, null, null, false))
            }
        }
        // Reached after the sendMessage calls of either branch have been made.
        taskStore.deleteTaskBundle(taskKey)
        onChange()
    }

    /** Loads the message's file through the account's FileLoader; null when that fails. */
    private suspend fun load(account: Int, message: MessageObject): File? = suspendCancellableCoroutine { cont ->
        val document = message.document
        // A message with no document resumes with null, which forward records as a failed
        // download.
        if (document == null) {
            cont.resume(null)
            return@suspendCancellableCoroutine
        }
        // This name is what matches the file's load notifications to this request.
        val fileName = FileLoader.getAttachFileName(document)
        AndroidUtilities.runOnUIThread {
            val center = NotificationCenter.getInstance(account)
            val observer = object : NotificationCenter.NotificationCenterDelegate {
                override fun didReceivedNotification(id: Int, account: Int, vararg args: Any?) {
                    // Ignores notifications for other files, and any that arrive once the
                    // continuation is no longer active.
                    if (args.getOrNull(0) != fileName || !cont.isActive) return
                    center.removeObserver(this, NotificationCenter.fileLoaded)
                    center.removeObserver(this, NotificationCenter.fileLoadFailed)
                    // On fileLoaded the second argument is the loaded File. On fileLoadFailed the
                    // result is null.
                    cont.resume(if (id == NotificationCenter.fileLoaded) args[1] as File else null)
                }
            }
            // Both observers are registered before loadFile starts, all on the UI thread, so a
            // quick completion is still seen.
            center.addObserver(observer, NotificationCenter.fileLoaded)
            center.addObserver(observer, NotificationCenter.fileLoadFailed)
            FileLoader.getInstance(account).loadFile(document, message, 0, 0)
        }
    }
}
