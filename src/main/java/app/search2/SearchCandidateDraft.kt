/*
 * Immutable record of a candidate's title, URLs, optional peer username, message id and
 * description.
 */
package app.search2

data class SearchCandidateDraft(
    val title: String,
    val titleFromUrlText: Boolean,
    val sourceUrl: String,
    val peerUrl: String,
    val peerUsername: String?,
    val messageId: Int?,
    val description: String?
)
