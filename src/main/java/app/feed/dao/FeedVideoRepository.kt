/*
 * Wraps the Room DAOs of the timeline database for feed video rows and video hold records. The
 * database and both DAOs are getters rather than stored values, so each call asks
 * TimelineDatabaseHolder for whichever database is current at that moment. Nothing is captured at
 * construction. Most methods pass their arguments straight to a single DAO call.
 */
package app.feed.dao

import app.channel.room.TimelineDatabaseHolder
import app.disk.toFeedVideoData

import com.lanmerex.channel.TimelineDatabase
import com.lanmerex.feed.FeedVideoDao
import com.lanmerex.feed.FeedVideoData
import com.lanmerex.feed.FeedVideoHold
import com.lanmerex.feed.FeedVideoHoldDao

import org.telegram.messenger.MessageObject

class FeedVideoRepository {

    private val feedVideoDao: FeedVideoDao get() = database.feedVideoDao()

    private val feedVideoHoldDao: FeedVideoHoldDao get() = database.feedVideoHoldDao()

    private val database: TimelineDatabase get() = TimelineDatabaseHolder.getCurrentDatabase()

    suspend fun saveVideoHold(hold: FeedVideoHold) {
        feedVideoHoldDao.insertOrUpdate(hold)
    }

    suspend fun loadAllVideos(): List<FeedVideoData> {
        return feedVideoDao.getAllWithSize0()
    }

    suspend fun queryVideoHold2(holdId: Long): FeedVideoHold? {
        return feedVideoHoldDao.queryVideoHold(holdId)
    }

    suspend fun filterVideos(
        channelIds: List<Long>,
        messageId: Int,
        vertical: Boolean?,
        considerInChannel: Boolean,
        fromIndex: Int,
        toIndex: Int,
        isIncludeSaved: Boolean,
        count: Int
    ): List<FeedVideoData> {
        // A null vertical means no orientation filter and is routed to a separate query that takes
        // no vertical argument. Every other parameter is passed through unchanged.
        return if (vertical != null) {
            feedVideoDao.getFilteredVideos(
                channelIds,
                messageId,
                vertical,
                considerInChannel,
                fromIndex,
                toIndex,
                isIncludeSaved,
                count
            )
        } else {
            feedVideoDao.getFilteredVideosNoFilterVertical(
                channelIds,
                messageId,
                considerInChannel,
                fromIndex,
                toIndex,
                isIncludeSaved,
                count
            )
        }
    }


    suspend fun countVideosByChannels(channelIds: List<Long>): Int {
        return feedVideoDao.getVideoCountByChannelIds(channelIds)
    }

    suspend fun saveVideos(videos: List<FeedVideoData>) {
        feedVideoDao.insertAll(videos)
    }

    suspend fun syncVideoDocument(message: MessageObject) {
        // The stored row is looked up by the negated dialogId and the message id. If there is
        // none, a fresh row is built from the message.
        val video = feedVideoDao.queryVideoItem(-message.dialogId, message.id) ?: message.toFeedVideoData(true)
        val document = message.document
        // The size comes from the message's document, or 0 when it has none, and the row is marked
        // watched. For example, a row with size 0 and a 5000000-byte document is stored again with
        // size 5000000.
        val feed = video.copy(size = document?.size ?: 0, isWatched = true)
        feedVideoDao.insertOrUpdate(feed)
    }

    companion object
}
