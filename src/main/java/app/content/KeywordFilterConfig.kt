/*
 * Holds keyword filtering settings: an on/off flag, word lists for channels and groups, per-dialog
 * words and a revision number; getDefault shares one disabled, empty instance.
 */
package app.content

data class KeywordFilterConfig(
    val enabled: Boolean,
    val channelWords: List<*>,
    val groupWords: List<*>,
    val dialogWords: Map<*, *>,
    val sourceRevision: Long
) {
    companion object {
        private val DEFAULT = KeywordFilterConfig(
            enabled = false,
            channelWords = emptyList<Any?>(),
            groupWords = emptyList<Any?>(),
            dialogWords = emptyMap<Any?, Any?>(),
            sourceRevision = 0L
        )

        fun getDefault(): KeywordFilterConfig = DEFAULT
    }
}
