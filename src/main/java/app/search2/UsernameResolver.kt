/*
 * Resolves a username to a cached or server-fetched user or chat and, for bots, works out whether
 * a search bot must still be started. resolveBot validates the name and accepts only bot users.
 * resolveUser builds on it: it checks the dialog in memory, then in the SQLite dialogs table on
 * the storage queue, and asks the server for one message only when a dialog exists without
 * recorded history. Network and storage waits run as coroutines in one shared scope, so callbacks
 * from them run on the main-immediate dispatcher. Invalid names and cache hits are answered
 * synchronously on the caller's thread.
 */
package app.search2

import app.dispatch.DispatcherSet
import java.util.concurrent.CancellationException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import org.telegram.SQLite.SQLiteCursor
import org.telegram.messenger.MessageObject
import org.telegram.messenger.MessagesController
import org.telegram.messenger.MessagesStorage
import org.telegram.tgnet.ConnectionsManager
import org.telegram.tgnet.RequestDelegate
import org.telegram.tgnet.TLObject
import org.telegram.tgnet.TLRPC

/**
 * The account index selects which MessagesController, MessagesStorage and ConnectionsManager
 * instance every call below uses.
 */
internal class UsernameResolver(
    private val account: Int,
    private val dispatchers: DispatcherSet,
) {
    /**
     * With SupervisorJob, one failed lookup coroutine does not cancel the scope or other lookups.
     * Nothing in this class cancels the scope.
     */
    private val scope = CoroutineScope(SupervisorJob() + dispatchers.mainImmediate)

    fun isValidUsername(username: String): Boolean {
        val normalized = BotUtils.normalizeUsername(username)
        // Length is checked after normalization, so 4 to 32 characters of the normalized form are
        // required. A name that starts or ends with '_' is rejected at once.
        if (normalized.length !in 4..32 || normalized.startsWith('_') || normalized.endsWith('_')) {
            return false
        }

        // The first character is always a letter here, since a digit returns false and a leading
        // '_' was already rejected. For example, "1bot" fails and "b1ot" passes. isLetterOrDigit
        // also accepts non-Latin letters and digits.
        var seenPrefix = false
        for (char in normalized) {
            when {
                !seenPrefix && char.isDigit() -> return false
                char.isLetterOrDigit() || char == '_' -> seenPrefix = true
                else -> return false
            }
        }

        return true
    }

    fun resolveBot(
        username: String,
        onResolved: (ResolvedBotSearchService?) -> Unit,
    ) {
        // Invalid input gets null synchronously. Valid names go through resolveUserOrChat, so the
        // callback may run now on a cache hit or later on the main dispatcher.
        val normalized = BotUtils.normalizeUsername(username)
        if (!isValidUsername(normalized)) {
            onResolved(null)
            return
        }

        resolveUserOrChat(normalized) { resolvedObject ->
            val botUser = resolvedObject as? TLRPC.User
            // Chats, non-bot users and failed lookups all give null, so callers cannot tell these
            // cases apart.
            if (botUser == null || !botUser.bot) {
                onResolved(null)
                return@resolveUserOrChat
            }

            // The bot's user id doubles as the dialog id for the private chat.
            onResolved(
                ResolvedBotSearchService(
                    username = normalized,
                    dialogId = botUser.id,
                    botUser = botUser,
                ),
            )
        }
    }

    /**
     * The callback gets (result, null) on success, (null, null) when the name is not a resolvable
     * bot, and (null, error) when the dialog check or history request fails.
     */
    fun resolveUser(
        username: String,
        onResolved: (SearchBotPreflightResult?, Throwable?) -> Unit,
    ) {
        resolveBot(username) { resolvedBot ->
            if (resolvedBot == null) {
                onResolved(null, null)
                return@resolveBot
            }

            scope.launch {
                try {
                    val dialogState = lookupDialog(resolvedBot.dialogId)
                    // With no dialog, the bot needs starting. With known history, it does not.
                    // Otherwise the server decides: an empty history means the bot was never
                    // started.
                    val shouldStartBot = when {
                        !dialogState.exists -> true
                        dialogState.hasHistory -> false
                        else -> fetchBotHistory(resolvedBot)
                    }
                    onResolved(
                        SearchBotPreflightResult(
                            resolvedBotSearchService = resolvedBot,
                            needsStart = shouldStartBot,
                            archiveDialogAfterCreation = !dialogState.exists,
                        ),
                        null,
                    )
                } catch (error: CancellationException) {
                    // Cancellation is rethrown so it stops the coroutine instead of being reported
                    // through the callback as an error.
                    throw error
                } catch (error: Throwable) {
                    onResolved(null, error)
                }
            }
        }
    }

    fun resolveUserOrChat(
        username: String,
        onResolved: (TLObject?) -> Unit,
    ) {
        val normalized = BotUtils.normalizeUsername(username)
        // A cache hit is delivered synchronously. The return inside the inline let leaves
        // resolveUserOrChat and skips the network lookup.
        MessagesController.getInstance(account).getUserOrChat(normalized)?.let { cachedObject ->
            onResolved(cachedObject)
            return
        }

        scope.launch {
            // The raw username is passed only for logging; the request itself uses the normalized
            // form.
            val lookupResult = resolveUsername(
                username = username,
                normalized = normalized,
            )

            // The failure kind in the lookup result is dropped here, so every failure reaches the
            // caller as null.
            onResolved(lookupResult.resolvedObject)
        }
    }

    private suspend fun lookupDialog(userId: Long): SearchDialogState {
        val dialog = MessagesController.getInstance(account).getDialog(userId)
        // A dialog counts as having history if either its top message id or its last message date
        // is positive.
        if (dialog != null) {
            return SearchDialogState(
                exists = true,
                hasHistory = dialog.top_message > 0 || dialog.last_message_date > 0,
                source = "memory",
            )
        }

        // There is no cancellation handler, so the posted runnable still runs after cancellation.
        // The isActive checks keep it from resuming a cancelled continuation.
        return suspendCancellableCoroutine { continuation ->
            MessagesStorage.getInstance(account).storageQueue.postRunnable {
                var cursor: SQLiteCursor? = null
                val result = try {
                    cursor = MessagesStorage.getInstance(account)
                        .database
                        .queryFinalized("SELECT last_mid, date FROM dialogs WHERE did = ?", userId)
                    if (cursor.next()) {
                        SearchDialogState(
                            exists = true,
                            hasHistory = cursor.intValue(0) > 0 || cursor.intValue(1) > 0,
                            source = "storage",
                        )
                    } else {
                        SearchDialogState(
                            exists = false,
                            hasHistory = false,
                            source = "storage",
                        )
                    }
                } catch (error: Throwable) {
                    if (continuation.isActive) {
                        continuation.resumeWithException(error)
                    }
                    // After an error this skips the resume below. The finally block still disposes
                    // the cursor first.
                    return@postRunnable
                } finally {
                    cursor?.dispose()
                }
                if (continuation.isActive) {
                    continuation.resume(result)
                }
            }
        }
    }

    // Returns true when the bot chat has no messages yet.
    private suspend fun fetchBotHistory(resolvedBot: ResolvedBotSearchService): Boolean {
        // With offset 0 and limit 1, only the newest message is requested, which is enough to tell
        // empty from non-empty. A 15 second timeout makes the block yield null.
        val result = kotlinx.coroutines.withTimeoutOrNull(15_000L) {
            suspendCancellableCoroutine<Pair<TLObject?, TLRPC.TL_error?>> { continuation ->
                val req = TLRPC.TL_messages_getHistory().apply {
                    peer = TLRPC.TL_inputPeerUser().apply {
                        user_id = resolvedBot.botUser.id
                        access_hash = resolvedBot.botUser.access_hash
                    }
                    offset_id = 0
                    add_offset = 0
                    limit = 1
                }

                val requestId = ConnectionsManager.getInstance(account).sendRequest(req, RequestDelegate { response, error ->
                    if (continuation.isActive) {
                        continuation.resume(response to error)
                    }
                }, ConnectionsManager.RequestFlagFailOnServerErrors)

                // When the continuation is cancelled, whether by the timeout or by the scope, the
                // pending network request is cancelled too.
                continuation.invokeOnCancellation {
                    ConnectionsManager.getInstance(account).cancelRequest(requestId, true)
                }
            }
        }

        // Exceptions thrown here propagate to resolveUser's catch and become (null, error).
        val (response, error) = result ?: throw RuntimeException("Bot history request timed out")
        if (error != null) {
            throw RuntimeException("error: ${error.text} ${error.code}")
        }

        val messages = response as? TLRPC.messages_Messages
            ?: throw RuntimeException("Unexpected bot history response")
        return messages.messages.isEmpty()
    }

    private suspend fun resolveUsername(username: String, normalized: String): SearchPeerLookupResult {
        // Each outcome maps to a result: a timeout, a server error, an unexpected response type or
        // a missing peer becomes a failure kind, and only a found peer yields an object.
        val result = kotlinx.coroutines.withTimeoutOrNull(15_000L) {
            suspendCancellableCoroutine<Pair<TLObject?, TLRPC.TL_error?>> { continuation ->
                val req = TLRPC.TL_contacts_resolveUsername().apply {
                    this.username = normalized
                }

                val requestId = ConnectionsManager.getInstance(account).sendRequest(req, RequestDelegate { response, error ->
                    if (continuation.isActive) {
                        continuation.resume(response to error)
                    }
                }, ConnectionsManager.RequestFlagFailOnServerErrors)

                continuation.invokeOnCancellation {
                    ConnectionsManager.getInstance(account).cancelRequest(requestId, true)
                }
            }
        } ?: run {
            logEvent(username, normalized, "timeout", "timeoutMs=15000")
            return SearchPeerLookupResult(
                failure = UsernameError.OTHER,
            )
        }

        val (response, error) = result
        if (error != null) {
            val errorText = error.text.orEmpty()
            logEvent(
                username,
                normalized,
                "telegram_error",
                "code=${error.code} text=$errorText",
            )
            val usernameError = when {
                errorText.equals("USERNAME_INVALID", ignoreCase = true) -> UsernameError.USERNAME_INVALID
                // The suffix after the last '_' must be non-empty and all digits. "FLOOD_WAIT_30"
                // maps to FLOOD_WAIT, while "FLOOD_WAIT_" maps to OTHER because all{} is true on
                // an empty string.
                errorText.startsWith("FLOOD_WAIT_", ignoreCase = true) &&
                    errorText.substringAfterLast('_').all { it.isDigit() } &&
                    errorText.substringAfterLast('_').isNotEmpty() -> UsernameError.FLOOD_WAIT
                else -> UsernameError.OTHER
            }
            return SearchPeerLookupResult(
                failure = usernameError,
            )
        }

        val resolvedPeer = response as? TLRPC.TL_contacts_resolvedPeer
        if (resolvedPeer == null) {
            logEvent(
                username,
                normalized,
                "unexpected_response",
                "responseType=${response?.javaClass?.simpleName}",
            )
            return SearchPeerLookupResult(
                failure = UsernameError.OTHER,
            )
        }

        // The returned users and chats must be put into the controller before getPeerObject runs,
        // because that lookup reads only from the controller's cache. They are also written to
        // storage.
        MessagesController.getInstance(account).putUsers(resolvedPeer.users, false)
        MessagesController.getInstance(account).putChats(resolvedPeer.chats, false)
        MessagesStorage.getInstance(account).putUsersAndChats(
            resolvedPeer.users,
            resolvedPeer.chats,
            false,
            true,
        )

        val resolvedObject = getPeerObject(resolvedPeer)
        if (resolvedObject == null) {
            logEvent(
                username,
                normalized,
                "resolved_object_missing",
                "peerId=${MessageObject.getPeerId(resolvedPeer.peer)} userCount=${resolvedPeer.users.size} chatCount=${resolvedPeer.chats.size}",
            )
        }

        if (resolvedObject == null) {
            return SearchPeerLookupResult(
                failure = UsernameError.OTHER,
            )
        }
        return SearchPeerLookupResult(
            resolvedObject = resolvedObject,
        )
    }

    private fun getPeerObject(resolvedPeer: TLRPC.TL_contacts_resolvedPeer): TLObject? {
        // The peer id from the response selects the user or chat among the objects just cached. It
        // is null if the response did not include it.
        return MessagesController.getInstance(account).getUserOrChat(MessageObject.getPeerId(resolvedPeer.peer))
    }

    // Event logging hook; does nothing in this build.
    private fun logEvent(username: String, normalized: String, event: String, details: String) {
    }
}
