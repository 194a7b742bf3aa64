/*
 * Tracks the state of one translation task and the messages still waiting on it. addPending pairs
 * messages with keys by position and marks the task as pretranslating, and setResult marks it
 * succeeded or failed. removePendingKeys and takeKeysForMessageIds take messages out and return
 * the keys stored for them. Keys are looked up by object identity, so only the same MessageObject
 * instance that was added finds its key.
 */
package app.evravio.forward

import org.telegram.messenger.MessageObject
import java.util.IdentityHashMap

class MessageTranslationTask(
    val taskId: Long,
    val taskKey: String,
    val messageKeys: LinkedHashSet<String>,
    private var state: Int = STATE_IDLE,
    private var hasResult: Boolean = false,
    private var result: Boolean? = null,
) {
    companion object {
        private const val STATE_IDLE = 0
        private const val STATE_SCHEDULED = 1
        private const val STATE_PRETRANSLATING = 2
        private const val STATE_SUCCESS = 3
        private const val STATE_FAILED = 4
    }

    var currentMessage: MessageObject? = null
    val pendingMessages: LinkedHashSet<MessageObject> = LinkedHashSet()
    private val keyByMessage: IdentityHashMap<MessageObject, String> = IdentityHashMap()

    fun removePendingKeys(messages: Collection<MessageObject>): Set<String> {
        val keys = LinkedHashSet<String>()
        messages.forEach { message ->
            if (pendingMessages.remove(message)) {
                // A message that was added with no key at its index is still removed but adds no
                // key to the result.
                keyByMessage.remove(message)?.let { keys.add(it) }
            }
        }
        return keys
    }

    fun addPending(messages: Collection<MessageObject>, messageKeys: List<String>?) {
        messages.forEachIndexed { index, message ->
            pendingMessages.add(message)
            messageKeys?.getOrNull(index)?.let { keyByMessage[message] = it }
        }
        state = STATE_PRETRANSLATING
        hasResult = false
    }

    fun setResult(success: Boolean?) {
        result = success
        hasResult = true
        // A null result is treated the same as false and gives STATE_FAILED.
        state = if (success == true) STATE_SUCCESS else STATE_FAILED
    }

    fun isPending(): Boolean =
        state == STATE_IDLE || state == STATE_SCHEDULED || state == STATE_PRETRANSLATING

    fun takeKeysForMessageIds(messageIds: Set<Int>): Set<String> {
        if (messageIds.isEmpty()) {
            return emptySet()
        }
        // Messages are matched by their id, and an empty id set returns early without scanning the
        // pending messages.
        val toRemove = pendingMessages.filter { it.id in messageIds }
        return removePendingKeys(toRemove)
    }
}
