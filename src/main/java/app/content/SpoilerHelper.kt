/*
 * Marks or clears spoiler hiding on a message by editing its messageOwner in place: the text gets
 * or loses spoiler entities, and the media's spoiler flag is switched.
 */
package app.content

import android.text.TextUtils
import org.telegram.messenger.MessageObject
import org.telegram.tgnet.TLRPC

object SpoilerHelper {

    private val alphabet = "abcdefghijklmnopqrstuvwxyz1234567890".toCharArray()

    @JvmStatic
    fun markSpoiler(messageObject: MessageObject?) {
        messageObject ?: return
        messageObject.messageOwner ?: return
        run l1@{
            if (!TextUtils.isEmpty(messageObject.messageOwner.message)) {
                val length = messageObject.messageOwner.message.length
                val entities = messageObject.messageOwner.entities
                val entity = entities.lastOrNull()
                if (entity is TLRPC.TL_messageEntitySpoiler && entity.offset == 0 && entity.length == length) {
                    return@l1
                }
                if (entities != null && entities.isNotEmpty()) {
                    for (messageEntity in entities) {
                        if (messageEntity is TLRPC.TL_messageEntitySpoiler) {
                            if (messageEntity.offset == 0 && messageEntity.length == length) {
                                return@l1
                            }
                        }
                    }
                }
                // No spoiler covers the whole text yet, so add one
                val spoiler = TLRPC.TL_messageEntitySpoiler()
                spoiler.offset = 0
                spoiler.length = length
                entities.add(spoiler)
            }
        }
        // The media flag is set even when the text is empty or already covered.
        messageObject.messageOwner.media?.spoiler = true
    }

    @JvmStatic
    fun clearSpoiler(messageObject: MessageObject?) {
        messageObject ?: return
        messageObject.messageOwner ?: return
        if (!TextUtils.isEmpty(messageObject.messageOwner.message)) {
            val entities = messageObject.messageOwner.entities
            // Removes every spoiler entity, partial ones included, while other entity kinds stay.
            entities.removeAll { entity -> isSpoilerEntity(entity) }
        }
        messageObject.messageOwner.media?.spoiler = false
    }

    private fun isSpoilerEntity(entity: TLRPC.MessageEntity): Boolean {
        return entity is TLRPC.TL_messageEntitySpoiler
    }
}
