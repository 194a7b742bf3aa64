package app.search2

import app.dispatch.DispatcherSet
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.telegram.messenger.MessageObject
import org.telegram.messenger.MessagesController
import org.telegram.tgnet.TLRPC

/**
 * A search bot as a search service: a session sends its query to the bot's chat, the bot's reply
 * is parsed by the service's parser rules into candidates, and those pass the session's
 * risk-control pipeline into its results. A reply that never comes times the session out.
 */
internal class TelegramBotSearchAdapter(
    private val accountId: Int,
    config: SearchServiceConfig,
    callback: ResultCallback2,
    private val dispatchers: DispatcherSet
) : BaseSessionManager(config, callback), TextMatcher, StateListener, ClientAccountFacadeFactory, MessageHandler {

    private val scope = CoroutineScope(SupervisorJob() + dispatchers.mainImmediate)
    private val resolver = UsernameResolver(accountId, dispatchers)
    private val messages by lazy { MessageSessionManager(accountId, dispatchers, this) }
    private val parser = SearchBotResultParser(config.parserRules)

    /** Starts the session: the bot is found by its id, else by its username, and sent the query. */
    override fun isAd(sessionId: String): Boolean {
        val session = updateSession(sessionId) { it.copy(stage = SearchState.SEARCHING, failure = null) } ?: return false
        val user = config.botUserId?.let { MessagesController.getInstance(accountId).getUser(it) }
        if (user != null) {
            send(session, user.id)
        } else {
            resolver.resolveUserOrChat(config.username ?: "") { found ->
                if (found is TLRPC.User) send(session, found.id) else fail(sessionId, FailureKind.EXECUTION, "bot not found")
            }
        }
        return true
    }

    private fun send(session: SearchSession, dialogId: Long) {
        updateSession(session.sessionId) { it.copy(dialogId = dialogId) } ?: return
        messages.search(session.sessionId, config.serviceId, dialogId, session.query)
    }

    /** Only a next-page request is an action here, and the bot's replies carry no pages yet. */
    override fun matches(sessionId: String, action: PagerAction): Boolean = false

    override fun isLink(sessionId: String): Boolean = isAd(sessionId)

    override fun isNextPage(sessionId: String): Boolean = isAd(sessionId)

    override fun onAttach() = Unit

    override fun onDetach() = Unit

    override fun dispose() {
        messages.close()
        scope.cancel()
    }

    override fun removeSession(sessionId: String): Boolean {
        messages.removeSession(sessionId)
        return super.removeSession(sessionId)
    }

    override fun sessionFor(sessionId: String, executionId: String): SearchSession? = findSession(sessionId)

    /** The bot's reply to a session's query: its candidates, filtered, are the session's results. */
    override fun onMessageClicked(sessionId: String, message: MessageObject) {
        val session = findSession(sessionId) ?: return
        val parsed = parser.resolve(message)
        val items = parsed.candidates.mapIndexed { index, candidate -> toItem(sessionId, index, candidate) }
        val pipeline = getSessionContext(sessionId)?.riskControlPipeline ?: NoOpFilter.INSTANCE
        scope.launch {
            @Suppress("UNCHECKED_CAST")
            val filtered = pipeline.format(config.serviceId, session.query, sessionId, items) as List<Any?>
            updateSession(sessionId) {
                it.copy(
                    stage = SearchState.RESULT_READY,
                    replyMessageId = message.id,
                    controls = parsed.controls,
                    candidates = parsed.candidates,
                    resultItems = filtered,
                    resultRevision = it.resultRevision + 1,
                    lastReplyPreview = message.messageText?.toString()?.take(80),
                )
            }
        }
    }

    private fun toItem(sessionId: String, index: Int, candidate: SearchCandidateDraft): UnifiedSearchResultItem {
        val peer = candidate.peerUsername?.let { MessagesController.getInstance(accountId).getUserOrChat(it) }
        val chat = peer as? TLRPC.Chat
        val user = peer as? TLRPC.User
        return UnifiedSearchResultItem(
            resultKey = "${config.serviceId}:$sessionId:${candidate.peerUsername ?: candidate.peerUrl}:$index",
            serviceId = config.serviceId,
            sessionId = sessionId,
            sourceKind = ResponderType.BOT,
            peerId = chat?.id ?: user?.id,
            chat = chat,
            user = user,
            title = candidate.title,
            username = candidate.peerUsername,
            description = candidate.description,
            type = when {
                chat != null && chat.broadcast -> ChatType.CHANNEL
                chat != null -> ChatType.GROUP
                user != null && user.bot -> ChatType.BOT
                else -> ChatType.UNKNOWN
            },
            messageId = candidate.messageId,
            openTarget = SearchOpenTarget(peerId = chat?.id ?: user?.id, username = candidate.peerUsername, sourceUrl = candidate.sourceUrl, messageId = candidate.messageId),
        )
    }

    /** The session's request or reply timed out. */
    override fun onMessagesCleared(sessionId: String) {
        fail(sessionId, FailureKind.TIMEOUT, null)
    }

    private fun fail(sessionId: String, kind: FailureKind, message: String?) {
        updateSession(sessionId) {
            it.copy(stage = if (kind == FailureKind.TIMEOUT) SearchState.TIMEOUT else SearchState.FAILED, failure = SearchSessionFailure(kind, message))
        }
    }

    override fun onMessagesSearched(messages: List<*>?, selected: Set<*>?) = Unit

    override fun onMessageDeleted(sessionId: String, message: MessageObject) = Unit

    override fun onMessageForwarded(sessionId: String, message: MessageObject) = Unit

    override fun onMessageReplied(sessionId: String, message: MessageObject) = Unit

    override fun onMessageCountChanged(sessionId: String, currentCount: Int) = Unit
}
