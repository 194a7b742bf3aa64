/*
 * Gives messages a stable grouping key. Messages with a nonzero grouped_id map to an AlbumKey of
 * dialogId and groupedId, so every part of an album shares one key; other messages map to a
 * SingleKey of dialogId and messageId. Both classes define value equality and matching hash codes
 * by hand, so keys built separately from the same message compare equal in maps and sets. keyOf
 * rejects messages that fail the identity check before reading any field.
 */
package app.hashtags

import org.telegram.messenger.MessageObject

/**
 * 稳定的消息分组标识
 */
sealed interface MessageKey {

    /**
     * 单条消息：使用 dialogId + messageId
     */
    class SingleKey(
        private val dialogId: Long,
        private val messageId: Int,
    ) : MessageKey {

        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            // The type check means a SingleKey never equals an AlbumKey, even when their numbers
            // match.
            if (other !is SingleKey) {
                return false
            }
            if (dialogId != other.dialogId) {
                return false
            }
            return messageId == other.messageId
        }

        override fun hashCode(): Int {
            var result = dialogId.hashCode()
            // Example: dialogId 1 and messageId 5 give 1.hashCode() = 1, then 31 * 1 + 5 = 36.
            // AlbumKey(1, 5) also hashes to 36, but equals still keeps the two apart.
            result = 31 * result + messageId
            return result
        }

        override fun toString(): String {
            return "Single(dialogId=$dialogId, messageId=$messageId)"
        }

    }

    /**
     * 相册：使用 dialogId + groupedId
     */
    class AlbumKey(
        private val dialogId: Long,
        private val groupedId: Long,
    ) : MessageKey {

        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is AlbumKey) {
                return false
            }
            if (dialogId != other.dialogId) {
                return false
            }
            return groupedId == other.groupedId
        }

        override fun hashCode(): Int {
            var result = dialogId.hashCode()
            result = 31 * result + groupedId.hashCode()
            return result
        }

        override fun toString(): String {
            return "Album(dialogId=$dialogId, groupedId=$groupedId)"
        }

    }

    object MessageKeyFactory {

        /**
         * Throws IllegalArgumentException for a message that fails WatchVideoMessageKey.hasValidIdentity,
         * so callers must check first or handle the exception.
         */
        fun `keyOf`(message: MessageObject): MessageKey {
            if (!WatchVideoMessageKey.hasValidIdentity(message)) {
                throw IllegalArgumentException("Message must have a valid identity")
            }
            val groupedId = message.messageOwner.grouped_id
            // A grouped_id of 0 marks a message outside any album. Any other value puts every
            // message of that album under one key, regardless of each message's own id.
            if (groupedId != 0L) {
                return AlbumKey(message.dialogId, groupedId)
            }
            return SingleKey(message.dialogId, message.id)
        }

    }

    companion object {

        @JvmField
        val FACTORY: MessageKeyFactory = MessageKeyFactory

    }
}
