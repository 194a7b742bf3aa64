/*
 * Shortens text longer than maxLength to that many characters plus an ellipsis.
 */
package app.explore.adapter

object TextTruncator {
    fun truncate(maxLength: Int, source: String): String {
        return if (source.length > maxLength) {
            source.substring(0, maxLength) + "..."
        } else source
    }
}
