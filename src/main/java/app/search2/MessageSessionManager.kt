/*
 * Runs bot-style request and reply exchanges for one account: each session sends a text (a query
 * or the start command) into a dialog, then follows that message through local send and server
 * acknowledgement to the first incoming reply that fits it. Sessions live in a map keyed by
 * session id, and every change goes through putSession. putSession replaces the old entry, re-arms
 * a removal timer for waiting phases and recomputes which NotificationCenter events are observed.
 * Notifications for this account reach handlers that bind messages to sessions and report
 * progress, edits and deletions to the listener. Call close to unregister observers and cancel
 * pending timers.
 */
package app.search2

import app.dispatch.DispatcherSet
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.telegram.messenger.AccountInstance
import org.telegram.messenger.MessageObject
import org.telegram.messenger.MessagesController
import org.telegram.messenger.NotificationCenter
import org.telegram.messenger.SendMessagesHelper
import org.telegram.tgnet.TLRPC

/**
 * Registered as a NotificationCenter delegate only for the events updateObservers finds are
 * needed, so it gets no notifications while no session needs them.
 */
internal class MessageSessionManager(
    private val accountId: Int,
    private val dispatchers: DispatcherSet,
    private val listener: MessageHandler
) : NotificationCenter.NotificationCenterDelegate {

    /**
     * Map order changes on every update because putSession removes and re-inserts, so creation
     * order is taken from requestOrder instead.
     */
    private val sessions = LinkedHashMap<String, SearchPendingRequest>()
    /**
     * Maps a "dialogId:topicId" key to the highest message id marked read for it; an entry is kept
     * while any session uses that dialog and topic.
     */
    private val readMarks = LinkedHashMap<String, Int>()
    /**
     * The SupervisorJob keeps one failing timer coroutine from cancelling the others; close
     * cancels the whole scope.
     */
    private val scope: CoroutineScope = CoroutineScope(SupervisorJob() + dispatchers.mainImmediate)

    /**
     * These flags mirror what is registered with NotificationCenter, so updateObserver adds or
     * removes a delegate only on a real change.
     */
    private var observeNewMessages = false
    private var observeServerAck = false
    private var observeReplace = false
    private var observeDeleted = false
    /**
     * Starts at 1 and grows with each search or handshake, giving sessions a stable creation order
     * that survives copies.
     */
    private var nextRequestOrder = 1L

    private fun checkThread() {
        // Placeholder for a thread check; currently does nothing.
    }

    override fun didReceivedNotification(
        id: Int,
        account: Int,
        vararg args: Any?
    ) {
        // NotificationCenter posts events for every account, so events for other accounts are
        // dropped here.
        if (account != accountId) {
            return
        }
        when (id) {
            NotificationCenter.didReceiveNewMessages -> {
                val dialogId = args.getOrNull(0) as? Long ?: return
                val messages = args.getOrNull(1) as? ArrayList<MessageObject> ?: return
                // Scheduled messages are ignored, so they never bind to a session.
                val scheduled = args.getOrNull(2) as? Boolean ?: false
                if (scheduled) {
                    return
                }
                onMessagesReceived(dialogId, messages)
            }

            NotificationCenter.messageReceivedByServer -> {
                // Arguments are read as local request id, server message id, sent object and
                // dialog id; a missing id drops the event.
                val request = args.getOrNull(0) as? Int ?: return
                val mid = args.getOrNull(1) as? Int ?: return
                val object_ = args.getOrNull(2)
                val dialogId = args.getOrNull(3) as? Long ?: return
                onMessageSent(dialogId, request, mid, object_)
            }

            NotificationCenter.replaceMessagesObjects -> {
                val dialogId = args.getOrNull(0) as? Long ?: return
                val replaced = args.getOrNull(1) as? ArrayList<MessageObject> ?: return
                onMessagesEdited(dialogId, replaced)
            }

            NotificationCenter.messagesDeleted -> {
                val messageIds = args.getOrNull(0) as? ArrayList<Int> ?: return
                // A missing channel id becomes 0, which later means no filtering by dialog.
                val channelId = (args.getOrNull(1) as? Number)?.toLong() ?: 0L
                val scheduled = args.getOrNull(2) as? Boolean ?: false
                if (scheduled) {
                    return
                }
                handleDeletedMessages(messageIds.toSet(), channelId)
            }

            else -> Unit
        }
    }

    /**
     * Reusing a sessionId replaces the earlier session and cancels its timer, because putSession
     * removes the previous entry first.
     */
    fun search(
        sessionId: String,
        serviceId: String,
        dialogId: Long,
        query: String,
        topicId: Long = 0L
    ) {
        checkThread()
        val session = SearchPendingRequest(
            sessionId = sessionId,
            serviceId = serviceId,
            dialogId = dialogId,
            query = query,
            stage = SessionStep.SEARCH_QUERY,
            topicId = topicId,
            requestOrder = nextRequestOrder++
        )
        putSession(session)
        prepareMessage(query, dialogId, topicId)
    }

    /**
     * Works like search, but the text is START_COMMAND and the bound reply is reported to
     * onMessageReplied after a delay rather than at once.
     */
    fun startHandshake(
        sessionId: String,
        serviceId: String,
        dialogId: Long,
        topicId: Long = 0L
    ) {
        checkThread()
        val session = SearchPendingRequest(
            sessionId = sessionId,
            serviceId = serviceId,
            dialogId = dialogId,
            query = START_COMMAND,
            stage = SessionStep.START_HANDSHAKE,
            topicId = topicId,
            requestOrder = nextRequestOrder++
        )
        putSession(session)
        prepareMessage(START_COMMAND, dialogId, topicId)
    }

    /**
     * Returns false for an unknown id; otherwise the phase change makes putSession arm the reply
     * timeout again.
     */
    fun awaitReply(sessionId: String): Boolean {
        checkThread()
        val current = sessions[sessionId] ?: return false
        val updated = current.copy(
            phase = ReplyState.AWAITING_REPLY_MESSAGE,
            replyMessageId = current.replyMessageId
        )
        putSession(updated)
        return true
    }

    fun sendCallback(dialogId: Long, messageId: Int, control: SearchReplyControl) {
        checkThread()
        val helper = SendMessagesHelper.getInstance(accountId)
        helper.sendNotificationCallback(dialogId, messageId, control.callbackData)
    }

    /**
     * An empty collection is a no-op; the ids are copied into an ArrayList for MessagesController.
     */
    fun deleteMessages(dialogId: Long, messageIds: Collection<Int>, channelId: Int = 0) {
        checkThread()
        if (messageIds.isEmpty()) {
            return
        }
        val controller = MessagesController.getInstance(accountId)
        controller.deleteMessages(ArrayList(messageIds), null, null, dialogId, channelId, true, 0)
    }

    /**
     * The read mark is dropped only if no other session shares the dialog and topic, and observers
     * are recomputed afterwards, which may unregister them.
     */
    fun removeSession(sessionId: String) {
        checkThread()
        sessions.remove(sessionId)?.let { pending ->
            cancelTimeout(pending)
            clearReadMark(pending.dialogId, pending.topicId)
        }
        updateObservers()
    }

    /**
     * Observers are removed before the state is cleared, so no notification handler runs on a
     * half-cleared map; the scope is cancelled last.
     */
    fun close() {
        checkThread()
        unregisterObservers()
        sessions.values.forEach(::cancelTimeout)
        sessions.clear()
        readMarks.clear()
        scope.cancel()
    }

    /**
     * Nothing comes back from sending; the sent message is later matched to its session by its
     * text and dialog.
     */
    private fun prepareMessage(message: String, dialogId: Long, topicId: Long) {
        checkThread()
        val account = AccountInstance.getInstance(accountId)
        SendMessagesHelper.prepareSendingText(account, message, dialogId, topicId, true, 0, 0, 0L)
    }

    private fun onMessageSent(
        dialogId: Long,
        requestMessageId: Int,
        serverMessageId: Int,
        sentMessage: Any?
    ) {
        checkThread()
        // First looks for a session whose local request id was recorded earlier, through the
        // didReceiveNewMessages path.
        val byRequest = sessions.values.firstOrNull {
            it.dialogId == dialogId && it.requestLocalMessageId == requestMessageId
        }
        if (byRequest != null) {
            // Both ids take the server id, so later reply matching and deletion checks compare
            // against the id the server knows.
            val updated = byRequest.copy(
                requestLocalMessageId = serverMessageId,
                requestServerMessageId = serverMessageId
            )
            putSession(updated)
            when (byRequest.stage) {
                SessionStep.SEARCH_QUERY -> listener.onMessageCountChanged(byRequest.sessionId, serverMessageId)
                SessionStep.START_HANDSHAKE -> Unit
            }
            return
        }
        // Falls back to matching by text among sessions still awaiting their request, in creation
        // order.
        val message = sentMessage as? TLRPC.Message ?: return
        val text = message.textOf()
        val matched = sessionsFor(dialogId).firstOrNull {
            it.phase == ReplyState.AWAITING_REQUEST_MESSAGE && it.query == text
        } ?: return
        val updated = matched.copy(
            phase = ReplyState.AWAITING_REPLY_MESSAGE,
            requestLocalMessageId = serverMessageId,
            requestServerMessageId = serverMessageId,
            requestMessageDate = message.date
        )
        putSession(updated)
        when (matched.stage) {
            SessionStep.SEARCH_QUERY -> listener.onMessageCountChanged(matched.sessionId, serverMessageId)
            SessionStep.START_HANDSHAKE -> Unit
        }
    }

    private fun onMessagesReceived(
        dialogId: Long,
        messages: List<MessageObject>
    ) {
        checkThread()
        // Returns early when nothing waits in this dialog, which keeps unrelated traffic cheap.
        if (sessionsFor(dialogId).isEmpty()) {
            return
        }
        // Outgoing messages are bound first, so a request and its reply in one batch work: the
        // request moves its session to AWAITING_REPLY_MESSAGE before the reply is examined.
        messages.filter { it.isOutOwner }.forEach { message ->
            bindOutgoingMessage(dialogId, message)
        }
        messages.filter { !it.isOutOwner }.forEach { message ->
            bindIncomingMessage(dialogId, message)
        }
    }

    private fun handleDeletedMessages(messageIds: Set<Int>, channelId: Long) {
        checkThread()
        if (messageIds.isEmpty()) {
            return
        }
        val deleted = sessions.values
            .filter {
                // With channelId 0 every session is checked; with channelId 5 only sessions in
                // dialog -5 are.
                channelId == 0L || it.dialogId == -channelId
            }
            .filter {
                // Only SEARCH_QUERY sessions whose request or reply id is among the deleted ids
                // are reported.
                it.stage == SessionStep.SEARCH_QUERY &&
                        (it.requestLocalMessageId.isIn(messageIds) || it.replyMessageId.isIn(messageIds))
            }
            .map(SearchPendingRequest::sessionId)
        if (deleted.isNotEmpty()) {
            // The listener gets the whole deleted id set, not just the ids that matched.
            listener.onMessagesSearched(deleted, messageIds)
        }
    }

    /**
     * A null id never counts as a member.
     */
    private fun Int?.isIn(ids: Set<Int>): Boolean {
        return this != null && this in ids
    }

    private fun onMessagesEdited(
        dialogId: Long,
        messages: List<MessageObject>
    ) {
        checkThread()
        if (messages.isEmpty()) {
            return
        }
        // If two sessions share a reply id, associateBy keeps the later one in map order.
        val sessionMap = sessions.values
            .filter { it.dialogId == dialogId && it.stage == SessionStep.SEARCH_QUERY && it.replyMessageId != null }
            .associateBy(SearchPendingRequest::replyMessageId)
        messages.forEach { message ->
            val session = sessionMap[message.id] ?: return@forEach
            listener.onMessageDeleted(session.sessionId, message)
        }
    }

    private fun bindOutgoingMessage(dialogId: Long, message: MessageObject) {
        checkThread()
        val text = message.textOf()
        // Two sessions with identical trimmed text bind in creation order, so the older one takes
        // the first matching message.
        val candidate = sessionsFor(dialogId).firstOrNull {
            it.phase == ReplyState.AWAITING_REQUEST_MESSAGE && it.query == text
        } ?: return
        val updated = candidate.copy(
            phase = ReplyState.AWAITING_REPLY_MESSAGE,
            requestLocalMessageId = message.id,
            requestMessageDate = message.messageOwner.date
        )
        putSession(updated)
        when (candidate.stage) {
            SessionStep.SEARCH_QUERY -> listener.onMessageForwarded(candidate.sessionId, message)
            SessionStep.START_HANDSHAKE -> Unit
        }
    }

    private fun bindIncomingMessage(dialogId: Long, message: MessageObject) {
        checkThread()
        val waiting = sessionsFor(dialogId)
            .filter { it.phase == ReplyState.AWAITING_REPLY_MESSAGE }
        // A reply_to_msg_id of 0 counts as no reply.
        val replyId = message.messageOwner.reply_to?.reply_to_msg_id.takeIf { it != 0 }
        // Prefer the session the message replies to; otherwise fall back to the first later message.
        val matched = when {
            replyId != null -> waiting.firstOrNull {
                it.requestServerMessageId == replyId ||
                    it.requestLocalMessageId == replyId
            }

            else -> null
        } ?: waiting.firstOrNull { matchesRequest(it, message) } ?: return
        // REPLY_BOUND gets no timer in putSession, so a bound session stays until removeSession or
        // close.
        val updated = matched.copy(
            phase = ReplyState.REPLY_BOUND,
            replyMessageId = message.id
        )
        putSession(updated)
        markAsRead(dialogId, matched.topicId, message)
        when (matched.stage) {
            // After 500 ms the session is read again, and it is reported only if it is still the
            // same bound handshake reply; if it was removed or rebound meanwhile, nothing is sent.
            SessionStep.START_HANDSHAKE -> scope.launch {
                delay(500L)
                val currentSession = sessions[updated.sessionId] ?: return@launch
                if (currentSession.stage == SessionStep.START_HANDSHAKE && currentSession.phase == ReplyState.REPLY_BOUND && currentSession.replyMessageId == message.id) {
                    listener.onMessageReplied(currentSession.sessionId, message)
                }
            }

            // Search replies are reported at once, with no delay.
            SessionStep.SEARCH_QUERY -> listener.onMessageClicked(updated.sessionId, message)
        }
    }

    private fun matchesRequest(session: SearchPendingRequest, message: MessageObject): Boolean {
        // The server id is preferred over the local one. For example, with anchor 100, message 101
        // dated no earlier than the request matches, and message 100 does not. With no request
        // date, the id check alone decides.
        val anchor = session.requestServerMessageId ?: session.requestLocalMessageId ?: return false
        if (message.id <= anchor) {
            return false
        }
        val requestDate = session.requestMessageDate
        return if (requestDate == null) {
            true
        } else {
            message.messageOwner.date >= requestDate
        }
    }

    private fun putSession(session: SearchPendingRequest) {
        checkThread()
        // Removing first cancels the old timer and moves the entry to the end of the map.
        val previous = sessions.remove(session.sessionId)
        if (previous != null) {
            cancelTimeout(previous)
        }
        val stored = session.copy(
            timeoutJob = when (session.phase) {
                ReplyState.AWAITING_REQUEST_MESSAGE -> scheduleRemoval(
                    session.sessionId,
                    timeoutFor(session.phase)
                )

                ReplyState.AWAITING_REPLY_MESSAGE -> scheduleRemoval(
                    session.sessionId,
                    timeoutFor(session.phase)
                )

                ReplyState.REPLY_BOUND -> null
            }
        )
        sessions[session.sessionId] = stored
        // When a session moves to another dialog or topic, the old read mark is cleared if no
        // session uses it anymore.
        if (previous != null && (previous.dialogId != session.dialogId || previous.topicId != session.topicId)) {
            clearReadMark(previous.dialogId, previous.topicId)
        }
        updateObservers()
    }

    /**
     * The session is checked again after the delay, so one removed or replaced meanwhile is left
     * alone; otherwise it is dropped and the listener gets onMessagesCleared.
     */
    private fun scheduleRemoval(sessionId: String, timeoutMs: Long): Job {
        return scope.launch {
            delay(timeoutMs)
            val session = sessions[sessionId] ?: return@launch
            sessions.remove(sessionId)
            cancelTimeout(session)
            clearReadMark(session.dialogId, session.topicId)
            updateObservers()
            listener.onMessagesCleared(sessionId)
        }
    }

    private fun timeoutFor(phase: ReplyState): Long {
        return when (phase) {
            ReplyState.AWAITING_REQUEST_MESSAGE -> WAIT_REQUEST_TIMEOUT_MS
            ReplyState.AWAITING_REPLY_MESSAGE -> WAIT_REPLY_TIMEOUT_MS
            // Not used by putSession, which schedules nothing for REPLY_BOUND.
            ReplyState.REPLY_BOUND -> 0L
        }
    }

    private fun cancelTimeout(session: SearchPendingRequest) {
        session.timeoutJob?.cancel()
    }

    /**
     * Sorted by requestOrder because map order follows the last update, not creation.
     */
    private fun sessionsFor(dialogId: Long): List<SearchPendingRequest> {
        return sessions.values
            .filter { it.dialogId == dialogId }
            .sortedWith(SessionOrderComparator())
    }

    private fun markAsRead(dialogId: Long, topicId: Long, message: MessageObject) {
        checkThread()
        // Ids of 0 or below are skipped and never recorded as read marks.
        if (message.id <= 0) {
            return
        }
        // For example, dialog 42 and topic 0 give the key "42:0"; if the mark is 100, message 90
        // or 100 is skipped.
        val key = "$dialogId:$topicId"
        val previous = readMarks[key]
        if (previous != null && message.id <= previous) {
            return
        }
        // If markDialogAsRead throws, the mark is not stored, so a later message for the key tries
        // again.
        runCatching {
            MessagesController.getInstance(accountId).markDialogAsRead(
                dialogId, message.id, Int.MAX_VALUE, message.messageOwner.date, false,
                topicId, 0, true, 0
            )
            readMarks[key] = message.id
        }
    }

    /**
     * The mark stays while any session still uses this dialog and topic.
     */
    private fun clearReadMark(dialogId: Long, topicId: Long) {
        checkThread()
        if (sessions.values.any { it.dialogId == dialogId && it.topicId == topicId }) {
            return
        }
        readMarks.remove("$dialogId:$topicId")
    }

    private fun updateObservers() {
        checkThread()
        val notifications = NotificationCenter.getInstance(accountId)
        // New messages and server acks are observed while any session waits; edits are observed
        // once a search has a bound reply; deletions once a search has a request or reply id.
        val waitingServerAck = sessions.values.any {
            it.phase == ReplyState.AWAITING_REQUEST_MESSAGE || it.phase == ReplyState.AWAITING_REPLY_MESSAGE
        }
        val observeReplyEdits = sessions.values.any {
            it.stage == SessionStep.SEARCH_QUERY && it.replyMessageId != null
        }
        val observeDeletes = sessions.values.any {
            it.stage == SessionStep.SEARCH_QUERY && (it.requestLocalMessageId != null || it.replyMessageId != null)
        }
        updateObserver(
            notifications,
            NotificationCenter.didReceiveNewMessages,
            waitingServerAck,
            observeNewMessages
        ) {
            observeNewMessages = it
        }
        updateObserver(
            notifications,
            NotificationCenter.messageReceivedByServer,
            waitingServerAck,
            observeServerAck
        ) {
            observeServerAck = it
        }
        updateObserver(
            notifications,
            NotificationCenter.replaceMessagesObjects,
            observeReplyEdits,
            observeReplace
        ) {
            observeReplace = it
        }
        updateObserver(
            notifications,
            NotificationCenter.messagesDeleted,
            observeDeletes,
            observeDeleted
        ) {
            observeDeleted = it
        }
    }

    /**
     * Does nothing when the desired state equals the current one, so each add is matched by at
     * most one remove.
     */
    private fun updateObserver(
        notifications: NotificationCenter,
        notificationId: Int,
        shouldObserve: Boolean,
        isObserving: Boolean,
        updateState: (Boolean) -> Unit
    ) {
        checkThread()
        if (shouldObserve == isObserving) {
            return
        }
        if (shouldObserve) {
            notifications.addObserver(this, notificationId)
        } else {
            notifications.removeObserver(this, notificationId)
        }
        updateState(shouldObserve)
    }

    /**
     * Forces every observer off through updateObserver, so only registered ones are removed.
     */
    private fun unregisterObservers() {
        checkThread()
        val notifications = NotificationCenter.getInstance(accountId)
        updateObserver(
            notifications,
            NotificationCenter.didReceiveNewMessages,
            false,
            observeNewMessages
        ) {
            observeNewMessages = it
        }
        updateObserver(
            notifications,
            NotificationCenter.messageReceivedByServer,
            false,
            observeServerAck
        ) {
            observeServerAck = it
        }
        updateObserver(
            notifications,
            NotificationCenter.replaceMessagesObjects,
            false,
            observeReplace
        ) {
            observeReplace = it
        }
        updateObserver(
            notifications,
            NotificationCenter.messagesDeleted,
            false,
            observeDeleted
        ) {
            observeDeleted = it
        }
    }

    /**
     * Prefers the raw message text and falls back to the rendered messageText; both are trimmed,
     * so "/start " matches START_COMMAND.
     */
    private fun MessageObject.textOf(): String {
        val caption = messageOwner.message?.trim().orEmpty()
        if (caption.isNotEmpty()) {
            return caption
        }
        return messageText?.toString()?.trim().orEmpty()
    }

    private fun TLRPC.Message.textOf(): String {
        return message?.trim().orEmpty()
    }

    /**
     * Orders sessions by requestOrder, so the earliest created session is tried first when several
     * could match.
     */
    private class SessionOrderComparator : Comparator<SearchPendingRequest> {
        override fun compare(
            left: SearchPendingRequest,
            right: SearchPendingRequest
        ): Int {
            return compareValues(left.requestOrder, right.requestOrder)
        }
    }

    companion object {
        private const val START_COMMAND = "/start"
        /**
         * A session waits 15 s for its request to be seen and 20 s for a reply; each phase change
         * starts its timer again.
         */
        private const val WAIT_REQUEST_TIMEOUT_MS = 15_000L
        private const val WAIT_REPLY_TIMEOUT_MS = 20_000L
    }
}
