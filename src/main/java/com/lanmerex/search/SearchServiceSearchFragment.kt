/*
 * Runs the typed query as one coordinator execution, then rebuilds the tabs and pager pages from
 * every execution update that matches it. Result pages find this screen on the ServerBus under
 * serverName and pull their session state through createSearchSession. They also register as
 * listeners, which are pinged each time a watched service's state changes. onFragmentCreate must
 * run first, because it registers the screen and starts the collectors, and onFragmentDestroy
 * undoes both. State shared between these paths: execution, currentExecutionId, the parallel
 * tabs/tabServiceIds lists and listeners.
 */
package com.lanmerex.search

import android.content.Context
import android.view.View
import app.asynclist.DiffCallback
import app.channel.registry.TabTitle
import app.disk.sync.DelayedProgressDialog
import app.explore.search.SearchServicePagerItem
import app.search2.SearchExecutionState
import tabadapter.TabAdapter
import org.telegram.messenger.browser.Browser
import org.telegram.messenger.regular.databinding.FragmentSearchServiceSearchBinding
import org.lanmerex.im.R
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import app.asynclist.ListEmitter
import app.dialog.sync.IssueManager
import app.explore.search.SearchResultPageState
import app.explore.search.ServiceSearchListThemeDelegate
import app.explore.search.ServiceSearchPanelThemeDelegate
import app.explore.search.ServiceSearchThemeDelegate
import app.search.bot.AddSearchServiceDialog
import app.search2.BotUtils
import app.search2.SearchState
import app.search2.SearchCoordinator
import app.search2.UnifiedSearchResultItem
import com.lanmerex.life.ServerBus
import com.lanmerex.search.manage.SearchServiceManageFragment
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.telegram.messenger.LocaleController
import org.telegram.ui.ActionBar.ActionBar
import org.telegram.ui.ActionBar.ActionBarMenuItem
import org.telegram.ui.ActionBar.BaseFragment
import org.telegram.ui.ActionBar.Theme
import org.telegram.ui.ActionBar.ThemeDescription
import org.telegram.ui.ChatActivity
import shield.AccountHub
import tabconfig.TabConfig

/**
 * Search through the account's search services: the query typed in the action bar runs as one
 * execution of the account's SearchCoordinator; each service gets a tab and a result page
 * (SearchServiceResultFragment), which reads its session through this screen, registered on the
 * ServerBus as their SearchService. The bar's buttons add a service and open their management.
 */
class SearchServiceSearchFragment @JvmOverloads constructor(args: Bundle? = null) : BaseFragment(args), SearchService {

    /**
     * Null until createView, so renders, bar toggling and colour updates return early before the
     * view exists.
     */
    internal var binding: FragmentSearchServiceSearchBinding? = null
    /**
     * The progress of the link currently being opened. LoadingProgress.end clears it only while it
     * still points at that same instance.
     */
    internal var loadingProgress: LoadingProgress? = null

    /** Counts the searches started here; a render belongs to the one current when it began. */
    internal var currentExecutionId = 0L
    /**
     * The latest state of the current execution, replaced in onExecutions by the coordinator's
     * matching entry.
     */
    private var execution: SearchExecutionState? = null
    /**
     * The last non-blank trimmed query, run again after a service is added.
     */
    private var query: String? = null

    /**
     * Unique per instance through the identity hash, so two open screens register under different
     * names; pages receive it inside SearchServicePagerItem.
     */
    private val serverName = "search_service_${System.identityHashCode(this)}"
    private val listeners = ArrayList<SearchService.SearchListener>()
    private val scope = MainScope()
    /**
     * One collector per watched service, all replaced together in watchSessions.
     */
    private var sessionJobs = ArrayList<Job>()
    private var pagerAdapter: SearchPagerAdapter? = null
    /**
     * Submitted lists are diffed and emitted to the pager adapter by the collector started in
     * onFragmentCreate.
     */
    private val pagerItems = ListEmitter(IssueManager.options, SearchItemDiffCallback())
    /**
     * tabs and tabServiceIds are parallel: the same index is the same tab, which
     * clearSearchHistory relies on.
     */
    private val tabs = ArrayList<TabTitle>()
    private val tabServiceIds = ArrayList<String>()

    /**
     * Looked up from the current account on each access, not cached.
     */
    private val coordinator: SearchCoordinator
        get() = AccountHub.get(currentAccount).getSyncManager()

    override fun onFragmentCreate(): Boolean {
        ServerBus.getInstance().registerStrong(serverName, this)
        // The adapter exists only after createView with a FragmentActivity; until then emissions
        // are skipped by the safe call.
        scope.launch { pagerItems.asFlow().collect { pagerAdapter?.applyEmission(it) } }
        scope.launch { coordinator.observeExecutions().collect { onExecutions(it) } }
        // Paired with onBackground in onFragmentDestroy.
        coordinator.onForeground()
        return super.onFragmentCreate()
    }

    override fun onFragmentDestroy() {
        super.onFragmentDestroy()
        ServerBus.getInstance().unregister(serverName)
        // The current execution is removed before the scope is cancelled, so the coordinator stops
        // running it; scope.cancel also stops every session collector.
        execution?.let { coordinator.removeExecution(it.executionId) }
        coordinator.onBackground()
        scope.cancel()
        pagerItems.close()
    }

    override fun createActionBar(context: Context): ActionBar {
        val bar = super.createActionBar(context)
        bar.setBackButtonImage(R.drawable.ic_ab_back)
        bar.setCastShadows(false)
        bar.setTitle(LocaleController.getString("search_name", R.string.search_name))
        // The single menu item, id 0, serves only as the search field.
        val item = bar.createMenu().addItem(0, 0)
        item.setIsSearchField(true).setActionBarMenuItemSearchListener(object : ActionBarMenuItem.ActionBarMenuItemSearchListener() {
            override fun onSearchPressed(editText: android.widget.EditText) {
                search(editText.text?.toString())
            }
        })
        item.setSearchFieldHint(LocaleController.getString("SearchFaceHit", R.string.SearchFaceHit))
        // Opened once the bar is laid out, so the query can be typed at once.
        bar.postDelayed({ item.openSearch(true) }, 100)
        bar.setActionBarMenuOnItemClick(object : ActionBar.ActionBarMenuOnItemClick() {
            override fun onItemClick(id: Int) {
                // -1 is the back button set above.
                if (id == -1) finishFragment()
            }
        })
        return bar
    }

    override fun createView(context: Context): View {
        val binding = FragmentSearchServiceSearchBinding.inflate(LayoutInflater.from(context))
        this.binding = binding
        fragmentView = binding.root
        binding.addServiceButton.setImageResource(R.drawable.ic_label_add2)
        binding.manageServiceButton.setImageResource(R.drawable.ic_setting_general)
        binding.addServiceButton.setOnClickListener { openAddDialog() }
        binding.manageServiceButton.setOnClickListener { presentFragment(SearchServiceManageFragment()) }
        val activity = parentActivity as? FragmentActivity
        if (activity != null) {
            // The pager's own state is not saved with the view hierarchy; pages come from the
            // execution updates instead.
            binding.resultPager.isSaveEnabled = false
            // The adapter uses the activity's fragment manager and lifecycle; with no
            // FragmentActivity there is no adapter and emitted pages are not applied.
            pagerAdapter = SearchPagerAdapter(activity.supportFragmentManager, activity.lifecycle)
            binding.resultPager.adapter = pagerAdapter
        }
        // Set up with the still-empty tabs list; renderResults sets it up again with real titles.
        binding.serviceTabs.setupInfo(
            TabConfig.TabLayoutBuilder().setTextId(R.id.service_tab_text).setViewPager(binding.resultPager),
            TopTabAdapter(tabs, this)
        )
        updateColors(this)
        // No tabs before a first result, so the no-tab view shows.
        showBar(false)
        return binding.root
    }

    private fun openAddDialog() {
        val activity = parentActivity ?: return
        AddSearchServiceDialog(activity, this, currentAccount, AccountHub.get(currentAccount).worker) {
            // The coordinator is cleared and the last query run again so the added service takes
            // part; with no query yet nothing reruns.
            coordinator.clearAll()
            query?.let { search(it) }
        }.show()
    }

    /** Starts a search of the query through every service; the one before is dropped. */
    fun search(text: String?) {
        val query = text?.trim().orEmpty()
        // Blank input, e.g. "   ", trims to empty and keeps the previous execution running.
        if (query.isEmpty()) return
        this.query = query
        // The old execution is removed before the new one starts, so only one is live at a time.
        execution?.let { coordinator.removeExecution(it.executionId) }
        // Bumped before starting, so a render carrying an older id is rejected by applyResult.
        currentExecutionId++
        execution = coordinator.startExecution(query)
    }

    private fun onExecutions(executions: List<SearchExecutionState>) {
        val current = execution ?: return
        // Updates for other executions, or ones without ours, are ignored.
        val state = executions.firstOrNull { it.executionId == current.executionId } ?: return
        execution = state
        // Before createView the state is still stored, just not rendered.
        val binding = binding ?: return
        // Only services with a bot session in this execution get a tab; e.g. three services with
        // sessions for two give two tabs.
        val services = state.searchServices.filter { service -> state.botSessions.any { it.serviceId == service.serviceId } }
        // The fallback session, if any, is appended last under the generic search title.
        val tabItems = services.map { SearchServiceTabItem(it.serviceId, it.displayName) } +
            listOfNotNull(state.fallbackSession?.let { SearchServiceTabItem(it.serviceId, LocaleController.getString("search_name", R.string.search_name)) })
        val pages = tabItems.map { SearchServicePagerItem(serverName, state.executionId, it.serviceId, currentAccount) }
        val pageStates = tabItems.mapNotNull { createSearchSession(state.executionId, it.serviceId) }
        // The first page with results is selected: item counts [0, 4, 2] select 1; if none has
        // items, -1 is coerced to 0.
        val selected = pageStates.indexOfFirst { it.items.isNotEmpty() }.coerceAtLeast(0)
        applyResult(currentExecutionId, binding, state, SearchServiceRenderProjection(tabItems, pages, pageStates, tabItems.getOrNull(selected)?.serviceId, false, selected))
        // Watching starts after the render, for the same service ids as the tabs.
        watchSessions(tabItems.map { it.serviceId })
    }

    /** Each service's sessions, as they change, reach the result pages that show them. */
    private fun watchSessions(serviceIds: List<String>) {
        // Earlier collectors are cancelled so a service dropped from the tabs stops notifying.
        sessionJobs.forEach { it.cancel() }
        sessionJobs = ArrayList()
        for (serviceId in serviceIds) {
            // Ids the coordinator does not know are skipped.
            val service = coordinator.getSearchService(serviceId) ?: continue
            sessionJobs.add(scope.launch {
                service.state.collect {
                    // The execution id is read when the state changes, not when watching started,
                    // so pages always hear the current one.
                    val executionId = execution?.executionId ?: return@collect
                    // A copy is iterated so a listener may remove itself during the callback.
                    listeners.toList().forEach { it.onSearchResult(executionId, serviceId) }
                }
            })
        }
    }

    internal fun renderResults(state: SearchExecutionState, binding: FragmentSearchServiceSearchBinding, projection: SearchServiceRenderProjection) {
        // Both lists are rebuilt from scratch on each render to keep their indices aligned.
        tabs.clear()
        tabServiceIds.clear()
        projection.serviceTabs.forEachIndexed { index, tab ->
            tabs.add(TabTitle(index, tab.title))
            tabServiceIds.add(tab.serviceId)
        }
        pagerItems.submit(projection.pagerItems)
        // Set up again so the tab layout picks up the refreshed titles.
        binding.serviceTabs.setupInfo(
            TabConfig.TabLayoutBuilder().setTextId(R.id.service_tab_text).setViewPager(binding.resultPager),
            TopTabAdapter(tabs, this)
        )
        showBar(tabs.isNotEmpty())
        if (projection.selectedIndex in tabs.indices) {
            // Posted so the pager has its new items before the jump, which does not animate.
            binding.resultPager.post { binding.resultPager.setCurrentItem(projection.selectedIndex, false) }
        }
    }

    private fun showBar(hasTabs: Boolean) {
        val binding = binding ?: return
        binding.serviceTabs.visibility = if (hasTabs) View.VISIBLE else View.GONE
        binding.noTabRoot.visibility = if (hasTabs) View.GONE else View.VISIBLE
    }

    /**
     * Finds the title view inside a tab, or takes the tab itself when it is a TextView.
     */
    internal fun View.tabTitleOrNull(): TextView? = findViewById(R.id.service_tab_text) ?: this as? TextView

    // SearchService: what the result pages ask of this screen.

    override fun createSearchSession(query: String, searchId: String): SearchResultPageState? {
        // The query argument must equal the current execution's id; a page from an older execution
        // gets null.
        val state = execution?.takeIf { it.executionId == query } ?: return null
        // A bot session for the service is preferred; the fallback session counts only when its
        // service id matches.
        val ref = state.botSessions.firstOrNull { it.serviceId == searchId }
            ?: state.fallbackSession?.takeIf { it.serviceId == searchId } ?: return null
        // The session is read from the service's latest state by session id, so it reflects
        // results that have arrived since the render.
        val session = coordinator.getSearchService(searchId)?.state?.value?.sessions?.firstOrNull { it.sessionId == ref.sessionId } ?: return null
        // Only UnifiedSearchResultItem entries reach the page.
        val items = session.resultItems.filterIsInstance<UnifiedSearchResultItem>()
        return SearchResultPageState(
            executionId = state.executionId,
            serviceId = searchId,
            sessionId = session.sessionId,
            stage = session.stage,
            items = items,
            resultRevision = session.resultRevision,
            updatedResultKey = session.updatedResultKey,
            canLoadMore = session.canLoadMore,
            isRefreshing = false,
            isLoadingMore = false,
            isTimeout = session.stage == SearchState.TIMEOUT,
            isEmpty = items.isEmpty() && session.stage != SearchState.SEARCHING && session.stage != SearchState.IDLE,
            query = session.query
        )
    }

    /** Refresh: the session runs its query again. */
    override fun searchMessages(query: String, searchId: String?) {
        // Here and in the next two methods, a null searchId does nothing.
        searchId?.let { coordinator.refreshSession(query, it) }
    }

    /** Load more: the session's next page. */
    override fun searchUsers(query: String, searchId: String?) {
        searchId?.let { coordinator.requestNextPage(query, it) }
    }

    /** Retry after a timeout. */
    override fun searchDialogs(query: String, searchId: String?) {
        searchId?.let { coordinator.retrySession(query, it) }
    }

    /** Nothing found here: the next service's page is shown. */
    override fun clearSearchHistory(searchId: String) {
        val binding = binding ?: return
        // An unknown id gives indexOf -1 and so next 0, the first tab; the last tab gives an index
        // past the end and nothing changes.
        val next = tabServiceIds.indexOf(searchId) + 1
        if (next in tabs.indices) binding.resultPager.currentItem = next
    }

    /** A result is opened: its chat when the account knows it, else its public link. */
    override fun setSearchOptions(options: UnifiedSearchResultItem) {
        val chat = options.chat
        if (chat != null) {
            presentFragment(ChatActivity(Bundle().apply { putLong("chat_id", chat.id) }))
            return
        }
        // The result's source URL is preferred, then a t.me link built from its username; with
        // neither, nothing opens.
        val url = options.openTarget?.sourceUrl ?: options.username?.let { "https://t.me/$it" } ?: return
        val context = parentActivity ?: return
        val progress = LoadingProgress(context, this)
        // Kept on the fragment until LoadingProgress.end clears it.
        loadingProgress = progress
        Browser.openUrl(context, android.net.Uri.parse(url), true, true, progress)
    }

    override fun addListener(listener: SearchService.SearchListener) {
        listeners.add(listener)
    }

    override fun removeListener(listener: SearchService.SearchListener) {
        listeners.remove(listener)
    }

    /**
     * Each entry ties a delegate to the theme key it follows.
     */
    override fun getThemeDescriptions(): ArrayList<ThemeDescription> = arrayListOf(
        ThemeDescription(null, 0, null, null, null, ServiceSearchThemeDelegate(this), Theme.key_windowBackgroundWhite),
        ThemeDescription(null, 0, null, null, null, ServiceSearchPanelThemeDelegate(this), Theme.key_windowBackgroundWhite),
        ThemeDescription(null, 0, null, null, null, ServiceSearchListThemeDelegate(this), Theme.key_windowBackgroundGray),
    )

    companion object {
        /** The page's colours: its background and the bar's. */
        @JvmStatic
        fun updateColors(fragment: SearchServiceSearchFragment) {
            // Background and pager follow Theme colours; the tab text colours below come from
            // resources.
            fragment.fragmentView?.setBackgroundColor(Theme.getColor(Theme.key_windowBackgroundWhite))
            updatePanelColors(fragment)
            updateListColors(fragment)
        }

        /** The service bar: tabs and buttons. */
        @JvmStatic
        fun updatePanelColors(fragment: SearchServiceSearchFragment) {
            // Without a view there is nothing to colour.
            val binding = fragment.binding ?: return
            binding.serviceBarRoot.setBackgroundColor(Theme.getColor(Theme.key_windowBackgroundWhite))
            binding.noTabDivider.setBackgroundColor(Theme.getColor(Theme.key_divider))
            val context = binding.root.context
            binding.serviceTabs.applyTabColors(
                ContextCompat.getColor(context, R.color.windowBackgroundWhiteBlackText),
                ContextCompat.getColor(context, R.color.windowBackgroundWhiteHintText),
                ContextCompat.getColor(context, R.color.windowBackgroundWhiteBlackText)
            )
        }

        /** The result pages' background. */
        @JvmStatic
        fun updateListColors(fragment: SearchServiceSearchFragment) {
            fragment.binding?.resultPager?.setBackgroundColor(Theme.getColor(Theme.key_windowBackgroundGray))
        }
    }
}

/**
 * Binds each TabTitle's name into its tab view, using the fragment to find the title view.
 */
class TopTabAdapter(
    list: MutableList<TabTitle>,
    private val fragment: SearchServiceSearchFragment
) : TabAdapter(R.layout.item_search_service_top_tab, list) {

    override fun bindView(helper: View, data: Any?, position: Int) {
        val item = data as TabTitle?
        val textView = with(fragment) { helper.tabTitleOrNull() } ?: return
        item ?: return
        textView.text = item.name
    }
}

/**
 * Items match by equality, contents by service id alone, and every change carries the payload 1.
 */
internal class TopTabDiffCallback : DiffCallback<SearchServiceTabItem> {
    override fun areItemsTheSame(oldItem: SearchServiceTabItem, newItem: SearchServiceTabItem): Boolean {
        return oldItem == newItem
    }

    override fun areContentsTheSame(oldItem: SearchServiceTabItem, newItem: SearchServiceTabItem): Boolean {
        return oldItem.serviceId == newItem.serviceId
    }

    override fun getChangePayload(oldItem: SearchServiceTabItem, newItem: SearchServiceTabItem): Any? {
        return 1
    }
}

class SearchItemDiffCallback : DiffCallback<SearchServicePagerItem> {
    override fun areItemsTheSame(oldItem: SearchServicePagerItem, newItem: SearchServicePagerItem): Boolean {
        return oldItem == newItem
    }

    override fun areContentsTheSame(oldItem: SearchServicePagerItem, newItem: SearchServicePagerItem): Boolean {
        // The same service in a new execution counts as changed content, so its page is rebound.
        return oldItem.executionId == newItem.executionId && oldItem.serviceId == newItem.serviceId
    }
}

// Renders only if the result still belongs to the current execution and view binding.
internal fun SearchServiceSearchFragment.applyResult(
    executionId: Long,
    expectedBinding: FragmentSearchServiceSearchBinding,
    state: SearchExecutionState,
    projection: SearchServiceRenderProjection,
) {
    // The binding is compared by identity, so a recreated view counts as different.
    if (executionId != currentExecutionId || binding !== expectedBinding) {
        return
    }
    renderResults(state, expectedBinding, projection)
}

/**
 * A browser progress that shows a delayed progress dialog while a link opens; cancelling the
 * dialog cancels the progress.
 */
internal class LoadingProgress(context: Context, private val fragment: SearchServiceSearchFragment) : Browser.Progress() {

    private val cancelListener = ProgressCancelListener(context)

    override fun init() {
        cancelListener.onStart()
        super.init()
    }

    override fun end(replaced: Boolean) {
        cancelListener.onEnd()
        // An older progress ending must not clear a newer one stored on the fragment.
        if (fragment.loadingProgress === this) {
            fragment.loadingProgress = null
        }
        super.end(replaced)
    }

    private inner class ProgressCancelListener(context: Context) : DelayedProgressDialog(context, false) {
        override fun onCancel() {
            // Qualified so it reaches the outer progress's cancel, not the dialog's own.
            this@LoadingProgress.cancel()
        }
    }
}
