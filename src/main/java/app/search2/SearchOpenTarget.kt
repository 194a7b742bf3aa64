/*
 * Describes what an open action may target; every field is optional and defaults to null.
 */
package app.search2

data class SearchOpenTarget(
    val openObject: SearchOpenObject? = null,
    val peerId: Long? = null,
    val username: String? = null,
    val sourceUrl: String? = null,
    val messageId: Int? = null,
    val topicId: Int? = null
)
