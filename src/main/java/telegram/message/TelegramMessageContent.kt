/*
 * Holds a message's text with its entities, media, buttons and restriction reasons, plus
 * forwarded, reply and grouped flags and a raw Long of message flags.
 */
package telegram.message

data class TelegramMessageContent(
    val text: String,
    val entities: List<TelegramMessageEntity>,
    val media: List<TelegramMessageMedia>,
    val buttons: List<TelegramMessageButton>,
    val restrictionReasons: List<TelegramRestrictionReason>,
    val isForwarded: Boolean,
    val hasReply: Boolean,
    val isGrouped: Boolean,
    val messageFlags: Long,
)
