/*
 * Holds search text; entities default to an empty list when omitted.
 */
package telegram.message

data class TelegramSearchContent(
    val text: String,
    val entities: List<TelegramMessageEntity> = emptyList(),
)
