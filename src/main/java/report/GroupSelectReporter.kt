package report

import app.analytics.AnalyticsTracker
import app.video.ChannelSelectViewModel
import app.video.SelectionManager

object GroupSelectReporter {
    /**
     * Reports the video sources that the group-select screen saved: how many of the account's own
     * groups and how many of the recommended ones are chosen.
     */
    fun reportGroupSelect(local: ChannelSelectViewModel, remote: SelectionManager) {
        AnalyticsTracker.trackEvent("video_group_select", mapOf("local" to local.getSelectedCount(), "remote" to remote.getSelectedCount()))
    }
}
