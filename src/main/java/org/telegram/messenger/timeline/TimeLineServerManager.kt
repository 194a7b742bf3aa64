/*
 * Backfills older channel history into local storage, one page per channel.
 * checkPullChannelMessage runs at most once per five seconds and never while a run is in progress.
 * Each run syncs subscribed channels, rebuilds per-channel cache records from the Telegram store,
 * copies lastShowId over from the Room table and saves them, then picks channels to fetch. With
 * subscribed channels it takes three via requestTop3RecentChannelMsg, otherwise the four active
 * channels with the fewest cached messages. getHistoryMessage spaces requests 500 ms apart,
 * suspends until the callback or a 15-second timeout, updates the Room record and stores the
 * messages.
 */
package org.telegram.messenger.timeline

import app.channel.room.negatedMessageId
import app.channel.room.TimelineDatabaseHolder
import com.lanmerex.channel.ChannelSettingData
import com.lanmerex.channel.LocalChannelMsgInfo
import com.lanmerex.channel.TimelineDatabase
import java.util.concurrent.TimeoutException
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.telegram.messenger.FileLog
import org.telegram.messenger.MessagesController
import org.telegram.messenger.MessagesStorage
import org.telegram.tgnet.ConnectionsManager
import org.telegram.tgnet.TLRPC

class TimeLineServerManager(
    private val connectionsManager: ConnectionsManager,
    private val messagesController: MessagesController,
    private val messagesStorage: MessagesStorage,
) {
    companion object {
        private const val DEFAULT_REQUEST_COUNT = 50
        /**
         * Channels with this many or more not-yet-shown cached messages are left out of backfill
         * by filterActiveList.
         */
        private const val LOCAL_CACHE_NO_SHOW_MSG_COUNT = 200
        private const val REQUEST_TIME_OUT_MS = 15 * 1000L
    }

    /**
     * Guards against overlapping runs of checkPullChannelMessage and is cleared only at its end.
     */
    private var isRequest = false
    private val timeLineTgDbHelper: TimeLineTgDbHelper by lazy {
        TimeLineTgDbHelper(messagesStorage, messagesController)
    }
    /**
     * Time of the last history request, used to keep requests at least 500 ms apart.
     */
    private var lastHistoryRequestTime = 0L
    private var lastRequestTime = 0L

    private suspend fun checkPullChannelMessageInternal(localChannelMsgList: List<LocalChannelMsgInfo>) {
        localChannelMsgList.forEach {
            // An oldest cached id of 1 means no older message exists, so the channel is skipped.
            if (it.minMid == 1) return@forEach
            // The page size is min(50, minMid): with minMid 30 the limit is 30 and offsetId 29;
            // with minMid 80 it is 50 and 79.
            val offset = if (it.minMid - DEFAULT_REQUEST_COUNT >= 0) {
                DEFAULT_REQUEST_COUNT
            } else {
                it.minMid
            }
            val offsetId = it.minMid - 1
            // Errors and timeouts are only logged, so one failing channel does not stop the
            // others.
            runCatching {
                getHistoryMessage(
                    it.messageV2UId, offset, offsetId = offsetId
                )
            }.onFailure { throwable ->
                throwable.printStackTrace()
            }
        }
    }

    private fun filterActiveList(localChannelMsgList: List<LocalChannelMsgInfo>): List<LocalChannelMsgInfo> {
        return localChannelMsgList.filter { info ->
            val currentCount = if (info.lastShowId == -1) {
                info.localMsgCount
            } else {
                (info.lastShowId - info.minMid)
            }
            val predicate = currentCount < LOCAL_CACHE_NO_SHOW_MSG_COUNT && info.minMid > 1
            predicate
        }
    }

    private suspend fun getHistoryMessage(dialogId: Long, limit: Int, offsetDate: Int = 0, offsetId: Int) {
        val currentTimeMillis = System.currentTimeMillis()
        val timeOffset = currentTimeMillis - lastHistoryRequestTime
        // If the previous request went out 200 ms ago, this waits 300 ms.
        if (timeOffset < 500) {
            delay(500 - timeOffset)
        }
        lastHistoryRequestTime = System.currentTimeMillis()
        // Exactly one of response, error or timeout is expected to resume; the safe resume helpers
        // log the failure of a second resume instead of throwing.
        suspendCoroutine<Unit> { continuous ->
            val classGuid = ConnectionsManager.generateClassGuid()
            // After 15 s this cancels requests bound to classGuid and fails the suspension with
            // TimeoutException.
            val resumeJob = GlobalScope.launch {
                delay(REQUEST_TIME_OUT_MS)
                connectionsManager.cancelRequestsForGuid(classGuid)
                safeResumeWithException(TimeoutException(), continuous)
            }
            val req = TLRPC.TL_messages_getHistory().apply {
                peer = getInputPeer(dialogId)
                add_offset = -1
                this.limit = limit
                this.offset_date = offsetDate
                this.offset_id = offsetId
            }
            val reqId = connectionsManager.sendRequest(req) { response, error ->
                resumeJob.cancel()
                response?.let {
                    response as TLRPC.messages_Messages
                    // The last message of the page becomes the record's new oldest id and date,
                    // the cached count grows by the page size, and an existing lastShowId is kept
                    // or -1 is used.
                    if (response.messages.isNotEmpty()) {
                        val lastMessage = response.messages.last()
                        val info = timeLineRoomDb.localChannelMsgDao().queryByMessageV2UId(dialogId)
                        val localMsgCount = info?.localMsgCount ?: 0
                        val lastShowId = info?.lastShowId ?: -1
                        val newLocalMsgCount = localMsgCount + response.messages.size
                        val localChannelMsgInfo =
                            LocalChannelMsgInfo(lastMessage.id, dialogId, lastMessage.date, newLocalMsgCount, lastShowId)
                        timeLineRoomDb.localChannelMsgDao().insertOrUpdate(
                            localChannelMsgInfo
                        )
                    }
                    // Callers here never pass offsetDate, so minMid stays offsetId; otherwise it
                    // becomes the id of the last message dated after offsetDate, or of the page's
                    // last message.
                    var minMid = offsetId
                    if (offsetDate != 0 && response.messages.isNotEmpty()) {
                        minMid = response.messages.last().id
                        var a = response.messages.size - 1
                        while (a >= 0) {
                            val message = response.messages[a]
                            if (message.date > offsetDate) {
                                minMid = message.id
                                break
                            }
                            a--
                        }
                    }
                    messagesStorage.putMessages(response, dialogId, 0, minMid, false, 0, 0)
                    continuous.safeResumeWithSuccess()
                } ?: error?.let {
                    safeResumeWithException(Exception(error.text), continuous)
                }
            }

            // Binding the request to classGuid is what lets the timeout job cancel it.
            connectionsManager.bindRequestToGuid(reqId, classGuid)
        }
    }

    private fun getInputPeer(dialogId: Long): TLRPC.InputPeer {
        // Channel dialog ids are negative, so dialog -100 maps to channel 100; the access hash
        // stays unset if neither the in-memory nor the stored chat is found.
        val chatId = -dialogId
        val chat = messagesController.getChat(chatId) ?: messagesStorage.getChat(chatId)
        return TLRPC.TL_inputPeerChannel().apply {
            channel_id = chatId
            chat?.let {
                access_hash = it.access_hash
            }
        }
    }

    private fun getSubscribeLocalMsgList(): List<LocalChannelMsgInfo> {
        val allLocalMsgInfo = filterActiveList(
            timeLineRoomDb.localChannelMsgDao().getAll()
        )
        // Only active records whose negated id matches a subscribed channel are returned.
        val allChannelData = timeLineRoomDb.channelDao().getSubscribedChannels()
        return allLocalMsgInfo.filter { localInfo ->
            allChannelData.any { channelData: ChannelSettingData -> channelData.channelId == localInfo.negatedMessageId() && channelData.isSubscribed }
        }
    }


    private fun safeResumeWithException(throwable: Throwable, continuation: Continuation<Unit>) {
        runCatching {
            continuation.resumeWithException(throwable)
        }.onFailure {
            it.printStackTrace()
        }
    }

    private fun Continuation<Unit>.safeResumeWithSuccess() {
        runCatching {
            resume(Unit)
        }.onFailure {
            it.printStackTrace()
        }
    }

    private fun updateLastShowId(
        originLocalChannelMsgList: List<LocalChannelMsgInfo>, localChannelMsgList: List<LocalChannelMsgInfo>
    ) {
        // If ids repeat, the later record wins the map entry.
        val map = originLocalChannelMsgList.associateBy {
            it.messageV2UId
        }
        localChannelMsgList.forEach {
            map[it.messageV2UId]?.let { info ->
                it.lastShowId = info.lastShowId
            }
        }
    }

    suspend fun checkPullChannelMessage() {
        val currentTimeMillis = System.currentTimeMillis()
        // The throttle is stamped before the isRequest check, so a skipped call still delays the
        // next one by five seconds.
        if ((currentTimeMillis - lastRequestTime) < 5 * 1000) return
        lastRequestTime = currentTimeMillis
        if (isRequest) return
        isRequest = true
        try {
            timeLineTgDbHelper.updateSubscribedChannels()
            val localMsgData = timeLineTgDbHelper.queryChannelLocalInfo()
            val localChannelMsgList = localMsgData.map {
                LocalChannelMsgInfo(it.minMid, it.uid, it.minIdDate, it.localMsgCount)
            }
            val originLocalChannelMsgList = timeLineRoomDb.localChannelMsgDao().getAll()
            // Records rebuilt from the Telegram store carry no lastShowId of their own, so it is
            // copied from the stored Room rows before filtering.
            updateLastShowId(originLocalChannelMsgList, localChannelMsgList)
            val activeList = filterActiveList(localChannelMsgList).sortedBy {
                it.localMsgCount
            }
            // All rebuilt records are saved, not only the active ones.
            timeLineRoomDb.localChannelMsgDao().insertOrUpdateAll(localChannelMsgList)
            if (timeLineRoomDb.channelDao().getSubscribedChannels().isNotEmpty()) {
                requestTop3RecentChannelMsg()
            } else {
                checkPullChannelMessageInternal(
                    activeList.take(4)
                )
            }
        } catch (e: Exception) {
            FileLog.e(e)
        }
        // Reset after the catch so a failed run does not block later runs.
        isRequest = false
    }

    /**
     * Looked up on every access, so each use gets whichever database is current.
     */
    val timeLineRoomDb: TimelineDatabase get() = TimelineDatabaseHolder.getCurrentDatabase()

    /**
     * 从本地缓存的最旧消息开始拉取，取已订阅频道中最旧缓存消息日期最新的前3个频道数据
     */
    suspend fun requestTop3RecentChannelMsg() {
        // Newest oldest-cached date first, then the first three.
        val subScribeLocalMsgList = getSubscribeLocalMsgList().sortedByDescending {
            it.minIdMsgDate
        }.take(3)
        checkPullChannelMessageInternal(subScribeLocalMsgList)
    }
}
