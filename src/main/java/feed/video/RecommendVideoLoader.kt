/*
 * Resolves channel usernames to numeric ids and asks a video feed loader to fetch videos for a
 * random sample of channels. Ids are cached in preference storage keyed by username, and
 * resolveChannelId checks that cache before suspending on the account's username resolver. The
 * loader and the repository are created only on first use. loadVideos takes the channel list,
 * shuffles it, and continues each picked channel from the end position stored in the repository.
 */
package feed.video

import com.google.android.exoplayer2.util.Consumer
import com.lanmerex.explore.feed.VideoFeedLoader
import com.lanmerex.tlog.TLog
import app.disk.messagesController2
import app.feed.dao.FeedVideoRepository
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import org.telegram.messenger.MessagesController
import org.telegram.messenger.UserConfig
import prefs.PreferenceStore

class RecommendVideoLoader(){
    private val loaderLazy: Lazy<VideoFeedLoader> = lazy { createLoader() }
    private val loader: VideoFeedLoader by loaderLazy

    private val cacheLazy: Lazy<FeedVideoRepository> = lazy { createCache() }
    private val cache: FeedVideoRepository by cacheLazy

    private fun createLoader(): VideoFeedLoader {
        return VideoFeedLoader()
    }

    private fun createCache(): FeedVideoRepository {
        return FeedVideoRepository()
    }

    /**
     * Turns the callback-based resolver into a suspend call that returns the id the callback
     * reports.
     */
    private suspend fun resolveUsername(username: String): Long = suspendCoroutine { continuation ->
        fun resumeSafely(result: Long) {
            // A second resume on the same continuation throws IllegalStateException, so a repeated
            // callback is swallowed here.
            try {
                continuation.resume(result)
            } catch (e: Exception) {
            }
        }
        MessagesController.getInstance(UserConfig.selectedAccount).userNameResolver.resolve(username, object : Consumer<Long> {
            override fun accept(id: Long) {
                // Only negative ids (chats/channels) are cached; anything else resolves to 0
                var resolved = 0L
                if (id < 0) {
                    resolved = id
                    PreferenceStore.getPreferences().edit().putLong(username, resolved).commit()
                }
                resumeSafely(resolved)
            }
        })
    }


    /**
     * A missing key reads as 0 and triggers a lookup. If no chat is known for the resulting id,
     * resolution runs again, so a cache miss can resolve twice and may return 0.
     */
    suspend fun resolveChannelId(name: String): Long {
        var id = PreferenceStore.getPreferences().getLong(name, 0L)
        if (id == 0L) {
            id = resolveUsername(name)
        }
        // Resolve again when the chat is not known locally
        if (messagesController2.getChat(id) == null) {
            id = resolveUsername(name)
        }
        return id
    }

    /**
     * Reads only the preference cache, so names never resolved, which read as 0, are dropped.
     */
    suspend fun loadChannelIds(): List<Long> {
        val names = loadChannelList()
        return names.mapNotNull { name ->
            PreferenceStore.getPreferences().getLong(name, 0L).takeIf { it != 0L }
        }
    }

    suspend fun loadChannelList(): List<String> {
        return emptyList()
    }

    suspend fun loadVideos(logType: Int, limit: Int) {
        val list = loadChannelList()

        if (list.isEmpty()) {
            return
        }
        // With 3 names and a limit of 5, all 3 are processed one after another, each waiting on
        // its own resolution.
        list.shuffled().take(limit).forEach {
            val channelId: Long = resolveChannelId(it)
            val feedVideoHold = cache.queryVideoHold2(channelId)
            TLog.d("myl", "RecommendVideoLoader channelId:$channelId feedVideoHold:$feedVideoHold")
            // Requests 50 videos starting at the stored end, or at 0 when the repository has no
            // record.
            loader.loadVideos(channelId, 50, feedVideoHold?.end ?: 0, 0, logType)
        }
    }

    companion object
}
