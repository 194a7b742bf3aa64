package app.search2

/** A hold on a search dialog that keeps DialogArchiveTracker archiving it, until it is released. */
data class ArchiveRequestToken(
    val dialogId: Long,
    val tokenId: Long,
)
