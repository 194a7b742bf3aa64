/*
 * Builds the dialog-plus-message key for a MessageObject; fromMessage throws
 * IllegalArgumentException unless hasValidIdentity holds, meaning the message has an owner and a
 * non-zero id.
 */
package app.hashtags

import org.telegram.messenger.MessageObject

/**
 * Identity for one Telegram message row: `dialogId + messageId`.
 */
data class WatchVideoMessageKey(
    val dialogId: Long,
    val messageId: Int
) {
    companion object {
        fun fromMessage(message: MessageObject): WatchVideoMessageKey {
            require(hasValidIdentity(message)) { "Message must have a valid identity" }
            return WatchVideoMessageKey(
                dialogId = message.dialogId,
                messageId = message.id
            )
        }

        fun hasValidIdentity(message: MessageObject): Boolean {
            return message.messageOwner != null && message.id != 0
        }
    }
}
