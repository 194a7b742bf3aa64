package app.search2

import app.dispatch.DispatcherSet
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

    private val resolver = UsernameResolver(accountId, dispatchers)
    private val messages by lazy { MessageSessionManager(accountId, dispatchers, this) }
    private val parser = SearchBotResultParser(config.parserRules)
    private val botSearch = BotSearchController(accountId, dispatchers)

    /** Starts the session: the bot is found by its id, else by its username, and sent the query. */
    override fun isAd(sessionId: String): Boolean {
        val session = updateSession(sessionId) { it.copy(stage = SearchState.SEARCHING, failure = null, pendingControlAction = null) } ?: return false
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

    /** A pager action: the reply's button for it is pressed, and the bot's next reply is awaited. */
    override fun matches(sessionId: String, action: PagerAction): Boolean {
        val session = findSession(sessionId) ?: return false
        val control = session.controls.controls.firstOrNull { it.action == action } ?: return false
        val dialogId = session.dialogId ?: return false
        val replyId = session.replyMessageId ?: return false
        updateSession(sessionId) { it.copy(pendingControlAction = action) }
        messages.awaitReply(sessionId)
        messages.sendCallback(dialogId, replyId, control)
        return true
    }

    override fun isLink(sessionId: String): Boolean = isAd(sessionId)

    override fun isNextPage(sessionId: String): Boolean = isAd(sessionId)

    override fun onAttach() = Unit

    override fun onDetach() = Unit

    override fun dispose() {
        messages.close()
        botSearch.cancelAll()
    }

    override fun removeSession(sessionId: String): Boolean {
        messages.removeSession(sessionId)
        botSearch.cancelSession(sessionId)
        return super.removeSession(sessionId)
    }

    override fun sessionFor(sessionId: String, executionId: String): SearchSession? = findSession(sessionId)

    /** The bot's reply to a session's query: its candidates, filtered and looked up, are the session's results (added to them for a next page). */
    override fun onMessageClicked(sessionId: String, message: MessageObject) {
        val session = findSession(sessionId) ?: return
        val parsed = parser.resolve(message)
        val pipeline = getSessionContext(sessionId)?.riskControlPipeline ?: NoOpFilter.INSTANCE
        val shown = if (session.pendingControlAction == PagerAction.NEXT_PAGE) session.resultItems else emptyList()
        botSearch.search(config.serviceId, sessionId, session.query, parsed.candidates, System.currentTimeMillis(), pipeline, { items ->
            updateSession(sessionId) {
                it.copy(
                    stage = SearchState.RESULT_READY,
                    replyMessageId = message.id,
                    pendingControlAction = null,
                    controls = parsed.controls,
                    candidates = parsed.candidates,
                    resultItems = shown + items,
                    resultRevision = it.resultRevision + 1,
                    canLoadMore = parsed.controls.controls.any { control -> control.action == PagerAction.NEXT_PAGE },
                    lastReplyPreview = message.messageText?.toString()?.take(80),
                )
            }
        }, { error -> fail(sessionId, FailureKind.EXECUTION, error.message) })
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
