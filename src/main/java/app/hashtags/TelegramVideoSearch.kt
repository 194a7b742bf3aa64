/*
 * Runs a photo and video message search in one Telegram dialog and turns the reply into a page of
 * message objects. fetchSearch checks the limit and peer, builds a messages.search request and
 * hands it to searchMessages, which suspends on the network callback under a timeout and maps
 * failures to WatchVideoTelegramDataException. Users and chats from the reply go first into local
 * storage, then into the controller on the main dispatcher. Message objects are then built on the
 * default dispatcher by buildMessageObjects. Paging values come from the raw reply.
 */
package app.hashtags

import androidx.collection.LongSparseArray
import app.dispatch.DispatcherSet
import com.lanmerex.watchvideo.WatchVideoTelegramDataException
import java.util.Collections
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import org.telegram.messenger.FileLoader
import org.telegram.messenger.ImageLoader
import org.telegram.messenger.MessageObject
import org.telegram.messenger.MessagesController
import org.telegram.messenger.MessagesStorage
import org.telegram.tgnet.ConnectionsManager
import org.telegram.tgnet.RequestDelegate
import org.telegram.tgnet.TLObject
import org.telegram.tgnet.TLRPC

class TelegramVideoSearch(
    private val accountId: Int,
    private val dispatchers: DispatcherSet,
) : SearchPageFetcher {
    override suspend fun fetchSearch(
        dialogId: Long,
        query: String,
        offsetId: Int,
        addOffset: Int,
        limit: Int,
    ): WatchVideoTelegramPage {
        // A limit of 0 or 81 throws IllegalArgumentException here, before any network work.
        require(limit in 1..80) { "Search limit must be between 1 and 80" }
        if (dialogId == 0L) {
            throw WatchVideoTelegramDataException(PEER_FAILURE)
        }

        val messagesController = MessagesController.getInstance(accountId)
        val request = TLRPC.TL_messages_search().apply {
            peer = messagesController.getInputPeer(dialogId)
            q = query.trim()
            filter = TLRPC.TL_inputMessagesFilterPhotoVideo()
            min_date = 0
            max_date = 0
            this.offset_id = offsetId
            this.add_offset = addOffset
            this.limit = limit
            max_id = 0
            min_id = 0
            hash = 0
        }
        // An empty input peer gets the same failure as a zero dialog id, so no request is sent for
        // it.
        if (request.peer is TLRPC.TL_inputPeerEmpty) {
            throw WatchVideoTelegramDataException(PEER_FAILURE)
        }

        val messages = searchMessages(request)

        MessagesStorage.getInstance(accountId).putUsersAndChats(messages.users, messages.chats, true, true)
        // The controller updates run on the main immediate dispatcher, after the storage write has
        // been issued.
        withContext(dispatchers.mainImmediate) {
            messagesController.putUsers(messages.users, false)
            messagesController.putChats(messages.chats, false)
        }
        ImageLoader.saveMessagesThumbs(messages.messages)

        val rawMessageCount = messages.messages.size
        // The last message in API order supplies the next offset id; an empty reply gives null.
        val nextOffsetId = messages.messages.lastOrNull()?.id
        // Only slice and channel replies carry a count, so a plain messages reply leaves the total
        // as null.
        val total = when (messages) {
            is TLRPC.TL_messages_messagesSlice,
            is TLRPC.TL_messages_channelMessages,
                -> messages.count
            else -> null
        }

        // Building message objects and checking media files run on the default dispatcher, and the
        // list is wrapped read-only.
        return withContext(dispatchers.default) {
            val messageObjects = buildMessageObjects(messages)
            FileLoader.getInstance(accountId).checkMediaExistance(messageObjects)
            WatchVideoTelegramPage(
                messagesInApiOrder = Collections.unmodifiableList(messageObjects),
                rawMessageCount = rawMessageCount,
                rawLastMessageId = nextOffsetId,
                totalCount = total,
            )
        }
    }

    /**
     * Wraps the callback-based sendRequest in a cancellable coroutine, so a timeout or caller
     * cancellation also cancels the network request.
     */
    private suspend fun searchMessages(request: TLRPC.TL_messages_search): TLRPC.messages_Messages {
        val result = withTimeoutOrNull(SEARCH_TIMEOUT_MS) {
            suspendCancellableCoroutine<Pair<TLObject?, TLRPC.TL_error?>> { continuation ->
                val connectionsManager = ConnectionsManager.getInstance(accountId)
                val requestId = connectionsManager.sendRequest(
                    request,
                    RequestDelegate { response, error ->
                        if (continuation.isActive) {
                            continuation.resume(response to error)
                        }
                    },
                    ConnectionsManager.RequestFlagFailOnServerErrors,
                )
                continuation.invokeOnCancellation {
                    connectionsManager.cancelRequest(requestId, true)
                }
            }
        } ?: throw WatchVideoTelegramDataException("Telegram video search timed out", retryable = true)

        val response = result.first as? TLRPC.messages_Messages
        val error = result.second
        // An error is checked before the reply type, so it wins even if a reply object also
        // arrived.
        if (error != null) {
            throw WatchVideoTelegramDataException("Telegram video search failed")
        }
        // A not-modified reply still casts to messages_Messages, so it must be rejected before the
        // null check below.
        if (result.first is TLRPC.TL_messages_messagesNotModified) {
            throw WatchVideoTelegramDataException("Telegram video search response was not modified")
        }
        return response ?: throw WatchVideoTelegramDataException(
            "Unexpected Telegram video search response",
        )
    }

    /**
     * Users and chats are indexed by id so each MessageObject can look up related users and chats
     * from the same reply.
     */
    private fun buildMessageObjects(messages: TLRPC.messages_Messages): ArrayList<MessageObject> {
        val users = LongSparseArray<TLRPC.User>(messages.users.size)
        messages.users.forEach { user -> users.put(user.id, user) }
        val chats = LongSparseArray<TLRPC.Chat>(messages.chats.size)
        messages.chats.forEach { chat -> chats.put(chat.id, chat) }

        return ArrayList<MessageObject>(messages.messages.size).apply {
            messages.messages.forEach { message ->
                add(MessageObject(accountId, message, users, chats, false, false))
            }
        }
    }

    private companion object {
        /**
         * 30 seconds, after which withTimeoutOrNull returns null.
         */
        const val SEARCH_TIMEOUT_MS = 30_000L
        const val PEER_FAILURE = "Dialog does not have a valid Telegram peer"
    }
}
