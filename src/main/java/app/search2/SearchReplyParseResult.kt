/*
 * Bundles the candidate drafts and the controls parsed from one reply.
 */
package app.search2

data class SearchReplyParseResult(
    val candidates: List<SearchCandidateDraft>,
    val controls: SearchReplyControls
)
