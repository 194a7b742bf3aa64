/*
 * Loads one page of timeline channel messages from the local database and refreshes channel data
 * from the server around it. The steps are: query with the offset and a cached date cutoff, record
 * each dialog's lowest shown message id, count messages since the stored refresh time, and store
 * the newest date. The call is then padded to at least 1500 ms. The lastRefreshTimeS field ties
 * pages together, so a call with offsetId 0 must come before later pages.
 */
package app.translate

import com.lanmerex.explore.bean.ChannelMsgResult
import com.lanmerex.tlog.TLog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.telegram.messenger.MessagesController
import org.telegram.messenger.MessagesStorage
import org.telegram.messenger.UserConfig
import org.telegram.messenger.timeline.TimeLineServerManager
import org.telegram.messenger.timeline.TimeLineTgDbHelper
import org.telegram.tgnet.ConnectionsManager

class TimelineChannelMsgLoader(
    private val messagesStorage: MessagesStorage,
    private val messagesController: MessagesController,
    private val connectionsManager: ConnectionsManager
) {

    private val timelineDbHelper by lazy { TimeLineTgDbHelper(messagesStorage, messagesController) }

    private val timelineServerManager by lazy { TimeLineServerManager(connectionsManager, messagesController, messagesStorage) }

    suspend fun loadTimelineMessages(
        offsetId: Int = 0,
        limit: Int = 50
    ): ChannelMsgResult {
        val startTime = System.currentTimeMillis()
        timelineServerManager.requestTop3RecentChannelMsg()

        // A zero offset starts a fresh first page, so the date cutoff from the previous first page
        // is dropped.
        if(offsetId == 0){
            lastRefreshTimeS = null
        }
        val msgResult = timelineDbHelper.queryInTimelineMessage(offsetId, limit, lastRefreshTimeS)

        val groupIds = msgResult.second.groupBy {
            it.messageOwner.dialog_id
        }
        // Holds the smallest message id per dialog among the returned messages; for example, ids
        // 12 and 9 in one dialog give 9.
        val minMsgId = groupIds.mapValues { it.value.minByOrNull { it.messageOwner.id }?.messageOwner?.id }
        val localChannelInfo =
            timelineServerManager.timeLineRoomDb.localChannelMsgDao().queryByMessageV2UIds(groupIds.map { it.key })
        localChannelInfo.forEach {
            val lastShowId = minMsgId[it.messageV2UId]
            if(lastShowId != null){
                it.lastShowId = lastShowId
            }
        }
        timelineServerManager.timeLineRoomDb.localChannelMsgDao().insertOrUpdateAll(localChannelInfo)

        // isEnd is true when the page is empty or every per-dialog minimum id is zero or less.
        val remoteMsgCount = minMsgId.values.sumOf { it ?: 0 }
        val isEnd = remoteMsgCount <= 0
        TLog.d("myl","queryMessage isEnd:$isEnd remoteMsgCount:$remoteMsgCount")

        // Reads the date stored by the previous first-page load, before the update below
        // overwrites it.
        val lastRefreshTimeS = MessagesController.getMainSettings(UserConfig.selectedAccount).getInt("last_refresh_msg_time_s", 0)
        var msgCountBeforeLastRefreshTime = 0
        if(lastRefreshTimeS != 0 && offsetId == 0){
            val result = timelineDbHelper.queryInTimelineMessageByDate(lastRefreshTimeS)
            msgCountBeforeLastRefreshTime = result.second.size
        }

        // Must run after the read above, so the next first page counts messages against this
        // page's newest date.
        if(offsetId == 0 && msgResult.second.isNotEmpty()){
            MessagesController.getMainSettings(UserConfig.selectedAccount)
                .edit()
                .putInt("last_refresh_msg_time_s", msgResult.second[0].messageOwner.date)
                .apply()
        }

        // Fire-and-forget refresh that is not cancelled with the caller.
        GlobalScope.launch(Dispatchers.IO) {
            timelineServerManager.requestTop3RecentChannelMsg()
        }
        val costTime = System.currentTimeMillis() - startTime
        // Pads the call to at least 1500 ms; for example, 400 ms elapsed gives a 1100 ms delay.
        if(costTime < 1500){
            delay(1500 - costTime)
        }
        // For example, 50 from the query with offset 0 gives a next offset of 50.
        val offset = msgResult.first.toInt() + offsetId
        val divide = msgResult.second
        if(divide.isNotEmpty() && offsetId == 0){
            this.lastRefreshTimeS = divide[0].messageOwner.date
        }
        return ChannelMsgResult(offset, divide, isEnd, msgCountBeforeLastRefreshTime)
    }

    /**
     * Null until a first page returns messages; later pages reuse it as their cutoff.
     */
    private var lastRefreshTimeS: Int? = null

    private companion object
}
