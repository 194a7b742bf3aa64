/*
 * Describes one reply button, with its grid position and raw callback bytes.
 */
package app.search2

data class SearchReplyControl(
    val action: PagerAction,
    val text: String,
    val rowIndex: Int,
    val columnIndex: Int,
    val callbackData: ByteArray,
)
