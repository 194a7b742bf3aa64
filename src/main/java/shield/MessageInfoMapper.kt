package shield

import org.telegram.messenger.MessageObject
import org.telegram.tgnet.TLRPC
import telegram.message.TelegramMessageContent
import telegram.message.TelegramRestrictionReason

/**
 * Maps a message to the content that the ads model reads. Entities, media and buttons stay empty:
 * their kinds (EntityType, MediaType, ButtonAction) name no values in this tree.
 */
object MessageInfoMapper {

    /** Null for a message with no owner or a service message, which carry no content to classify. */
    fun toFilteredInfo(message: MessageObject): TelegramMessageContent? {
        val owner = message.messageOwner ?: return null
        if (owner is TLRPC.TL_messageService || owner is TLRPC.TL_messageEmpty) {
            return null
        }
        return TelegramMessageContent(
            text = owner.message ?: "",
            entities = emptyList(),
            media = emptyList(),
            buttons = emptyList(),
            restrictionReasons = owner.restriction_reason.map {
                TelegramRestrictionReason(it.platform ?: "", it.reason ?: "", it.text ?: "")
            },
            isForwarded = owner.fwd_from != null,
            hasReply = owner.reply_to != null,
            isGrouped = owner.grouped_id != 0L,
            messageFlags = owner.flags.toLong(),
        )
    }
}
