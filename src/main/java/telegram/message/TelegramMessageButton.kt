/*
 * Holds one button's row and column position, its text, action and URL.
 */
package telegram.message

data class TelegramMessageButton(
    val row: Int,
    val column: Int,
    val text: String,
    val action: ButtonAction,
    val url: String,
)
