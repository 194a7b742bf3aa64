package shield

import app.dialog.sync.IssueManager
import app.evravio.forward.EvravioForwardManager
import app.prompt.Cache
import app.prompt.FetchMsgPromptSource
import app.prompt.MapCache
import app.prompt.PromptSummaryFetcher
import app.search.bot.SearchEntriesManager
import app.search.bot.SearchEntryManager2
import app.search2.SearchCoordinator
import app.search2.SearchSessionRepository

/**
 * The per-account hub of the app's own services: one hub per account slot, made on first use, and
 * each service in it made once, on first read, for that account.
 */
class AccountHub private constructor(val account: Int) {

    /** The prompt source of the AI summary; it keeps the last prompt fetched for this account. */
    val weakCache: FetchMsgPromptSource by lazy { PromptSummaryFetcher() }

    private val summaryCache: Cache by lazy { MapCache() }

    /** The account's message shield: its mask-word plans, blocked senders and the ads model. */
    val tracker: MessageShieldService by lazy {
        MessageShieldService(account, com.lanmerex.config.UserConfig.getInstance(account).cloudSync, IssueManager.provider, IssueManager.options.io)
    }

    /** The account's AI-summary view models by dialog; cleared when the unread-summary entry is turned off. */
    fun getSessionCache(): Cache = summaryCache

    /** The account's search-bot entries, kept by the app server: the services that a search runs. */
    val worker: SearchEntriesManager by lazy {
        SearchEntriesManager(SearchEntryManager2(account, false, IssueManager.localizer.getSearchEntryApi(), IssueManager.options), IssueManager.options)
    }

    private val searchCoordinator by lazy {
        SearchCoordinator(
            account, worker, IssueManager.localizer.getSearchEntitiesApi(),
            fallbackAdapterFactory = { SearchSessionRepository(IssueManager.localizer.getSearchFallbackApi(), IssueManager.options) },
            dispatchers = IssueManager.options
        )
    }

    /** The account's searches through its search bots (and the built-in fallback search). */
    fun getSyncManager(): SearchCoordinator = searchCoordinator

    private val evravioForwards by lazy { EvravioForwardManager(account) }

    /** The account's download-and-forward state of the messages that the video feed shows. */
    fun getEvravioForwardManager(): EvravioForwardManager = evravioForwards

    companion object {
        private val instances = HashMap<Int, AccountHub>()

        /** The account's hub, made if it has none yet. */
        fun getInstance(account: Int): AccountHub = synchronized(instances) {
            instances.getOrPut(account) { AccountHub(account) }
        }

        fun get(account: Int): AccountHub = getInstance(account)

        /** The account's hub if one was made, else null; none is made. */
        fun getAnyInstance(account: Int): AccountHub? = synchronized(instances) { instances[account] }
    }
}
