/*
 * Copies video messages from the local media tables into the feed store for the channels selected
 * in the default session. syncMediaHoles reads the recorded media holes of those channels and
 * passes up to holeLimit random ones to the loader and then to syncHoleVideos. When no usable hole
 * exists, syncUidHoles syncs up to five random channels instead. A per-channel hold record stores
 * the highest mid already copied, so later runs only scan newer rows.
 */
package feed.video

import app.channel.registry.AnnotatedMessageObject
import app.chat.session.ChannelSessionRegistry
import app.disk.messagesStorage2
import app.disk.toFeedVideoData
import app.disk.wrapMessage
import app.feed.dao.FeedVideoRepository
import com.lanmerex.explore.bean.MessageHole
import com.lanmerex.explore.feed.VideoFeedLoader
import com.lanmerex.feed.FeedVideoHold
import com.lanmerex.tlog.TLog
import kotlinx.coroutines.delay
import java.util.Locale
import org.telegram.messenger.DialogObject
import org.telegram.tgnet.TLRPC

class MediaHoleSync {

    /**
     * String.format fills the placeholders in the order uid, min mid, max mid, type, and both mid
     * bounds are inclusive.
     */
    private val mediaRangeSql =
        "SELECT m.data, m.mid, m.date, r.random_id, m.uid, m.type FROM media_v4 as m LEFT JOIN randoms_v2 as r ON r.mid = m.mid AND r.uid = m.uid WHERE m.uid = %d AND m.mid >= %d AND m.mid <= %d AND type = %d ORDER BY m.mid DESC"

    private val holesSql = "SELECT m.uid, m.type, m.start, m.end FROM media_holes_v2 as m"

    private val latestMidSql =
        "SELECT m.mid, m.uid FROM media_v4 as m LEFT JOIN randoms_v2 as r ON r.mid = m.mid AND r.uid = m.uid WHERE m.uid = %d ORDER BY m.mid DESC LIMIT 1"

    private val feedVideoRepo = lazy {
        createFeedVideoRepo()
    }

    private val holeRepo = lazy {
        createHoleRepo()
    }

    companion object {

        private fun createHoleRepo() = FeedVideoRepository()

        private fun createFeedVideoRepo() = VideoFeedLoader()
    }

    /**
     * Each session id is negated into a dialog id, so 123 becomes -123. A hole ending at 0 makes
     * the scan start from the hold record, or from mid 0 when there is none.
     */
    private suspend fun syncUidHoles(uids: HashSet<Long>) {
        val channels = uids.shuffled()
        val groups = channels.take(5)
        for (group in groups) {
            val hole = MessageHole(-group, 0, 0)
            syncHoleVideos(hole)
        }
    }

    /**
     * Hole rows store negative dialog ids, hence the -m.uid filter, and the returned holes keep
     * that negative uid. A row that throws while being read is passed to checkSQLException and
     * skipped.
     */
    private fun queryHolesByUids(uids: HashSet<Long>, type: Int): MutableList<MessageHole> {
        val holes = mutableListOf<MessageHole>()
        val cursor = messagesStorage2.database
            .queryFinalized(holesSql + " WHERE -m.uid IN (${uids.joinToString(",")}) AND m.type = $type ORDER BY m.end DESC")
        while (cursor.next()) {
            try {
                val id = cursor.longValue(0)
                val start = cursor.intValue(2)
                val end = cursor.intValue(3)
                holes.add(
                    MessageHole(
                        uid = id,
                        start = start,
                        end = end
                    )
                )
            } catch (e: Exception) {
                messagesStorage2.checkSQLException(e)
            }
        }
        cursor.dispose()
        return holes
    }

    suspend fun syncMediaHoles(type: Int, holeLimit: Int) {
        val uids = loadChannelUids()
        if (uids.isEmpty()) {
            return
        }

        // Drops holes with no width and holes that end below mid 1.
        val holes = queryHolesByUids(uids, type).filter {
            it.start != it.end && it.end >= 1
        }

        if (holes.isEmpty()) {
            syncUidHoles(uids)
            TLog.d("myl", "holeList is empty channelList size:${uids.size}")
            return
        }

        TLog.d("myl", "holeList size:${holes.size}")
        val groups = holes.shuffled().take(holeLimit)
        for (group in groups) {
            // Each hole goes to the loader with a count of 50 and its end, and then local rows are
            // copied. The delay spaces out consecutive holes.
            feedVideoRepo.value.loadVideos(group.uid, 50, group.end, 0, type)
            syncHoleVideos(group)
            delay(500)
        }
    }

    /**
     * Returns null when the dialog has no media rows, which makes syncHoleVideos return early.
     */
    private fun queryMaxMid(channel: Long): Int? {
        val maxCursor = messagesStorage2.database
            .queryFinalized(String.format(Locale.US, latestMidSql, channel))
        var maxMid: Int? = null
        if (maxCursor.next()) {
            maxMid = maxCursor.intValue(0)
        }
        maxCursor.dispose()
        return maxMid
    }

    /**
     * Rows without data are skipped. The mid is narrowed to Int, and random_id is set only for
     * encrypted dialogs whose joined random id is not null.
     */
    private fun queryFeedVideos(channel: Long, minMid: Int, maxMid: Int, type: Int): MutableList<AnnotatedMessageObject> {
        val cursor = messagesStorage2.database
            .queryFinalized(String.format(Locale.US, mediaRangeSql, channel, minMid, maxMid, type))
        val videoList = mutableListOf<AnnotatedMessageObject>()
        cursor?.apply {
            while (next()) {
                val data = byteBufferValue(0)
                if (data != null) {
                    val message = TLRPC.Message.TLdeserialize(data, data.readInt32(false), false)
                    data.reuse()
                    message.date = intValue(2)
                    val mid = longValue(1)
                    val uid = longValue(4)
                    message.dialog_id = uid
                    message.id = mid.toInt()
                    if (DialogObject.isEncryptedDialog(uid) && !isNull(3)) {
                        message.random_id = longValue(3)
                    }
                    videoList.add(message.wrapMessage())
                }
            }
        }
        TLog.d("myl", "feedVideo size:${videoList.size}")
        cursor?.dispose()
        return videoList
    }

    /**
     * The scan runs from the larger of the hole end and the hold end up to the newest local mid.
     * For example, hole end 40, hold end 90 and newest mid 120 scan 90..120, while a newest mid of
     * 90 scans nothing. Only rows of type 0 are read, whatever type the caller used.
     */
    private suspend fun syncHoleVideos(hole: MessageHole) {
        val channelId = hole.uid
        val localEnd = hole.end
        val oldHold = holeRepo.value.queryVideoHold2(channelId)
        val maxMid = queryMaxMid(channelId) ?: return
        val minMid = oldHold?.let {
            return@let maxOf(localEnd, it.end)
        } ?: localEnd
        TLog.d("myl", "feedVideoHold:$oldHold maxMid:$maxMid localEnd:$minMid")
        if (maxMid <= minMid) {
            return
        }
        val videoList = queryFeedVideos(channelId, minMid, maxMid, 0)

        // save hold record
        val newHold = oldHold?.copy(end = maxMid) ?: FeedVideoHold(
            channelId, localEnd, maxMid
        )
        holeRepo.value.saveVideoHold(newHold)

        val dataList = videoList.filter {
            it.isVideo && !it.isRoundVideo
        }.map {
            it.toFeedVideoData()
        }

        // save into data
        holeRepo.value.saveVideos(dataList)
        TLog.d("myl", "sync videoList data size:${dataList.size}")
    }

    /**
     * Channel ids of the default session, read once more after a short wait when still empty.
     */
    suspend fun loadChannelUids(): HashSet<Long> {
        val sessionUids = ChannelSessionRegistry.getSession().copySelectedIds()
        if (sessionUids.isNotEmpty()) {
            return sessionUids
        }

        // retry
        delay(200)
        return ChannelSessionRegistry.getSession().copySelectedIds()
    }
}
