/*
 * Collects viewing statistics in one shared object and turns them into maps of named values,
 * mostly numeric codes. recordMessage fills a set of distinct message keys, and two clocks measure
 * elapsed time. onSessionState(false) stamps startTime, and a later onSessionState(true) runs a
 * flush on the IO dispatcher. The flush measures that interval, counts channel sources from both
 * loaders, classifies the network, counts the keys, then clears the keys and startTime.
 * markSessionStart and reportSessionEnd keep a separate clock but share and clear the same key
 * set; the other report methods map setting states to codes.
 */
package app.analytics2

import app.filter2.ReportIntervalResolver
import app.filter2.VideoFilterSettingStore
import app.network5.NetworkMonitor
import app.video.ChannelSelectViewModel
import app.video.SelectionManager
import feed.video.MediaHoleSync
import feed.video.RecommendVideoLoader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.telegram.messenger.MessageObject
import org.telegram.messenger.MessagesController

object StatsReporter {

    /**
     * Both loaders are built on first use, so nothing is created until a flush first needs the
     * channel lists.
     */
    private val localRepo by lazy { createLocalRepo() }
    private val remoteSender by lazy { createRemoteSender() }

    @Volatile
    private var isFlushing = false
    /**
     * Keys are "channelId_messageId" strings, so recording the same message twice counts once;
     * message 7 in channel 42 gives "42_7".
     */
    private var messageKeys = HashSet<String>()
    /**
     * -1 means no start is recorded, and the flush returns early on that value.
     */
    @Volatile
    private var startTime = -1L
    private var sessionStart = -1L

    fun recordMessage(message: MessageObject?) {
        if (message == null) return
        val key = "${message.channelId}_${message.getId()}"
        messageKeys.add(key)
    }

    /**
     * startTime goes back to -1, so a second flush without a new markStart builds nothing.
     */
    private fun reset() {
        messageKeys.clear()
        startTime = -1L
    }

    private fun markStart() {
        startTime = System.currentTimeMillis()
    }

    private fun reportStatsAsync() {
        GlobalScope.launch(Dispatchers.IO) {
            reportStatsSuspend()
        }
    }

    private suspend fun reportStatsSuspend() {
        // isFlushing keeps flushes from overlapping, which is why the early return below must also
        // clear it, or every later flush would stop here.
        if (isFlushing) return
        isFlushing = true
        if (startTime == -1L) {
            isFlushing = false
            return
        }
        // Milliseconds since markStart; a start of 1000 and a current time of 4500 give 3500.
        val duration = System.currentTimeMillis() - startTime
        val map = mutableMapOf<String, Any>()
        map["duration"] = duration
        val recommendList = remoteSender.loadChannelList()
        val localList = localRepo.loadChannelUids()
        // Sums both list sizes, so 3 recommended channels and 5 local ones give 8.
        val selectSourceSize = recommendList.size + localList.size
        map["source_amount"] = selectSourceSize
        // Mobile data is checked before Wi-Fi, so if both report true the mobile code wins; the
        // last code covers neither.
        if (NetworkMonitor.isMobileData()) {
            map["network"] = 100502
        } else if (NetworkMonitor.isWifi()) {
            map["network"] = 100501
        } else {
            map["network"] = 100503
        }
        map["amount"] = messageKeys.size

        reset()
        isFlushing = false
    }

    private fun createLocalRepo(): MediaHoleSync {
        return MediaHoleSync()
    }

    private fun createRemoteSender(): RecommendVideoLoader {
        return RecommendVideoLoader()
    }

    fun onResume() {

    }

    fun onPause() {

    }

    /**
     * Uses sessionStart rather than startTime, but it clears the same messageKeys as the flush, so
     * each sees only messages recorded since whichever cleared last.
     */
    fun reportSessionEnd() {
        val map = mutableMapOf<String, Any>()
        map["duration"] = System.currentTimeMillis() - sessionStart
        map["amount"] = messageKeys.size
        messageKeys.clear()
        sessionStart = -1L
    }

    fun markSessionStart() {
        sessionStart = System.currentTimeMillis()
    }

    fun reportVideoPreferences() {
        val map = mutableMapOf<String, Any>()
        // VideoSettingFragment's two switches, read under the keys it keeps them (that screen calls this object)
        val settings = MessagesController.getGlobalMainSettings()

        // The two keys have different defaults, so with neither stored the codes are 100202 and
        // 100203.
        map["disable"] = if (settings.getBoolean("load_video_head_flow", false)) {
            100201
        } else {
            100202
        }

        map["load"] = if (settings.getBoolean("load_video_head", true)) {
            100203
        } else {
            100204
        }
    }

    /**
     * true starts the async flush and false stamps the start, so the measured interval runs from
     * the last false to the next true.
     */
    fun onSessionState(active: Boolean) {
        if (active) {
            reportStatsAsync()
        } else {
            markStart()
        }
    }

    fun reportGroupSelect(
        groupSelectSettingRepository: ChannelSelectViewModel,
        remoteGroupSelectSettingRepository: SelectionManager
    ) {
        val map = mutableMapOf<String, Any>()
        val selfAmount = groupSelectSettingRepository.getSelectedCount()
        val remoteAmount = remoteGroupSelectSettingRepository.getSelectedCount()

        val isSelfAll = groupSelectSettingRepository.isAllSelected()
        val isRecommendAll = remoteGroupSelectSettingRepository.isAllSelected()

        map["self_own_amount"] = selfAmount
        map["recommend_amount"] = remoteAmount
        // Each flag chooses one of a pair of codes, and the counts go in unchanged.
        map["all_self_own"] = if (isSelfAll) 100301 else 100302
        map["all_recommend"] = if (isRecommendAll) 100303 else 100304
    }

    fun reportVideoSettings(setting: Int) {
        val map = mutableMapOf<String, Any>()
        val factory = VideoFilterSettingStore.FACTORY
        // The last argument is the option bit checked for each map key
        val durationValue = if (ReportIntervalResolver.hasFlag(factory.forTag(), setting, 1)) {
            100102
        } else if (ReportIntervalResolver.hasFlag(factory.forTag(), setting, 2)) {
            100103
        } else if (ReportIntervalResolver.hasFlag(factory.forTag(), setting, 4)) {
            100104
        } else {
            100101
        }
        val sizeValue = if (ReportIntervalResolver.hasFlag(factory.forTag(), setting, 64)) {
            100106
        } else if (ReportIntervalResolver.hasFlag(factory.forTag(), setting, 128)) {
            100107
        } else {
            100105
        }
        val shapeValue = if (ReportIntervalResolver.hasFlag(factory.forTag(), setting, 256)) {
            100108
        } else {
            100109
        }
        map["duration"] = durationValue
        // sizeValue goes under "aspect" and shapeValue under "size".
        map["aspect"] = sizeValue
        map["size"] = shapeValue
    }
}
