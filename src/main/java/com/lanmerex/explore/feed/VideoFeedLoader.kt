/*
 * Fetches one page of a dialog's messages from the server with a messages.search request, passes
 * the page to the shared media controller, then stores the fetched id range and the video messages
 * in a local repository. searchMessages turns the callback-based request into a suspend call.
 * loadVideos calls it, widens the dialog's stored hold (a start/end id range), and saves only the
 * messages whose wrapper reports isVideo. Every request from one loader shares the same classGuid.
 */
package com.lanmerex.explore.feed

import app.disk.connectionsManager2
import app.disk.mediaDataController2
import app.disk.selectedMessagesController
import app.disk.toFeedVideoData
import app.disk.userConfig2
import app.disk.wrapMessage
import app.feed.dao.FeedVideoRepository
import com.lanmerex.feed.FeedVideoData
import com.lanmerex.feed.FeedVideoHold
import com.lanmerex.tlog.TLog
import kotlin.coroutines.Continuation
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import org.telegram.messenger.ChatObject
import org.telegram.messenger.DialogObject
import org.telegram.messenger.UserConfig
import org.telegram.tgnet.ConnectionsManager
import org.telegram.tgnet.TLObject
import org.telegram.tgnet.TLRPC

class VideoFeedLoader {

    /**
     * Generated once per loader instance. It is passed to both processLoadedMedia and
     * bindRequestToGuid, so every request from this loader is grouped under one id.
     */
    private var classGuid: Int = ConnectionsManager.generateClassGuid()

    private val repository: FeedVideoRepository by lazy { FeedVideoRepository() }

    suspend fun searchMessages(
        dialogId: Long,
        limit: Int,
        max_id: Int,
        min_id: Int,
        filterType: Int,
        topicId: Long,
    ): List<TLRPC.Message> = suspendCoroutine {
        TLog.d("myl", "dialogId:$dialogId max_id:$max_id min_id:$min_id")
        val req: TLObject = TLRPC.TL_messages_search().apply {
            this.limit = limit
            // A nonzero min_id asks for newer messages: a negative add_offset returns messages
            // above offset_id. For example, min_id 500 and limit 20 asks for up to 20 messages
            // newer than 500.
            if (min_id != 0) {
                offset_id = min_id
                add_offset = -limit
            } else {
                // With max_id 0 the search starts from the newest message.
                offset_id = max_id
            }
            // filterType values 0 to 7 choose a filter. Any other value keeps the filter the fresh
            // request object already holds.
            filter = when (filterType) {
                0 -> {
                    TLRPC.TL_inputMessagesFilterPhotoVideo()
                }
                1 -> {
                    TLRPC.TL_inputMessagesFilterDocument()
                }
                2 -> {
                    TLRPC.TL_inputMessagesFilterRoundVoice()
                }
                3 -> {
                    TLRPC.TL_inputMessagesFilterUrl()
                }
                4 -> {
                    TLRPC.TL_inputMessagesFilterMusic()
                }
                5 -> {
                    TLRPC.TL_inputMessagesFilterGif()
                }
                6 -> {
                    TLRPC.TL_inputMessagesFilterPhotos()
                }
                7 -> {
                    TLRPC.TL_inputMessagesFilterVideo()
                }
                else -> {
                    filter
                }
            }

            // The query is empty, so only the filter, the peer and the topic select messages.
            q = ""
            peer = selectedMessagesController.getInputPeer(dialogId)
            if (topicId != 0L) {
                // In the user's own dialog the topic id is a saved-messages peer, elsewhere a forum topic
                if (dialogId == userConfig2.getClientUserId()) {
                    saved_peer_id = selectedMessagesController.getInputPeer(topicId)
                    // Flag bits 4 and 2 mark which optional field, saved_peer_id or top_msg_id, is
                    // serialized with the request.
                    flags = flags or 4
                } else {
                    top_msg_id = topicId.toInt()
                    flags = flags or 2
                }
            }
        }
        val finalType = filterType
        val finalTopicId = topicId
        // Chat dialog ids are negative, so -dialogId is the chat id. chatReal is true only for
        // channels.
        val chatReal = DialogObject.isChatDialog(dialogId) && ChatObject.isChannel(-dialogId, UserConfig.selectedAccount)
        val reqId = connectionsManager2.sendRequest(req) { response: TLObject?, error: TLRPC.TL_error? ->
            if (error == null) {
                val res = response as? TLRPC.messages_Messages
                if (res != null) {
                    selectedMessagesController.removeDeletedMessagesFromArray(dialogId, res.messages)
                    // A newer page counts as the end when it holds at most one message. An older
                    // page counts as the end only when it is empty.
                    val reachedEnd = if (min_id != 0) {
                        res.messages.size <= 1
                    } else {
                        res.messages.size == 0
                    }
                    val storeTypes: Int = 0
                    mediaDataController2.processLoadedMedia(
                        res,
                        dialogId,
                        limit,
                        max_id,
                        min_id,
                        finalType,
                        finalTopicId,
                        storeTypes,
                        classGuid,
                        chatReal,
                        reachedEnd,
                        0
                    )
                }
                // A response that is not messages_Messages resumes with an empty list instead of
                // failing.
                val finalData = res?.messages ?: emptyList()
                resumeWithList(it, finalData)
            } else {
                // A server error resumes with an Exception carrying its text, so searchMessages
                // throws at the caller.
                resumeWithException(it, Exception(error.text))
            }
        }
        // Binds the request after sendRequest has returned its id.
        connectionsManager2.bindRequestToGuid(reqId, classGuid)
    }

    /**
     * Resuming a continuation twice throws. The catch prints that error instead of letting it
     * escape into the network callback.
     */
    private fun resumeWithList(continuation: Continuation<List<TLRPC.Message>>, list: List<TLRPC.Message>) {
        try {
            continuation.resumeWith(Result.success(list))
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    private fun resumeWithException(continuation: Continuation<List<TLRPC.Message>>, e: Throwable) {
        try {
            continuation.resumeWithException(e)
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    /**
     * Any exception from searchMessages propagates, in which case neither the hold nor any videos
     * are saved.
     */
    suspend fun loadVideos(dialogId: Long, limit: Int, max_id: Int, min_id: Int, filterType: Int, topicId: Long = 0,) {

        val res = searchMessages(dialogId, limit, max_id, min_id, filterType, topicId)

        val list = mutableListOf<FeedVideoData>()

        TLog.d("myl", "load from server result size:${res.size} dialogId:$dialogId max_id:$max_id min_id:$min_id")

        val hold = repository.queryVideoHold2(dialogId)

        if (res.isNotEmpty()) {
            // Results arrive newest first, so first() is the highest id and last() the lowest; an
            // older page extends an existing hold's start, otherwise its end moves to the newest id fetched.
            val newHold = if (hold != null && min_id == 0 && max_id != 0) {
                // Example: a hold of 300..900 and an older page with ids 299 down to 250 gives
                // start 250, and end stays 900.
                hold.copy(start = minOf(hold.start, res.last().id))
            } else {
                // With no hold, a page with ids 900 down to 880 creates FeedVideoHold(dialogId,
                // 880, 900).
                hold?.copy(end = res.first().id) ?: FeedVideoHold(dialogId, res.last().id, res.first().id)
            }
            repository.saveVideoHold(newHold)
        }

        // The hold above was built from every fetched message, but only video messages are saved.
        res.forEach {
            val wrap = it.wrapMessage()
            if (wrap.isVideo) {
                list.add(wrap.toFeedVideoData())
            }
        }

        // A page with no videos saves nothing here, although the hold was already updated.
        if (list.isEmpty()) {
            return
        }

        repository.saveVideos(list)
    }

    companion object
}
