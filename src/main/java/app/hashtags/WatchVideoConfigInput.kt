/*
 * Three optional keyword lists; a null list is not equal to an empty one.
 */
package app.hashtags

data class WatchVideoConfigInput(
    val resourceKeywords: List<String>?,
    val qualityKeywords: List<String>?,
    val subtitleKeywords: List<String>?
)
