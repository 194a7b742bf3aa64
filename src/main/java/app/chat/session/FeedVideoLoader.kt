package app.chat.session

import app.channel.registry.AnnotatedMessageObject
import app.disk.wrapMessage
import app.download.dao.MessageConverters
import app.feed.dao.FeedVideoRepository
import app.filter2.ReportIntervalResolver
import app.filter2.VideoFilterSettingStore
import prefs.PreferenceStore
import com.lanmerex.feed.FeedVideoData
import feed.video.MediaHoleSync
import feed.video.RecommendVideoLoader
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Loads feed videos for the channel ids gathered from a MediaHoleSync and a RecommendVideoLoader;
 * the three collaborators are created lazily on first use and then reused by every call on this
 * loader.
 */
class FeedVideoLoader(private val externalScope: CoroutineScope) {
    private val fetcher by lazy { createFetchQueue() }
    private val store by lazy { createStore() }
    private val repository by lazy { createRepository() }
    companion object {
        private fun createFetchQueue(): MediaHoleSync = MediaHoleSync()
        private fun createStore(): RecommendVideoLoader = RecommendVideoLoader()
        private fun createRepository(): FeedVideoRepository = FeedVideoRepository()
    }

    /**
     * Splits count evenly across channel groups, giving the remainder to the first groups in
     * encounter order: 100 over 3 channels gives 34, 33, 33. A channel with fewer videos than its
     * share just contributes what it has, so the result can be shorter than count. Callers must
     * pass a non-empty list, since zero groups would divide by zero.
     */
    private fun distributeByChannel(videos: List<FeedVideoData>, count: Int): List<FeedVideoData> {
        val videosByChannel = videos.groupBy { it.channelId }
        val result = mutableListOf<FeedVideoData>()
        var remainingCount = count
        val channelCount = videosByChannel.size
        var baseCountPerChannel = remainingCount / channelCount
        var extraCountPerChannel = remainingCount % channelCount

        videosByChannel.forEach { (channelId, channelVideos) ->
            val countForChannel = baseCountPerChannel + (if (extraCountPerChannel > 0) 1 else 0)
            result.addAll(channelVideos.take(countForChannel))
            extraCountPerChannel--
        }

        return result
    }

    /**
     * Returns the fetcher's uids first, followed by the store's channel ids with their sign
     * flipped; nothing here sorts the list.
     */
    private suspend fun fetchSortedChannelIds(): MutableList<Long> {
        val uidsList = fetcher.loadChannelUids().toMutableList()
        val channelIds = store.loadChannelIds()
        uidsList.addAll(channelIds.map { -it })
        return uidsList
    }

    suspend fun refresh(): List<AnnotatedMessageObject> {
        val channelIds = fetchSortedChannelIds()
        val cnt = repository.countVideosByChannels(channelIds)
        // With fewer than 10 stored videos for these ids, nothing is loaded; otherwise a forced
        // load runs with loadVideos' defaults.
        if (cnt < 10) return emptyList()
        return loadVideos(force = true)
    }

    /**
     * Splits scale between the store and the fetcher. With defaults and both sources present, the
     * store gets min(2, standby size), so 1 standby channel leaves 3 for the fetcher. With no uids
     * the store gets the full scale and the fetcher is skipped. With no standby channels the
     * fetcher gets the full scale.
     */
    suspend fun trimCache(goal: Int = 7, scale: Int = 4) {
        runCatching {
            val standbyChannels = store.loadChannelList()
            val uids = fetcher.loadChannelUids()

            if (standbyChannels.isNotEmpty()) {
                val standbyConsumed = if (uids.isEmpty()) scale else minOf(scale / 2, standbyChannels.size)
                store.loadVideos(goal, standbyConsumed)

                if (uids.isNotEmpty()) {
                    val remaining = scale - standbyConsumed
                    fetcher.syncMediaHoles(goal, maxOf(1, remaining))
                    // runCatching is inline, so this return leaves trimCache and the fetcher is
                    // not called a second time below.
                    return
                }
            }

            when {
                // Both sources are empty, or only standby channels exist and they were already
                // handled above.
                uids.isEmpty() -> return
                else -> fetcher.syncMediaHoles(goal, scale)
            }
        }.onFailure { it.printStackTrace() }
    }

    suspend fun loadVideos(count: Int = 50, timestamp: Int? = null, force: Boolean = false): List<AnnotatedMessageObject> {
        val channelIds = fetchSortedChannelIds()
        // The timestamp is in epoch seconds, so it must be given in seconds too.
        val baseTimestamp = timestamp ?: (System.currentTimeMillis() / 1000).toInt()

        val flags = VideoFilterSettingStore.FACTORY.forTag().value
        val (minSeconds, maxSeconds) = ReportIntervalResolver.resolveRange(VideoFilterSettingStore.FACTORY.forTag())
        // Flag 64 is checked before 128, so when both are set, false wins.
        val expectedVideo: Boolean? = when {
            ReportIntervalResolver.hasFlag(VideoFilterSettingStore.FACTORY.forTag(), flags, 64) -> false

            ReportIntervalResolver.hasFlag(VideoFilterSettingStore.FACTORY.forTag(), flags, 128) -> true

            else -> null
        }

        val isLimitVideoSize = ReportIntervalResolver.hasFlag(VideoFilterSettingStore.FACTORY.forTag(), flags, 256)

        var result = repository.filterVideos(
            channelIds,
            baseTimestamp,
            expectedVideo,
            force,
            minSeconds,
            maxSeconds,
            isLimitVideoSize,
            100
        )

        // Until the backfill below has stored this preference, the size limit is also applied in
        // memory here.
        val isVideoSizeChange = PreferenceStore.MultiSelectState.preferences.getBoolean("is_sync_video_size", false)

        if (!isVideoSizeChange && isLimitVideoSize) {
            // 过滤掉大于1000MB的视频
            result = result.filter { it.size <= 1000L * 1024 * 1024 }
        }

        val processed = when {
            // The spread over channels always targets 100 videos; shuffling then picks count of
            // them at random.
            result.isNotEmpty() -> distributeByChannel(result, 100).shuffled().take(count)
            else -> result
        }

        // Videos without message data, or whose conversion gives null, are dropped.
        val wrapped = processed.mapNotNull { video ->
            video.messageData?.let { MessageConverters.toFileOwner(it) }?.wrapMessage()
        }

        if (!isVideoSizeChange) {
            // One-time backfill of the stored video sizes
            externalScope.launch(Dispatchers.IO) {
                val items = repository.loadAllVideos().map {
                    // A video with no document is stored with size 0.
                    val size = it.messageObject?.document?.size ?: 0L
                    it.copy(size = size)
                }
                repository.saveVideos(items)

                PreferenceStore.MultiSelectState.preferences.edit()
                    .putBoolean("is_sync_video_size", true)
                    .apply()
            }

        }

        return wrapped
    }

}
