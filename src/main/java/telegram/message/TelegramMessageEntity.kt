/*
 * Marks a typed span of text; offset and length count UTF-16 code units, the units Kotlin String
 * indices use.
 */
package telegram.message

data class TelegramMessageEntity(
    val type: EntityType,
    val offsetUtf16: Int,
    val lengthUtf16: Int,
    val url: String,
)
