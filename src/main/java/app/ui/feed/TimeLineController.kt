/*
 * Sets up feed work for one activity. Construction starts the feed video manager, cleans logs and
 * trims recent play history on the IO dispatcher in the activity's lifecycle scope, and registers
 * for appConfigUpdate. onResume schedules a channel message pull for 3 s later on the UI thread.
 * The pull itself runs on IO through a TimeLineServerManager created lazily. release2 releases the
 * video manager and removes the observer, balancing the registration made in setup.
 */
package app.ui.feed

import android.app.Activity
import app.analytics2.LaunchTracker
import app.analytics2.StatsReporter
import app.navigation.ViewScopeHelper
import app.recentplay.RecentPlayRepository
import com.lanmerex.video.player.FeedVideoManager
import com.lanmerex.widget.LoginReminder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.telegram.messenger.AndroidUtilities
import org.telegram.messenger.LogHelper
import org.telegram.messenger.MessagesController
import org.telegram.messenger.MessagesStorage
import org.telegram.messenger.NotificationCenter
import org.telegram.messenger.timeline.TimeLineServerManager
import org.telegram.tgnet.ConnectionsManager

class TimeLineController(
    private val connectionsManager: ConnectionsManager,
    private val messagesController: MessagesController,
    private val messagesStorage: MessagesStorage,
    private val parentActivity: Activity
) : NotificationCenter.NotificationCenterDelegate {
    /**
     * Creating the manager lazily delays it until the first pull. Kotlin's default lazy is
     * synchronized, so concurrent IO pulls share one instance.
     */
    private val timeLineManager = lazy(this::createTimeLineManager)

    init {
        setup(parentActivity)
    }

    fun release2() {
        FeedVideoManager.getCurrentAccountInstance().release()
        unregisterObserver()
    }

    fun onResume() {
        schedulePullChannelMessages()
        LaunchTracker.logStartupTime(true)
    }

    /**
     * Only appConfigUpdate is handled; other ids are ignored.
     */
    override fun didReceivedNotification(id: Int, account: Int, vararg args: Any?) {
        when (id) {
            NotificationCenter.appConfigUpdate -> handleAppConfigUpdate(args)
            else -> Unit
        }
    }

    private fun createTimeLineManager(): TimeLineServerManager {
        return TimeLineServerManager(connectionsManager, messagesController, messagesStorage)
    }

    private fun setup(parentActivity: Activity?) {
        FeedVideoManager.getCurrentAccountInstance().init()
        parentActivity?.let {
            // If no scope is returned, the cleanup is skipped.
            val owner = it.let(ViewScopeHelper::lifecycleScopeOf)
            owner?.launch(Dispatchers.IO) {
                LogHelper.cleanLogs()
                RecentPlayRepository.trimHistory()
            }
        }

        NotificationCenter.getGlobalInstance()
            .addObserver(this, NotificationCenter.appConfigUpdate)
    }

    private fun handleAppConfigUpdate(args: Array<out Any?>) {
        StatsReporter.reportVideoPreferences()
        // args[0] must be an Int, or the cast throws.
        val updateFlags = args[0] as Int
        // Bit 6 is 64. For example, flags 65 gives 65 and 64 = 64, so the reminder is reset; flags
        // 1 leaves it alone.
        val LINKHUB_UPDATE = 1 shl 6
        val hasLinkHubUpdate = (updateFlags and LINKHUB_UPDATE) == LINKHUB_UPDATE
        if (hasLinkHubUpdate) {
            LoginReminder.resetLoginReminder()
        }
    }

    private fun schedulePullChannelMessages() {
        // Each resume queues another delayed pull. release2 does not cancel pulls that are already
        // queued.
        AndroidUtilities.runOnUIThread(
            {
                pullChannelMessages(this)
            },
            3000,
        )
    }

    private fun lazyTimeLineManager(): TimeLineServerManager {
        return timeLineManager.value
    }

    private fun unregisterObserver() {
        NotificationCenter.getGlobalInstance()
            .removeObserver(this, NotificationCenter.appConfigUpdate)
    }

    private fun pullChannelMessages(self: TimeLineController) {
        // With no lifecycle scope, the pull is skipped.
        val owner = self.parentActivity.let(ViewScopeHelper::lifecycleScopeOf)
        owner?.launch(Dispatchers.IO) {
            val timeLineServerManager = self.lazyTimeLineManager()
            timeLineServerManager.checkPullChannelMessage()
        }
    }
}
