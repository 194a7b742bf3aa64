/*
 * Immutable pairing of label thresholds with a revision number tagging them.
 */
package app.search2

data class SearchGalvoToPolicySnapshot(
    val thresholds: LabelThresholds,
    val revision: Long,
)
