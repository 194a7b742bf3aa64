/*
 * Fetches the newest messages of one Telegram dialog for an account and turns them into
 * MessageObject instances. fetch validates its input, builds a messages.getHistory request and
 * awaits it through requestHistory under a timeout. It then stores the returned users and chats on
 * disk and, on the main dispatcher, in MessagesController, and converts the messages on the
 * default dispatcher. Each failure path shown throws WatchVideoHistoryDataException.
 */
package app.hashtags

import androidx.collection.LongSparseArray
import app.dispatch.DispatcherSet
import com.lanmerex.watchvideo.WatchVideoHistoryDataException
import java.util.Collections
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import org.telegram.messenger.MessageObject
import org.telegram.messenger.MessagesController
import org.telegram.messenger.MessagesStorage
import org.telegram.tgnet.ConnectionsManager
import org.telegram.tgnet.RequestDelegate
import org.telegram.tgnet.TLObject
import org.telegram.tgnet.TLRPC

class TelegramHistorySource(
    private val accountId: Int,
    private val dispatchers: DispatcherSet
) : PageFetcher {
    override suspend fun fetch(dialogId: Long, limit: Int): List<MessageObject> {
        // The upper bound is exclusive, so the accepted range is 1..20 and a limit of 21 is
        // rejected.
        require(limit in 1..HISTORY_LIMIT_UPPER_BOUND - 1) {
            "History limit must be between 1 and ${HISTORY_LIMIT_UPPER_BOUND - 1}"
        }
        if (dialogId == DIALOG_ID_EMPTY) {
            throw WatchVideoHistoryDataException("Dialog does not have a valid Telegram peer")
        }

        val messagesController = MessagesController.getInstance(accountId)
        val request = TLRPC.TL_messages_getHistory().apply {
            // With every offset, bound and hash at zero, the request starts from the newest
            // message.
            peer = messagesController.getInputPeer(dialogId)
            offset_id = 0
            offset_date = 0
            add_offset = 0
            this.limit = limit
            max_id = 0
            min_id = 0
            hash = 0
        }
        // A dialog that cannot be resolved yields an empty peer, which is caught here before any
        // network call.
        if (request.peer is TLRPC.TL_inputPeerEmpty) {
            throw WatchVideoHistoryDataException("Dialog does not have a valid Telegram peer")
        }

        val response = requestHistory(request)
        MessagesStorage.getInstance(accountId).putUsersAndChats(
            response.users,
            response.chats,
            true,
            true
        )
        // Users and chats are put into MessagesController on the main dispatcher, and this
        // finishes before conversion starts.
        withContext(dispatchers.mainImmediate) {
            messagesController.putUsers(response.users, false)
            messagesController.putChats(response.chats, false)
        }
        return withContext(dispatchers.default) {
            response.toMessageObjects()
        }
    }

    private suspend fun requestHistory(
        request: TLRPC.TL_messages_getHistory
    ): TLRPC.messages_Messages {
        // On timeout the suspended coroutine is cancelled, which triggers cancelRequest below. The
        // resulting null from withTimeoutOrNull becomes the timeout exception.
        val result = withTimeoutOrNull(HISTORY_FETCH_TIMEOUT_MILLIS) {
            suspendCancellableCoroutine<Pair<TLObject?, TLRPC.TL_error?>> { continuation ->
                val connectionsManager = ConnectionsManager.getInstance(accountId)
                val requestId = connectionsManager.sendRequest(
                    request,
                    RequestDelegate { response, error ->
                        if (continuation.isActive) {
                            continuation.resume(response to error)
                        }
                    },
                    2
                )
                continuation.invokeOnCancellation {
                    connectionsManager.cancelRequest(requestId, true)
                }
            }
        } ?: throw WatchVideoHistoryDataException("Telegram history request timed out")

        val response = result.first
        // A TL_error takes precedence over any response object.
        result.second?.let {
            throw WatchVideoHistoryDataException("Telegram history request failed")
        }
        if (response is TLRPC.TL_messages_messagesNotModified) {
            throw WatchVideoHistoryDataException("Telegram history response was not modified")
        }
        // Any other type, or a null response without an error, is reported as unexpected.
        return response as? TLRPC.messages_Messages
            ?: throw WatchVideoHistoryDataException("Unexpected Telegram history response")
    }

    private fun TLRPC.messages_Messages.toMessageObjects(): List<MessageObject> {
        // Users and chats are indexed by id once and shared by every MessageObject built below.
        val users = LongSparseArray<TLRPC.User>(this.users.size)
        this.users.forEach { user -> users.put(user.id, user) }

        val chats = LongSparseArray<TLRPC.Chat>(this.chats.size)
        this.chats.forEach { chat -> chats.put(chat.id, chat) }

        // The list is read-only and keeps the order the response gives.
        return Collections.unmodifiableList(
            messages
                .map { message ->
                    MessageObject(
                        accountId,
                        message,
                        users,
                        chats,
                        false,
                        false
                    )
                }
        )
    }

    companion object {
        private const val DIALOG_ID_EMPTY = 0L
        private const val HISTORY_LIMIT_UPPER_BOUND = 21
        private const val HISTORY_FETCH_TIMEOUT_MILLIS = 15_000L
    }
}
