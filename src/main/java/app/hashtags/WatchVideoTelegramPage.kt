/*
 * Fetched messages in API order with raw count, last raw id and optional total.
 */
package app.hashtags

import org.telegram.messenger.MessageObject

data class WatchVideoTelegramPage(
    val messagesInApiOrder: List<MessageObject>,
    val rawMessageCount: Int,
    val rawLastMessageId: Int?,
    val totalCount: Int?
)
