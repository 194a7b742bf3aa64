package app.hashtags

import org.telegram.messenger.MessageObject

interface PageFetcher {
    /**
     * A suspending call that answers one page of the peer's history.
     */
    suspend fun fetch(peerId: Long, limit: Int): List<MessageObject>
}
