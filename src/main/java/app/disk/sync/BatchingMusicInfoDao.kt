/*
 * Splits the list arguments of MusicInfoDao calls into fixed-size chunks and passes each chunk to
 * the wrapped dao in order. Calls that take a single value or no argument go straight through. All
 * list-taking overrides share the forEachChunk helper, and getAllMessageData also merges the
 * results of each chunk.
 */
package app.disk.sync

import com.lanmerex.music.dao.MusicInfoDao
import java.util.LinkedList
import kotlin.math.min

/**
 * Wraps a [MusicInfoDao] and passes list arguments to it in batches of at most 100 items.
 */
class BatchingMusicInfoDao(private val dao: MusicInfoDao) : MusicInfoDao by dao {

    /**
     * A list under 100 items is passed unchanged, so an empty list still causes one call.
     * Otherwise one reused buffer is filled and cleared for each chunk; for example, 250 items
     * give calls with 100, 100 and 50. The block must not keep the chunk list, because it is
     * cleared after each call.
     */
    private fun <E> List<E>.forEachChunk(block: (List<E>) -> Unit) {
        val maxSize = 100
        if (size < maxSize) {
            block(this)
        } else {
            val chunk = ArrayList<E>(maxSize)
            var idx = 0
            while (idx < size) {
                val nextIdx = min(idx + maxSize, size)
                while (idx < nextIdx) {
                    chunk.add(this[idx])
                    idx++
                }
                block(chunk)
                chunk.clear()
            }
        }
    }

    override fun deleteAllMessageIn(ids: List<String>) {
        ids.forEachChunk {
            dao.deleteAllMessageIn(it)
        }
    }

    override fun getAllMessageData(groupMsgPairs: List<String>): MutableList<String>? {
        val messages = LinkedList<String>()
        var error = false
        // Every chunk is queried even after one returns null. Any null makes the whole call return
        // null; otherwise the results are joined in chunk order.
        groupMsgPairs.forEachChunk {
            val resultSet = dao.getAllMessageData(it)
            if (resultSet == null) {
                error = true
            } else {
                messages.addAll(resultSet)
            }
        }
        return if (error) null else messages
    }

    override fun insertAllMessage(messages: List<com.lanmerex.music.dao.Message>) {
        messages.forEachChunk {
            dao.insertAllMessage(it)
        }
    }

    /**
     * The same time value is passed with every chunk.
     */
    override fun updateCt(ids: List<String>, time: Long) {
        ids.forEachChunk {
            dao.updateCt(it, time)
        }
    }

    override fun insertAllMusic(musicInfos: List<com.lanmerex.music.dao.MusicInfo>) {
        musicInfos.forEachChunk {
            dao.insertAllMusic(it)
        }
    }

    /**
     * Calls without a list argument are forwarded unchanged.
     */
    override fun getMusicLink(parentFid: String, fid: String): String? {
        return dao.getMusicLink(parentFid, fid)
    }

    override fun deleteAllMusic() {
        dao.deleteAllMusic()
    }

    override fun deleteAllInFolder(folderId: String) {
        dao.deleteAllInFolder(folderId)
    }

    override fun deleteAllMusicInFolder(folderId: List<String>) {
        folderId.forEachChunk {
            dao.deleteAllMusicInFolder(it)
        }

    }

    override fun getFolderAllMusic(parentFid: String): MutableList<music.db.MusicInfoWithMessage> {
        return dao.getFolderAllMusic(parentFid)
    }

    override fun getFolderAllMusicLight(parentFid: String): MutableList<music.db.MusicInfoLight> {
        return dao.getFolderAllMusicLight(parentFid)
    }

    override fun getAllFolderIds(): MutableList<String> {
        return dao.getAllFolderIds()
    }

    override fun deleteByFidsUnderParentFid(parentFid: String, fids: List<String>) {
        // parentFid is repeated unchanged for every chunk; only fids is split.
        fids.forEachChunk {
            dao.deleteByFidsUnderParentFid(parentFid, it)
        }
    }

    override fun getMessageCount(): Int {
        return dao.getMessageCount()
    }

    override fun deleteAllMessage() {
        dao.deleteAllMessage()
    }

    override fun deleteMessagesAfter(offset: Int) {
        return dao.deleteMessagesAfter(offset)
    }

    override fun deleteMessagesBeforeCt(timestamp: Long) {
        return dao.deleteMessagesBeforeCt(timestamp)
    }

    companion object
}
