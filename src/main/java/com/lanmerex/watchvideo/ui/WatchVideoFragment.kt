/*
 * Shows a two-column staggered grid of video posts with a normal tab and a search tab that is
 * built on first use. Each tab owns a SmartRefreshLayout, a grid and a TagAdapter, and both are
 * fed by one PageStore from getSession. Each store state emission replaces tabStates, increments
 * metaSequence and submits posts to both adapters. It then re-syncs the header and footer
 * animations, the loading and empty views, the pending scroll restore, bottom prefetch and the
 * search scroll reset. Per-tab bookkeeping sits in paired normal/search fields chosen by
 * QueryMode. clearViews saves each grid's first visible item and increments viewGeneration before
 * releasing views, so the old view's posted callbacks and collectors return early and a rebuilt
 * view can restore the position.
 */
package com.lanmerex.watchvideo.ui

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.lanmerex.TmExApp.maze.life.LifeCompatFragment
import com.lanmerex.config.AppConfig
import com.lanmerex.view.LoadingFooter
import com.lanmerex.view.ThemableRefreshHeader
import dimens.dp
import app.dispatch.AppDispatchers
import feedevents.FeedEvent
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.widget.LayoutMargin
import org.telegram.messenger.AndroidUtilities
import org.telegram.messenger.LocaleController
import org.telegram.messenger.MessageObject
import org.telegram.messenger.R
import org.telegram.ui.ActionBar.ActionBar
import org.telegram.ui.ActionBar.ActionBarMenuItem
import org.telegram.ui.ActionBar.Theme
import org.telegram.ui.ActionBar.ThemeDescription
import org.telegram.ui.Components.EditTextBoldCursor
import org.telegram.ui.Components.FlickerLoadingView
import org.telegram.ui.Components.StickerEmptyView
import org.telegram.ui.PhotoViewer
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import skin.androidx.SkinCompatRecyclerView
import app.hashtags.LoadType
import app.hashtags.MessageKey
import app.hashtags.PageStore
import app.hashtags.Post
import app.hashtags.QueryMode
import app.hashtags.WatchVideoConfigInput
import app.hashtags.WatchVideoPageMeta
import app.tags.StoreFactory
import app.tags.ThemeColors2
import app.tags.VideoCardHolder
import app.tags.VideoGridSpacing
import app.tags.WatchItem
import app.tags.TagAdapter
import app.asynclist.ListEmission
import kotlinx.coroutines.flow.FlowCollector
import org.telegram.ui.ActionBar.BaseFragment

/**
 * # 监听视频的页面 - 支持常规和搜索双 tab 版本
 *
 * 本 Fragment 只管消费 PageStore 的 Flow 中的数据，更新 adapter
 */
class WatchVideoFragment(
    arguments: Bundle? = null
) : LifeCompatFragment(arguments) {
    /**
     * Store collectors started by launchLoaders; clearViews cancels and empties the list, so each
     * view starts its own set.
     */
    private val jobs = mutableListOf<Job>()
    /**
     * Set when the search field expands and cleared when search is cancelled. On the next
     * createActionBar and createView it reopens the field and builds the search page straight
     * away.
     */
    private var openSearchOnStart = false
    /**
     * Keeps onFragmentCreate from asking the store to load the normal tab more than once.
     */
    private var initialLoadStarted = false

    private var rootLayout: FrameLayout? = null
    private var normalRecyclerView: RecyclerView? = null
    private var searchRecyclerView: RecyclerView? = null
    private var normalRefreshLayout: SmartRefreshLayout? = null
    private var searchRefreshLayout: SmartRefreshLayout? = null
    private var normalAdapter: TagAdapter? = null
    private var searchAdapter: TagAdapter? = null
    private var loadingView: FlickerLoadingView? = null
    private var emptyView: StickerEmptyView? = null
    private var searchMenuItem: ActionBarMenuItem? = null
    private var searchIconItem: ActionBarMenuItem? = null
    /**
     * True only while openSearchDeferred reopens the field itself, so the expand and text-change
     * callbacks neither restart the search nor overwrite searchInput.
     */
    private var suppressSearchOpen = false

    private var currentTab: QueryMode = QueryMode.NORMAL
        private set

    /**
     * Trimmed text typed in the field, which need not have been submitted; searchText holds what
     * was submitted.
     */
    private var searchInput: String = ""
        private set

    /**
     * The submitted query the search tab shows. getTabState and isEventCurrent ignore search
     * metadata whose query differs from it.
     */
    private var searchText: String = ""
        private set(value) {
            field = value
        }
    /**
     * Non-null from a changed submission until restoreSearchScroll has moved the search grid to
     * the top for it. While it equals searchText, currentItemCount reports zero and shouldFetchTab
     * holds prefetch back.
     */
    private var committedQuery: String? = null
    /**
     * Bumped on every search reset and every changed submission; a changed submission also copies
     * the new value into searchTokenGeneration, which identifies the latest committed query.
     */
    private var searchViewGeneration: Long = 0
    private var searchTokenGeneration: Long = 0
    /**
     * Token of the restoreSearchScroll currently posted; together with pendingQuery it stops
     * scheduleSearch from posting the same reset twice.
     */
    private var pendingQueryToken: Long = 0

    /**
     * Incremented in createView and clearViews. Posted callbacks and collectors capture it and
     * give up once it has moved on.
     */
    private var viewGeneration: Long = 0
    /**
     * Counts state emissions. The animation done-checks compare it with the value saved when an
     * animation started, to tell a newer emission from the one that started it.
     */
    private var metaSequence: Long = 0
    /**
     * Last boundary, as store generation plus group key, for which loadMore was requested on each
     * tab, so the same boundary is not requested twice.
     */
    private var normalBoundaryGuard: BoundaryGuard? = null
    private var searchBoundaryGuard: BoundaryGuard? = null
    /**
     * Latest per-tab metadata from the store, replaced wholesale on each state emission.
     */
    private var tabStates: Map<QueryMode, WatchVideoPageMeta> = emptyMap()

    private var session: PageStore? = null
    private var loadJob: Job? = null
    private var destroyed = false
    /**
     * True while a tab's grid still has to be positioned from its saved anchor after a view build.
     * shouldFetchTab and isLoadingInitial treat the tab as unsettled meanwhile.
     */
    private var normalScrollRestoring = false
    private var searchScrollRestoring = false

    /**
     * A posted boundary check that has not run yet, so repeated scroll events do not post
     * duplicates.
     */
    private var normalPendingBoundary: PendingBoundaryAction? = null
    private var searchPendingBoundary: PendingBoundaryAction? = null
    /**
     * Key, position and pixel offset of the first visible card, saved by captureProjectionAnchor
     * in clearViews and consumed by restorePendingScroll on the next view.
     */
    private var normalProjectionAnchor: ProjectionScrollAnchor? = null
    private var searchProjectionAnchor: ProjectionScrollAnchor? = null

    private val currentAdapter: TagAdapter?
        get() = adapterFor(currentTab)

    private val currentItemCount: Int
        get() {
            // While a newly committed query waits for its scroll reset, the search grid counts as empty
            if (currentTab == QueryMode.SEARCH && (searchText.isBlank() || committedQuery == searchText)) {
                return 0
            }
            return currentAdapter?.postCount() ?: 0
        }

    private val currentTabState: WatchVideoPageMeta?
        get() = getTabState(currentTab)

    private val currentRefreshLayout: SmartRefreshLayout?
        get() = getRefreshLayout(currentTab)

    private val currentRecyclerView: RecyclerView?
        get() = getRecyclerView(currentTab)

    /**
     * Uses the blended theme colour behind a non-empty current tab and plain white otherwise, and
     * casts the action bar shadow only when the tab shows nothing. It then restyles the search
     * field and icon and re-skins both grids, each judged by its own item count.
     */
    private fun applyTheme() {
        val itemCount = currentItemCount
        val dynamic = itemCount > 0
        val background = if (dynamic) {
            ThemeColors2.INSTANCE.blendedColor()
        } else {
            Theme.getColor(Theme.key_windowBackgroundWhite)
        }
        rootLayout?.setBackgroundColor(background)
        actionBar?.setCastShadows(itemCount == 0)
        emptyView?.run {
            refreshColor()
            setBackground(null)
        }
        actionBar?.run {
            setBackgroundColor(Theme.getColor(Theme.key_windowBackgroundWhite))
            setItemsColor(Theme.getColor(Theme.key_telegram_color_dialogsLogo), false)
            setBackDrawableColor(Theme.getColor(Theme.key_windowBackgroundWhiteBlackText), false)
        }
        searchMenuItem?.getSearchField()?.let(::styleSearchField)
        searchIconItem?.setIconColor(Theme.getColor(Theme.key_windowBackgroundWhiteBlueHeader))
        normalRecyclerView?.refreshSkin()
        searchRecyclerView?.refreshSkin()
    }

    private fun adapterFor(mode: QueryMode): TagAdapter? {
        return when (mode) {
            QueryMode.NORMAL -> normalAdapter
            QueryMode.SEARCH -> searchAdapter
        }
    }

    private fun getTabState(mode: QueryMode): WatchVideoPageMeta? {
        val meta = tabStates[mode] ?: return null
        // Search metadata for a query other than searchText counts as absent, so callers going
        // through here do not show status for a replaced query.
        if (mode == QueryMode.SEARCH && meta.query != searchText) return null
        return meta
    }

    private fun getRefreshLayout(mode: QueryMode): SmartRefreshLayout? {
        return when (mode) {
            QueryMode.NORMAL -> normalRefreshLayout
            QueryMode.SEARCH -> searchRefreshLayout
        }
    }

    private fun getRecyclerView(mode: QueryMode): RecyclerView? {
        return when (mode) {
            QueryMode.NORMAL -> normalRecyclerView
            QueryMode.SEARCH -> searchRecyclerView
        }
    }

    private fun isScrollRestoring(mode: QueryMode): Boolean {
        return when (mode) {
            QueryMode.NORMAL -> normalScrollRestoring
            QueryMode.SEARCH -> searchScrollRestoring
        }
    }

    private fun setScrollRestoring(mode: QueryMode, value: Boolean) {
        when (mode) {
            QueryMode.NORMAL -> normalScrollRestoring = value
            QueryMode.SEARCH -> searchScrollRestoring = value
        }
    }

    private fun getPendingBoundary(mode: QueryMode): PendingBoundaryAction? {
        return when (mode) {
            QueryMode.NORMAL -> normalPendingBoundary
            QueryMode.SEARCH -> searchPendingBoundary
        }
    }

    private fun setPendingBoundary(mode: QueryMode, pending: PendingBoundaryAction?) {
        when (mode) {
            QueryMode.NORMAL -> normalPendingBoundary = pending
            QueryMode.SEARCH -> searchPendingBoundary = pending
        }
    }

    private fun getProjectionAnchor(mode: QueryMode): ProjectionScrollAnchor? {
        return when (mode) {
            QueryMode.NORMAL -> normalProjectionAnchor
            QueryMode.SEARCH -> searchProjectionAnchor
        }
    }

    private fun setProjectionAnchor(mode: QueryMode, anchor: ProjectionScrollAnchor?) {
        when (mode) {
            QueryMode.NORMAL -> normalProjectionAnchor = anchor
            QueryMode.SEARCH -> searchProjectionAnchor = anchor
        }
    }

    override fun clearViews() {
        // Scrolling is stopped before the anchors are captured so a fling cannot move the grid
        // afterwards. Capture must also come before the grids and adapters are dropped below,
        // since it reads the live layout.
        normalRecyclerView?.stopScroll()
        searchRecyclerView?.stopScroll()
        captureProjectionAnchor(QueryMode.NORMAL)
        captureProjectionAnchor(QueryMode.SEARCH)

        // Moving the generation makes every scroll, boundary and search callback posted by the old
        // view return early.
        viewGeneration += 1
        normalScrollRestore = null
        searchScrollRestore = null
        pendingQuery = null

        // Collectors are cancelled before the views are released, so no later emission is handled
        // against the adapters being released below.
        jobs.forEach { it.cancel() }
        jobs.clear()
        loadJob?.cancel()
        loadJob = null
        searchMenuItem?.getSearchField()?.setOnEditorActionListener(null)
        searchMenuItem = null
        searchIconItem = null
        normalRefreshLayout?.setOnRefreshListener(null)
        normalRefreshLayout?.setOnLoadMoreListener(null)
        searchRefreshLayout?.setOnRefreshListener(null)
        searchRefreshLayout?.setOnLoadMoreListener(null)
        normalScrollListener?.let { normalRecyclerView?.removeOnScrollListener(it) }
        searchScrollListener?.let { searchRecyclerView?.removeOnScrollListener(it) }
        normalScrollListener = null
        searchScrollListener = null
        normalRecyclerView?.adapter = null
        searchRecyclerView?.adapter = null
        normalAdapter?.release()
        searchAdapter?.release()
        normalAdapter = null
        searchAdapter = null
        normalRecyclerView = null
        searchRecyclerView = null
        normalRefreshLayout = null
        searchRefreshLayout = null
        loadingView = null
        emptyView = null
        rootLayout = null
        normalPendingBoundary = null
        searchPendingBoundary = null
        normalAnimationAction = null
        searchAnimationAction = null
        super.clearViews()
    }

    private var normalScrollListener: RecyclerView.OnScrollListener? = null
    private var searchScrollListener: RecyclerView.OnScrollListener? = null

    /**
     * Builds a white action bar with a back button, a search-field item and a hidden submit icon.
     * While search is open, the field's own item is hidden and the icon is shown instead.
     */
    override fun createActionBar(context: Context): ActionBar {
        return super.createActionBar(context).apply {
            setBackButtonImage(R.drawable.ic_ab_back)
            setCastShadows(currentItemCount == 0)
            setBackgroundColor(Theme.getColor(Theme.key_windowBackgroundWhite))
            setItemsColor(Theme.getColor(Theme.key_telegram_color_dialogsLogo), false)
            setIndependentBackColor(true)
            setBackDrawableColor(Theme.getColor(Theme.key_windowBackgroundWhiteBlackText), false)
            setTitle(LocaleController.getString(R.string.watch_video_title))

            val menu = createMenu()
            val search = menu.addItem(0, R.drawable.ic_tu_search2).apply {
                setIsSearchField(true)
                setSearchFieldHint(LocaleController.getString(R.string.watch_video_search_hint))
                contentDescription = LocaleController.getString(R.string.watch_video_search_hint)
                setActionBarMenuItemSearchListener(
                    object : ActionBarMenuItem.ActionBarMenuItemSearchListener() {
                        // Expanding swaps the field's item for the submit icon and opens an empty
                        // search page. searchInput first takes the last submitted query, and
                        // startSearch then clears searchText.
                        override fun onSearchExpand() {
                            if (suppressSearchOpen) return
                            searchMenuItem?.visibility = View.GONE
                            searchIconItem?.visibility = View.VISIBLE
                            openSearchOnStart = true
                            searchInput = searchText
                            startSearch()
                        }

                        // Collapsing returns to the normal tab and forgets both the typed and the
                        // submitted query.
                        override fun onSearchCollapse() {
                            searchMenuItem?.visibility = View.VISIBLE
                            searchIconItem?.visibility = View.GONE
                            searchInput = ""
                            cancelSearch()
                        }

                        // Typing only records the trimmed input; nothing is loaded until the query
                        // is submitted.
                        override fun onTextChanged(editText: EditText) {
                            if (suppressSearchOpen) return
                            searchInput = editText.text?.toString()?.trim() ?: ""
                        }

                        override fun onSearchPressed(editText: EditText) {
                            submitSearchQuery()
                        }

                        override fun canCollapseSearch(): Boolean {
                            return true
                        }
                    }
                )
            }
            styleSearchField(search.getSearchField())

            searchIconItem = menu.addItemWithMargin(
                1,
                LocaleController.getString(R.string.Search),
                LayoutMargin(
                    0, 0,
                    14.dp(), 0
                )
            ).apply {
                visibility = View.GONE
                setIconColor(
                    Theme.getColor(Theme.key_windowBackgroundWhiteBlueHeader)
                )

            }
            searchMenuItem = search

            setActionBarMenuOnItemClick(object : ActionBar.ActionBarMenuOnItemClick() {
                override fun onItemClick(id: Int) {
                    // -1 is the back button and 1 is the submit icon added above.
                    when (id) {
                        -1 -> finishFragment()
                        1 -> submitSearchQuery()
                    }
                }
            })
            // Reopening waits 100 ms; openSearchDeferred then checks that the fragment is alive
            // and the item is still the current one.
            if (openSearchOnStart) {
                postDelayed({
                    openSearchDeferred(search)
                }, 100)
            }
        }
    }

    /**
     * Reopens the field with the remembered input and puts the cursor at its end.
     * suppressSearchOpen is raised around openSearch and setText so the listener's expand and text
     * callbacks do not restart the search or overwrite searchInput. It does nothing once the
     * fragment is destroyed or after a newer action bar replaced the item.
     */
    private fun openSearchDeferred(item: ActionBarMenuItem) {
        if (destroyed) return

        if (searchMenuItem == item) {
            suppressSearchOpen = true
            item.openSearch(true)
            item.searchField.setText(searchInput)
            item.searchField.setSelection(item.searchField.length())
            item.visibility = View.GONE
            searchIconItem?.visibility = View.VISIBLE
            suppressSearchOpen = false
        }
    }

    /**
     * Builds the normal page straight away and the search page only when search is open or
     * selected. The loading and empty views are added after the grid, so they sit above it. The
     * generation captured here ties this view's collectors to it.
     */
    override fun createView(context: Context): View {
        viewGeneration += 1
        val currentGeneration = viewGeneration
        return FrameLayout(context).also { root ->
            rootLayout = root
            val refreshLayout = createRefreshLayout(context)
            val pager = createRecyclerView(context)
            val adapter = TagAdapter(createDataSource(QueryMode.NORMAL))
            pager.adapter = adapter
            refreshLayout.setRefreshContent(pager)
            normalRefreshLayout = refreshLayout
            normalRecyclerView = pager
            normalAdapter = adapter
            // -1 is MATCH_PARENT for both width and height.
            root.addView(refreshLayout, FrameLayout.LayoutParams(-1, -1))

            val loading = FlickerLoadingView(context).apply {
                setViewType(3)
                visibility = View.GONE
                setRunAnim(true)
            }
            val empty = StickerEmptyView(context, loading, 1).apply {
                visibility = View.GONE
                button.visibility = View.GONE
                showProgress(false, false)
            }
            loadingView = loading
            emptyView = empty
            root.addView(loading, FrameLayout.LayoutParams(-1, -1, Gravity.CENTER))
            root.addView(empty, FrameLayout.LayoutParams(-1, -1, Gravity.CENTER))
            fragmentView = root
            bindRefreshLayout(refreshLayout, QueryMode.NORMAL)
            attachScrollListener(pager, QueryMode.NORMAL)

            launchLoaders(currentGeneration)
            // Marks the normal grid for restoring from its anchor. If no posts are present yet,
            // each later state emission retries through loadTabIfNeeded.
            preparePageLoad(QueryMode.NORMAL)

            if (openSearchOnStart || currentTab == QueryMode.SEARCH) {
                createSearchPage()
            }
            updateTabVisibility()
            applyTheme()
            updateEmptyState()
            // true drops animation records that match neither the refreshing nor the loading
            // state.
            bindParentRefreshState(true)
        }
    }

    /**
     * Returns early once the search page exists, and does nothing before the root frame is built.
     * The new refresh layout is inserted at index 1, above the normal page and below the loading
     * and empty views. coerceAtMost keeps the index valid when the frame has fewer children.
     */
    private fun createSearchPage() {
        if (searchRefreshLayout != null) {
            return
        }
        val container = rootLayout ?: return
        val context = container.context
        val refreshLayout = createRefreshLayout(context)
        val pager = createRecyclerView(context)
        val adapter = TagAdapter(createDataSource(QueryMode.SEARCH))
        pager.adapter = adapter
        refreshLayout.setRefreshContent(pager)
        refreshLayout.setVisibility(
            if (currentTab == QueryMode.SEARCH) View.VISIBLE
            else View.GONE
        )
        searchRefreshLayout = refreshLayout
        searchRecyclerView = pager
        searchAdapter = adapter
        container.addView(
            refreshLayout,
            1.coerceAtMost(container.childCount),
            FrameLayout.LayoutParams(-1, -1)
        )
        bindRefreshLayout(refreshLayout, QueryMode.SEARCH)
        attachScrollListener(pager, QueryMode.SEARCH)
        preparePageLoad(QueryMode.SEARCH)
        // A second state collector, started at most once per view through loadJob, retries the
        // search restore and the search reset on every emission.
        launchLoaderIfIdle(viewGeneration)
        pager.refreshSkin()
    }

    /**
     * An empty submission clears the search, scrolls the search grid to the top and shows the
     * search tab without loading. A changed query bumps the token, records committedQuery and
     * drops the saved position without scrolling; the scroll to top happens later in
     * restoreSearchScroll, once results for it arrive. The store query is set and the tab switched
     * only when the query changed or another tab was shown. load is called on every non-empty
     * submission, including a repeat of the same query.
     */
    private fun submitSearchQuery() {
        createSearchPage()
        val searchField = searchMenuItem?.searchField
        searchField?.let(AndroidUtilities::hideKeyboard)
        val newQuery = searchField?.text
            ?.toString()
            ?.trim()
            .orEmpty()
        searchInput = newQuery
        if (newQuery.isEmpty()) {
            searchText = ""
            searchViewGeneration += 1
            committedQuery = null
            pendingQuery = null
            resetTabPosition(QueryMode.SEARCH, scrollToTop = true)
            session?.setQuery("")
            switchTab(QueryMode.SEARCH)
            return
        }
        val unchanged = newQuery == searchText
        if (!unchanged) {
            val tokenSequence = ++searchViewGeneration
            committedQuery = newQuery
            searchTokenGeneration = tokenSequence
            pendingQuery = null
            resetTabPosition(QueryMode.SEARCH, scrollToTop = false)
        }
        if (!unchanged || currentTab != QueryMode.SEARCH) {
            searchText = newQuery
            session?.setQuery(newQuery)
            switchTab(QueryMode.SEARCH)
        }
        session?.load(QueryMode.SEARCH)
        updateEmptyState()
    }

    private var pendingQuery: String? = null

    /**
     * Posts restoreSearchScroll once per committed query and token. It posts only while the search
     * tab shows that query, the store's search metadata carries the same query and the adapter
     * already has posts. Example: after submitting "cat", emissions that arrive before results
     * return at the post-count check. The first emission with posts posts the reset, and later
     * ones return at the pendingQuery check until it runs.
     */
    private fun scheduleSearch() {
        val query = committedQuery ?: return
        val tokenSequence = searchTokenGeneration
        if (pendingQuery == query && pendingQueryToken == tokenSequence) {
            return
        }
        if (currentTab != QueryMode.SEARCH || searchText != query) return
        val meta = tabStates[QueryMode.SEARCH] ?: return
        if (meta.query != query) return
        val recycler = searchRecyclerView ?: return
        val adapter = searchAdapter ?: return
        if (adapter.postCount() == 0) return

        val currentGeneration = viewGeneration
        pendingQuery = query
        pendingQueryToken = tokenSequence
        recycler.post {
            restoreSearchScroll(query, tokenSequence, currentGeneration, recycler)
        }
    }

    /**
     * A search tab waiting on a committed query is not restored from an anchor, because
     * restoreSearchScroll will put it at the top. Every other case marks the tab for restoring and
     * tries at once.
     */
    private fun preparePageLoad(mode: QueryMode) {
        if (mode == QueryMode.SEARCH && committedQuery != null) {
            setScrollRestoring(mode, false)
            return
        }
        setScrollRestoring(mode, true)
        loadTabIfNeeded(mode)
    }

    /**
     * Posts at most one restorePendingScroll per tab at a time. With a saved anchor but no posts
     * yet it waits, because the anchor could not be matched, and the next state emission calls
     * here again. Without an anchor it restores to position 0 straight away.
     */
    private fun loadTabIfNeeded(mode: QueryMode) {
        if (!isScrollRestoring(mode)) {
            return
        }
        if (getPendingScrollRestore(mode) != null) {
            return
        }
        val recycler = getRecyclerView(mode) ?: return
        val adapter = adapterFor(mode) ?: return
        val items = adapter.posts
        if (getProjectionAnchor(mode) != null && items.isEmpty()) {
            return
        }

        val currentGeneration = viewGeneration
        val pending = PendingScrollRestore(viewGeneration = currentGeneration, kind = mode)
        setPendingScrollRestore(mode, pending)
        recycler.post {
            restorePendingScroll(mode, pending, recycler)
        }
    }

    /**
     * Compared by value in restorePendingScroll, so only a request with the same generation and
     * tab is cleared there.
     */
    private data class PendingScrollRestore(
        val viewGeneration: Long,
        val kind: QueryMode
    )

    /**
     * Identifies a page boundary by store generation and the metadata's group key; equal guards
     * mean the same loadMore request.
     */
    private data class BoundaryGuard(
        val generation: Long,
        val groupKey: MessageKey
    )

    private data class PendingBoundaryAction(
        val viewGeneration: Long,
        val guard: BoundaryGuard
    )

    /**
     * Records the tab an animation started on, the store generation, the metaSequence and the
     * metadata instance seen at that moment, plus the generation it should finish on. The
     * done-checks compare later metadata against these.
     */
    private data class PendingAnimationAction(
        val kind: QueryMode,
        val startedGeneration: Long,
        val startedMetaSequence: Long,
        val startedMeta: WatchVideoPageMeta,
        var targetGeneration: Long? = null
    )

    /**
     * fallbackPosition is used, clamped to the list, when itemKey is no longer present. offsetPx
     * is the card's top relative to the grid's top padding.
     */
    private data class ProjectionScrollAnchor(
        val itemKey: MessageKey,
        val fallbackPosition: Int,
        val offsetPx: Int
    )

    /**
     * Prefetches when the current grid can no longer scroll down. It is skipped while the tab is
     * unsettled, when the metadata has no group key (which also clears the guard), or while the
     * page is loading, refreshing, ended or failed. The check itself runs in a posted callback.
     * That callback re-reads the metadata and needs the same tab, generation and group key before
     * it calls loadMore.
     */
    private fun scheduleFetch() {
        if (isLoadingInitial()) return
        val recycler = currentRecyclerView ?: return
        val meta = currentTabState ?: return
        val guardKey = meta.groupKey ?: run {
            setBoundaryGuard(currentTab, null)
            return
        }
        if (meta.endReached || meta.loadingMore || meta.loading || meta.refreshing || meta.error != null) {
            return
        }

        val guard = BoundaryGuard(meta.generation, guardKey)
        val tab = currentTab
        val currentGeneration = viewGeneration
        val pending = PendingBoundaryAction(currentGeneration, guard)
        /**
         * A guard already requested, or already posted, stops repeated scroll events at the same
         * boundary from posting again.
         */
        if (getBoundaryGuard(tab) == guard || getPendingBoundary(tab)?.guard == guard) {
            return
        }
        setPendingBoundary(tab, pending)
        recycler.post {
            try {
                // canScrollVertically(1) being true means the bottom is not reached yet, so
                // nothing loads.
                if (!isViewGenerationCurrent(currentGeneration) || recycler.canScrollVertically(1)) {
                    return@post
                }
                val latest = currentTabState ?: return@post
                if (currentTab != tab || latest.kind != tab || latest.generation != guard.generation ||
                    latest.groupKey != guard.groupKey
                ) {
                    return@post
                }
                if (
                    latest.loadingMore ||
                    latest.loading ||
                    latest.refreshing ||
                    latest.endReached ||
                    latest.error != null
                ) {
                    return@post
                }
                if (getBoundaryGuard(tab) == guard) {
                    return@post
                }
                // Only the request this callback was posted with may fire; one replaced by a newer
                // pending request returns here.
                if (getPendingBoundary(tab) != pending) {
                    return@post
                }
                // The guard is set before loadMore, so later scroll events at this boundary return
                // early until the store reports a new group key or generation.
                setBoundaryGuard(tab, guard)
                when (tab) {
                    QueryMode.NORMAL -> session?.loadMore(QueryMode.NORMAL)
                    QueryMode.SEARCH -> session?.loadMore(QueryMode.SEARCH)
                }
            } finally {
                if (getPendingBoundary(tab) == pending) {
                    setPendingBoundary(tab, null)
                }
            }
        }
    }

    /**
     * Mirrors the current tab's refreshing and loadingMore flags onto the header and footer of its
     * refresh layout. normalAnimationAction tracks the header and searchAnimationAction tracks the
     * footer, in each case for whichever tab is shown. While a flag is set, the animation starts
     * if it is not already running. Once the matching done-check passes and the widget is still
     * animating, it is finished, as a success unless the metadata's error has that load type.
     * resetUnmatched drops records that fall into neither case.
     */
    private fun bindParentRefreshState(resetUnmatched: Boolean) {
        val refreshLayout = currentRefreshLayout ?: return
        val state = currentTabState ?: return
        val mode = currentTab
        if (state.refreshing) {
            val existing = normalAnimationAction
            // An action already tracking this tab is retargeted to the current generation instead
            // of being replaced, so it keeps its starting sequence.
            val action = if (existing != null && existing.kind == mode) {
                existing.targetGeneration = state.generation
                existing
            } else {
                PendingAnimationAction(mode, state.generation, metaSequence, state, state.generation)
            }
            normalAnimationAction = action
            if (!isRefreshingState(refreshLayout.state)) {
                refreshLayout.autoRefresh()
            }
        } else if (isRefreshActionDone(normalAnimationAction, state) && isRefreshingState(refreshLayout.state)) {
            refreshLayout.finishRefresh(state.error?.loadType != LoadType.REFRESH)
            normalAnimationAction = null
        } else {
            if (resetUnmatched) {
                normalAnimationAction = null
            }
        }

        if (state.loadingMore) {
            val existing = searchAnimationAction
            val action = if (existing != null && existing.kind == mode) {
                existing.targetGeneration = state.generation
                existing
            } else {
                PendingAnimationAction(mode, state.generation, metaSequence, state, state.generation)
            }
            searchAnimationAction = action
            if (!isLoadingState(refreshLayout.state)) {
                refreshLayout.autoLoadMore()
            }
        } else if (isLoadMoreActionDone(searchAnimationAction, state) && isLoadingState(refreshLayout.state)) {
            // An ended list finishes the footer in its no-more-data state instead of a plain
            // finish.
            if (state.endReached) {
                refreshLayout.finishLoadMoreWithNoMoreData()
            } else {
                refreshLayout.finishLoadMore(state.error?.loadType != LoadType.LOAD_MORE)
            }
            searchAnimationAction = null
        } else {
            if (resetUnmatched) {
                searchAnimationAction = null
            }
        }
        // Outside load-more, the footer's no-more-data flag follows endReached, but it is left
        // alone while the footer is mid-animation.
        if (!state.loadingMore) {
            if (!isLoadingState(refreshLayout.state)) {
                refreshLayout.setNoMoreData(state.endReached)
            }
        }
    }

    private var searchAnimationAction: PendingAnimationAction? = null
    private var normalAnimationAction: PendingAnimationAction? = null

    /**
     * Done when the action and the metadata both belong to the current tab, and at least one
     * emission has arrived since the start (metaSequence grew). The metadata object must also
     * differ from the one captured at the start, and its generation must equal the target, or the
     * starting generation when there is none. Example: an action started at sequence 5 with
     * generation 3 and target 3 is finished by an emission at sequence 6 carrying a new
     * generation-3 object with loadingMore false.
     */
    private fun isLoadMoreActionDone(action: PendingAnimationAction?, meta: WatchVideoPageMeta): Boolean {
        if (action == null) {
            return false
        }
        if (action.kind == currentTab && meta.kind == action.kind) {
            val target = action.targetGeneration
            if (metaSequence > action.startedMetaSequence && meta !== action.startedMeta &&
                meta.generation == (target ?: action.startedGeneration)
            ) {
                return true
            }
        }
        return false
    }

    /**
     * With a target set, the action is done as soon as the metadata reaches that generation.
     * Without a target, as when onRefreshTrigger creates the action, it waits for a later emission
     * whose generation differs from the starting one. Example: a pull at generation 4 creates the
     * action with no target. The store then reports refreshing at generation 5, which sets target
     * 5, and the next non-refreshing emission at generation 5 finishes the header.
     */
    private fun isRefreshActionDone(action: PendingAnimationAction?, meta: WatchVideoPageMeta): Boolean {
        if (action == null) {
            return false
        }
        if (action.kind == currentTab && meta.kind == action.kind) {
            val target = action.targetGeneration
            if (target != null) {
                return meta.generation == target
            }
            if (metaSequence > action.startedMetaSequence && meta.generation != action.startedGeneration) {
                return true
            }
        }
        return false
    }

    /**
     * An empty grid does not count here. With posts present it defers to shouldFetchTab, so
     * prefetch waits while the tab is being restored or a search reset is outstanding.
     */
    private fun isLoadingInitial(): Boolean {
        if ((currentAdapter?.postCount() ?: 0) == 0) {
            return false
        }
        return shouldFetchTab(currentTab)
    }

    private fun isLoadingState(state: RefreshState): Boolean {
        return state == RefreshState.Loading ||
            state == RefreshState.PullUpToLoad ||
            state == RefreshState.ReleaseToLoad ||
            state == RefreshState.LoadReleased
    }

    private fun isRefreshingState(state: RefreshState): Boolean {
        return state == RefreshState.Refreshing ||
            state == RefreshState.PullDownToRefresh ||
            state == RefreshState.ReleaseToRefresh ||
            state == RefreshState.RefreshReleased
    }

    /**
     * False after destroy, after clearViews (rootLayout null) and once a newer view has been
     * created.
     */
    private fun isViewGenerationCurrent(generation: Long): Boolean {
        return !destroyed && generation == viewGeneration && rootLayout != null
    }

    /**
     * True while the tab's position is unsettled: a restore is flagged or posted, or, for search,
     * a committed query or its posted reset is outstanding.
     */
    private fun shouldFetchTab(mode: QueryMode): Boolean {
        if (isScrollRestoring(mode)) {
            return true
        }
        if (getPendingScrollRestore(mode)?.kind == mode) {
            return true
        }
        return mode == QueryMode.SEARCH && (committedQuery != null || pendingQuery != null)
    }

    /**
     * Opens an empty search tab. The previous query, its saved position and any pending reset are
     * dropped, and the store query is emptied before the switch.
     */
    private fun startSearch() {
        createSearchPage()
        searchViewGeneration += 1
        committedQuery = null
        pendingQuery = null
        resetTabPosition(
            QueryMode.SEARCH,
            scrollToTop = false
        )
        searchText = ""
        session?.setQuery("")
        switchTab(QueryMode.SEARCH)
    }

    /**
     * Forgets the typed and submitted query and any pending reset, and empties the store query. It
     * then returns to the normal tab and drops the search grid's saved position without scrolling.
     */
    private fun cancelSearch() {
        openSearchOnStart = false
        searchInput = ""
        searchText = ""
        searchViewGeneration += 1
        committedQuery = null
        pendingQuery = null
        session?.setQuery("")
        switchTab(QueryMode.NORMAL)
        resetTabPosition(
            QueryMode.SEARCH,
            scrollToTop = false
        )
    }

    /**
     * Paints the grid and root background by the same has-items rule as applyTheme and chooses
     * what covers the grid, in order. A blank search shows nothing, and any posts show the grid. A
     * normal tab with no metadata, or one that is idle with no group key and no end, shows a blank
     * page. Loading, refreshing or a page that can still grow shows the spinner. Otherwise the
     * empty view shows an error with a retry button or the tab's empty message.
     */
    private fun updateEmptyState() {
        if (currentAdapter == null) return
        val empty = emptyView ?: return
        val recycler = currentRecyclerView ?: return
        val itemCount = currentItemCount

        val dynamic = itemCount > 0
        val background = if (dynamic) {
            ThemeColors2.INSTANCE.blendedColor()
        } else {
            Theme.getColor(Theme.key_windowBackgroundWhite)
        }
        recycler.setBackgroundColor(background)
        rootLayout?.setBackgroundColor(background)
        actionBar?.setCastShadows(itemCount == 0)
        if (currentTab == QueryMode.SEARCH && searchText.isBlank()) {
            recycler.visibility = View.INVISIBLE
            loadingView?.visibility = View.GONE
            empty.showProgress(false, false)
            empty.visibility = View.GONE
            return
        }
        if (itemCount > 0) {
            recycler.visibility = View.VISIBLE
            empty.visibility = View.GONE
            loadingView?.visibility = View.GONE
            return
        }

        val meta = currentTabState
        if (currentTab == QueryMode.NORMAL && (meta == null || (
            !meta.loading &&
                !meta.refreshing &&
                !meta.loadingMore &&
                !meta.endReached &&
                meta.error == null &&
                meta.groupKey == null
            ))
        ) {
            recycler.visibility = View.INVISIBLE
            loadingView?.visibility = View.GONE
            empty.showProgress(
                false,
                false
            )
            empty.visibility = View.GONE
            return
        }
        recycler.visibility = View.INVISIBLE
        empty.visibility = View.VISIBLE
        // Example: a search tab whose store metadata still belongs to the previous query has a
        // null currentTabState and shows the spinner rather than an empty message.
        if (
            meta != null && meta.loading ||
                meta != null && meta.refreshing ||
                meta?.groupKey != null && !meta.endReached && meta.error == null ||
                meta == null ||
                !meta.endReached && meta.error == null && currentTab == QueryMode.NORMAL
        ) {
            empty.title.visibility = View.GONE
            empty.subtitle.visibility = View.GONE
            empty.button.visibility = View.GONE
            empty.showProgress(
                true,
                false
            )
            return
        }
        empty.showProgress(
            false,
            false
        )
        empty.title.visibility = View.VISIBLE
        empty.subtitle.visibility = View.VISIBLE
        // meta is non-null here, because the null case was caught by the spinner condition above.
        val error = meta.error
        if (error != null) {
            // Timeouts get their own title; the subtitle is hidden for every error.
            empty.title.text = LocaleController.getString(if (error.isTimeout) {
                R.string.watch_video_timeout_title
            } else {
                R.string.watch_video_error_title
            })
            empty.subtitle.visibility = View.GONE
            empty.subtitle.text = ""
            empty.button.visibility = View.VISIBLE
            empty.button.setText(LocaleController.getString(R.string.watch_video_retry), false)
            empty.button.setOnClickListener {
                onRetryClick(it)
            }
            return
        }
        empty.button.visibility = View.GONE
        empty.button.setOnClickListener(null)
        if (currentTab == QueryMode.SEARCH && searchText.isBlank()) {
            empty.title.text = LocaleController.getString(R.string.watch_video_search_prompt_title)
            empty.subtitle.text = LocaleController.getString(R.string.watch_video_search_prompt_subtitle)
            return
        }
        if (currentTab == QueryMode.SEARCH) {
            empty.title.text = LocaleController.getString(R.string.watch_video_search_empty_title)
            empty.subtitle.text = LocaleController.getString(R.string.watch_video_search_empty_subtitle)
            return
        }
        empty.title.text = LocaleController.getString(R.string.watch_video_empty_title)
        empty.subtitle.text = LocaleController.getString(R.string.watch_video_empty_subtitle)
    }

    private fun onRetryClick(view: View) {
        session?.retry(currentTab)
    }

    /**
     * Selecting the tab already shown only refreshes visibility and the empty view. A real switch
     * first finishes the old tab's header and footer and stops its scroll. It then shows the new
     * tab, clears its no-more-data flag, rebinds the animations and checks for a prefetch.
     */
    private fun switchTab(mode: QueryMode) {
        if (mode == QueryMode.SEARCH) {
            createSearchPage()
        }
        if (currentTab == mode) {
            updateTabVisibility()
            updateEmptyState()
            return
        }
        resetRefreshState()
        currentRecyclerView?.stopScroll()
        currentTab = mode
        updateTabVisibility()
        currentRefreshLayout?.setNoMoreData(false)
        bindParentRefreshState(true)
        updateEmptyState()
        scheduleFetch()
    }

    private fun updateTabVisibility() {
        normalRefreshLayout?.setVisibility(
            if (currentTab == QueryMode.NORMAL) View.VISIBLE else View.GONE
        )
        searchRefreshLayout?.setVisibility(
            if (currentTab == QueryMode.SEARCH) View.VISIBLE else View.GONE
        )
    }

    private fun bindRefreshLayout(refreshLayout: SmartRefreshLayout, mode: QueryMode) {
        refreshLayout.setOnRefreshListener { onRefreshTrigger(mode, refreshLayout) }
        refreshLayout.setOnLoadMoreListener { onLoadMoreTrigger(mode, refreshLayout) }
    }

    /**
     * A refresh gesture on a hidden tab finishes as a failure, one on a blank search finishes as a
     * success without loading, and missing metadata finishes as a failure. Otherwise the header is
     * tracked from the current generation, the grid jumps to the top with its anchor dropped, and
     * the store refreshes.
     */
    private fun onRefreshTrigger(mode: QueryMode, holder: SmartRefreshLayout) {
        if (currentTab != mode) {
            holder.finishRefresh(false)
            return
        }
        val meta = getTabState(mode)
        if (mode == QueryMode.SEARCH && meta?.query.isNullOrBlank()) {
            holder.finishRefresh(true)
            return
        }
        if (meta == null) {
            holder.finishRefresh(false)
            return
        }
        normalAnimationAction = PendingAnimationAction(mode, meta.generation, metaSequence, meta)
        resetTabPosition(mode, scrollToTop = true)
        holder.setNoMoreData(false)
        session?.refresh(mode)
    }

    /**
     * Load-more fails on a hidden tab, with missing metadata or on a blank search. If a load is
     * already running the footer keeps animating, and at the end of the list it shows
     * no-more-data.
     */
    private fun onLoadMoreTrigger(mode: QueryMode, holder: SmartRefreshLayout) {
        if (currentTab != mode) {
            holder.finishLoadMore(false)
            return
        }
        val meta = getTabState(mode)
        if (meta == null) {
            holder.finishLoadMore(false)
            return
        }
        if (mode == QueryMode.SEARCH && meta.query.isBlank()) {
            holder.finishLoadMore(false)
            return
        }
        if (meta.loadingMore || meta.endReached) {
            if (meta.endReached) {
                holder.finishLoadMoreWithNoMoreData()
            }
            return
        }
        searchAnimationAction = PendingAnimationAction(mode, meta.generation, metaSequence, meta)
        session?.loadMore(mode)
    }

    /**
     * Every scroll tick on the shown tab's grid runs scheduleFetch. The listener is kept in a
     * field so clearViews can remove it.
     */
    private fun attachScrollListener(
        recyclerView: RecyclerView,
        mode: QueryMode
    ) {
        if (mode == QueryMode.SEARCH) {
            val listener = object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    if (currentTab == mode && recyclerView == getRecyclerView(mode)) {
                        scheduleFetch()
                    }
                }
            }
            searchScrollListener = listener
            recyclerView.addOnScrollListener(
                listener
            )
            return
        }
        val listener = object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                if (currentTab == mode && recyclerView == getRecyclerView(mode)) {
                    scheduleFetch()
                }
            }
        }
        normalScrollListener = listener
        recyclerView.addOnScrollListener(
            listener
        )
    }

    /**
     * Consumes the pending request first, then positions the grid only if the view, the grid and
     * the restore flag are all still current. The anchor's card is found by key, falling back to
     * its old position, and no anchor means position 0 with offset 0. Clearing the flag at the end
     * also lets prefetch resume.
     */
    private fun restorePendingScroll(
        mode: QueryMode,
        pending: PendingScrollRestore,
        recyclerView: RecyclerView
    ) {
        if (getPendingScrollRestore(mode) == pending) {
            setPendingScrollRestore(mode, null)
        }
        if (!isViewGenerationCurrent(pending.viewGeneration)) {
            return
        }
        if (
            getRecyclerView(mode) !== recyclerView ||
            !isScrollRestoring(mode)
        ) {
            return
        }
        val adapter = adapterFor(mode) ?: return
        val items = adapter.posts
        val anchor = getProjectionAnchor(mode)
        // With an anchor but no posts yet the flag stays set, so the next state emission retries
        // through loadTabIfNeeded.
        if (anchor != null && items.isEmpty()) {
            return
        }
        val index = indexOfAnchor(items, anchor)
        val offset = anchor?.offsetPx ?: 0
        val layoutManager = recyclerView.layoutManager as? StaggeredGridLayoutManager
            ?: return
        recyclerView.stopScroll()
        layoutManager.scrollToPositionWithOffset(index, offset)
        setScrollRestoring(mode, false)
        if (currentTab == mode) {
            updateEmptyState()
            scheduleFetch()
        }
    }

    /**
     * Saves the topmost visible card for later restoring. It is skipped while the tab is itself
     * unsettled, so an unfinished restore keeps its earlier anchor.
     */
    private fun captureProjectionAnchor(mode: QueryMode) {
        if (shouldFetchTab(mode)) {
            return
        }
        val recycler = getRecyclerView(mode) ?: return
        val layoutManager = recycler.layoutManager as? StaggeredGridLayoutManager ?: return
        val adapter = adapterFor(mode) ?: return
        val items = adapter.posts
        if (items.isEmpty()) {
            return
        }

        // A staggered grid reports one first-visible position per span, and the smallest valid one
        // is the topmost card. Example: spans report 4 and 3, so item 3 becomes the anchor.
        val firstVisible = layoutManager.findFirstVisibleItemPositions(null)
            .filter { it != RecyclerView.NO_POSITION }
            .minOrNull()
            ?: RecyclerView.NO_POSITION
        // A position outside the submitted list, including NO_POSITION when nothing is laid out,
        // saves no anchor.
        if (firstVisible !in items.indices) {
            return
        }
        val view = layoutManager.findViewByPosition(firstVisible) ?: return
        // Negative when the card is partly scrolled above the padding, e.g. -120 px.
        val offset = layoutManager.getDecoratedTop(view) - recycler.paddingTop
        setProjectionAnchor(
            mode,
            ProjectionScrollAnchor(
                items[firstVisible].key,
                firstVisible,
                offset
            )
        )
    }

    /**
     * Example: an anchor with fallback 40 whose key is missing from a 10-post list gives 9; an
     * empty list or no anchor gives 0.
     */
    private fun indexOfAnchor(items: List<Post>, anchor: ProjectionScrollAnchor?): Int {
        if (items.isEmpty() || anchor == null) {
            return 0
        }
        val index = items.indexOfFirst { it.key == anchor.itemKey }
        if (index >= 0) {
            return index
        }
        return anchor.fallbackPosition.coerceIn(0, items.lastIndex)
    }

    /**
     * Runs the one-time scroll to the top for a newly committed query. It stops if the view, tab,
     * query, token or store query changed since posting, or if there are no results. On success it
     * clears committedQuery, which ends the zero-count override and lets prefetch resume. It also
     * anchors the search tab on its first post so a rebuild returns to the top.
     */
    private fun restoreSearchScroll(
        query: String,
        tokenSequence: Long,
        currentGeneration: Long,
        recycler: RecyclerView
    ) {
        // The marker is cleared first, so a later scheduleSearch can post again if this call stops
        // early.
        if (pendingQuery == query && pendingQueryToken == tokenSequence) {
            pendingQuery = null
        }
        if (
            !isViewGenerationCurrent(currentGeneration) ||
            searchRecyclerView !== recycler
        ) {
            return
        }
        if (currentTab != QueryMode.SEARCH || searchText != query) {
            return
        }
        if (committedQuery != query || searchTokenGeneration != tokenSequence) {
            return
        }
        if (tabStates[QueryMode.SEARCH]?.query != query) {
            return
        }
        if ((searchAdapter?.postCount() ?: 0) == 0) {
            return
        }
        val layoutManager = recycler.layoutManager as? StaggeredGridLayoutManager
            ?: return
        recycler.stopScroll()
        // Drops the staggered layout's cached span positions from the earlier results before
        // jumping to position 0.
        layoutManager.invalidateSpanAssignments()
        layoutManager.scrollToPositionWithOffset(0, 0)
        committedQuery = null
        val anchor = searchAdapter?.posts?.firstOrNull()?.let {
            ProjectionScrollAnchor(it.key, 0, 0)
        }
        setProjectionAnchor(QueryMode.SEARCH, anchor)
        updateEmptyState()
        scheduleFetch()
    }

    /**
     * Forgets the tab's anchor and any restore; with scrollToTop the grid also jumps to item 0 at
     * once.
     */
    private fun resetTabPosition(mode: QueryMode, scrollToTop: Boolean) {
        setProjectionAnchor(mode, null)
        setScrollRestoring(mode, false)
        setPendingScrollRestore(mode, null)
        if (scrollToTop) {
            getRecyclerView(mode)?.stopScroll()
            (getRecyclerView(mode)?.layoutManager as? StaggeredGridLayoutManager)
                ?.scrollToPositionWithOffset(0, 0)
        }
    }

    /**
     * Finishes the current tab's header and footer as failures and drops both animation records.
     */
    private fun resetRefreshState() {
        val refreshLayout = currentRefreshLayout ?: return
        if (isRefreshingState(refreshLayout.state)) {
            refreshLayout.finishRefresh(false)
        }
        if (isLoadingState(refreshLayout.state)) {
            refreshLayout.finishLoadMore(false)
        }
        normalAnimationAction = null
        searchAnimationAction = null
    }

    private fun setPendingScrollRestore(mode: QueryMode, pending: PendingScrollRestore?) {
        when (mode) {
            QueryMode.NORMAL -> normalScrollRestore = pending
            QueryMode.SEARCH -> searchScrollRestore = pending
        }
    }

    private var normalScrollRestore: PendingScrollRestore? = null
    private var searchScrollRestore: PendingScrollRestore? = null

    private fun getPendingScrollRestore(mode: QueryMode): PendingScrollRestore? {
        return when (mode) {
            QueryMode.NORMAL -> normalScrollRestore
            QueryMode.SEARCH -> searchScrollRestore
        }
    }

    private fun getBoundaryGuard(mode: QueryMode): BoundaryGuard? {
        return when (mode) {
            QueryMode.NORMAL -> normalBoundaryGuard
            QueryMode.SEARCH -> searchBoundaryGuard
        }
    }

    private fun setBoundaryGuard(mode: QueryMode, guard: BoundaryGuard?) {
        when (mode) {
            QueryMode.NORMAL -> normalBoundaryGuard = guard
            QueryMode.SEARCH -> searchBoundaryGuard = guard
        }
    }

    // An event without a generation always applies; otherwise it must match the tab's current page
    private fun isEventCurrent(mode: QueryMode, event: FeedEvent, store: PageStore): Boolean {
        val generation = event.generation ?: return true
        val meta = store.state.value[mode] ?: return false
        return meta.generation == generation &&
            (mode != QueryMode.SEARCH || meta.query == searchText)
    }

    /**
     * Starts two collectors on the UI dispatcher, both bound to this view's generation. State
     * emissions submit each tab's posts to its adapter even when that tab is hidden, then re-sync
     * the animations, empty view, restore, prefetch and search reset. Store events that belong to
     * a tab's current page drop that tab's anchor and jump it to the top.
     */
    private fun launchLoaders(currentGeneration: Long) {
        val store = getSession()
        jobs.add(
            scope.launch(AppDispatchers.provider().uiContext()) {
                store.state.collect { states ->
                    if (!isViewGenerationCurrent(currentGeneration)) return@collect
                    // tabStates is replaced before the follow-up calls, which read it.
                    // metaSequence grows before bindParentRefreshState, so the done-checks see
                    // this emission as newer than the one that started an animation.
                    tabStates = states
                    metaSequence += 1
                    normalAdapter?.submitPosts(states[QueryMode.NORMAL]?.posts.orEmpty())
                    searchAdapter?.submitPosts(states[QueryMode.SEARCH]?.posts.orEmpty())
                    // false keeps records that are neither running nor finished, so they can still
                    // finish on a later emission.
                    bindParentRefreshState(false)
                    updateEmptyState()
                    loadTabIfNeeded(currentTab)
                    scheduleFetch()
                    scheduleSearch()
                }
            }
        )
        jobs.add(
            scope.launch(AppDispatchers.provider().uiContext()) {
                store.events.collect { event ->
                    if (!isViewGenerationCurrent(currentGeneration)) return@collect
                    val mode = event.mode
                    if (isEventCurrent(mode, event, store)) {
                        resetTabPosition(mode, scrollToTop = true)
                    }
                }
            }
        )
    }

    private fun launchLoaderIfIdle(currentGeneration: Long) {
        // loadJob is only cleared in clearViews, so this collector starts once per view.
        if (loadJob != null) return
        val store = getSession()
        loadJob = scope.launch(AppDispatchers.provider().uiContext()) {
            store.state.collect {
                if (!isViewGenerationCurrent(currentGeneration)) return@collect
                loadTabIfNeeded(QueryMode.SEARCH)
                scheduleSearch()
            }
        }
    }

    /**
     * Creates the store lazily and keeps it until onFragmentDestroy closes it. The config is null
     * when the app config has no featureTags, and a missing dialog argument gives 0.
     */
    private fun getSession(): PageStore {
        session?.let { return it }
        val config = AppConfig.getInstance().conversationConf2?.featureTags
            ?.let { WatchVideoConfigInput(it.resourceGroup, it.videoQuality, it.subtitle) }
        val accountId = currentAccount
        val dialogId = arguments?.getLong(ARG_DIALOG_ID) ?: 0L
        return StoreFactory.INSTANCE.create(accountId, dialogId, config).also {
            session = it
        }
    }

    /**
     * Each adapter gets a CardListener bound to its own tab.
     */
    private fun createDataSource(mode: QueryMode): WatchItem = CardListener(mode)

    private val fragmentSearchText: String
        get() = searchText

    private fun openPhotoHook(card: Post) = openPhotoViewer(card)

    private fun createRefreshLayout(context: Context): SmartRefreshLayout {
        return SmartRefreshLayout(context).apply {
            setRefreshHeader(ThemableRefreshHeader(context))
            setRefreshFooter(LoadingFooter(context, null))
            setEnableRefresh(true)
            setEnableLoadMore(true)
            setEnableAutoLoadMore(true)
        }
    }

    private fun createRecyclerView(context: Context): SkinCompatRecyclerView {
        return SkinCompatRecyclerView(context).apply {
            // Two vertical spans. The anchor, restore and reset code casts to
            // StaggeredGridLayoutManager and stops when the cast fails.
            layoutManager = StaggeredGridLayoutManager(2, RecyclerView.VERTICAL)
            overScrollMode = View.OVER_SCROLL_NEVER
            addItemDecoration(VideoGridSpacing())
        }
    }

    /**
     * Uses the same has-items background rule as applyTheme, judged by this grid's own adapter,
     * and re-skins each attached VideoCardHolder.
     */
    private fun RecyclerView.refreshSkin() {
        val hasItems = (adapter?.getItemCount() ?: 0) > 0
        val background = if (hasItems) {
            ThemeColors2.INSTANCE.blendedColor()
        } else {
            Theme.getColor(Theme.key_windowBackgroundWhite)
        }
        setBackgroundColor(background)
        for (index in 0 until childCount) {
            val child = getChildAt(index)
            val holder = getChildViewHolder(child)
            if (holder is VideoCardHolder) {
                holder.applySkin()
            }
        }
    }

    private fun styleSearchField(searchField: EditTextBoldCursor) {
        searchField.setTextColor(Theme.getColor(Theme.key_windowBackgroundWhiteBlackText))
        searchField.setHintTextColor(Theme.getColor(Theme.key_windowBackgroundWhiteHintText))
        searchField.setCursorColor(Theme.getColor(Theme.key_chat_messagePanelCursor))
        searchField.isSingleLine = true
        searchField.imeOptions = EditorInfo.IME_ACTION_SEARCH
        // The IME search or done action and a hardware Enter key-up both submit, and returning
        // true consumes the event. event is null for IME actions, hence the safe call.
        searchField.setOnEditorActionListener { _, actionId, event ->
            val searchAction = actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE
            val enterAction = event?.keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_UP
            if (searchAction || enterAction) {
                submitSearchQuery()
                true
            } else {
                false
            }
        }
    }

    /**
     * Flattens the messages of every post into one list and opens the viewer at the first message
     * of the tapped post. Example: posts with 2, 3 and 1 messages and the second one tapped give
     * index 2 of 6. A post that is not found, or no messages at all, opens nothing.
     */
    private fun openPhotoViewer(item: Post) {
        val adapter = currentAdapter ?: return
        val posts = adapter.posts
        var total = 0
        var index = -1
        posts.forEach { post ->
            if (index < 0 && post.key == item.key) {
                index = total
            }
            total += post.messages.size
        }
        if (index < 0 || total == 0) {
            return
        }
        val messages = ArrayList<MessageObject>(total)
        posts.forEach { post -> messages.addAll(post.messages) }
        PhotoViewer.getInstance().setParentActivity(this)
        val dialogId = arguments?.getLong(ARG_DIALOG_ID) ?: 0L
        PhotoViewer.getInstance().openPhoto(
            messages, index, dialogId, 0, 0,
            object : PhotoViewer.EmptyPhotoViewerProvider() {}
        )
    }

    override fun getThemeDescriptions(): ArrayList<ThemeDescription> {
        val descriptions = ArrayList<ThemeDescription>()
        val descriptors = intArrayOf(
            Theme.key_windowBackgroundGray,
            Theme.key_windowBackgroundGrayShadow,
            Theme.key_windowBackgroundWhite,
            Theme.key_divider,
            Theme.key_chat_inFileBackground,
            Theme.key_windowBackgroundWhiteBlackText,
            Theme.key_windowBackgroundWhiteBlueText,
            Theme.key_sharedMedia_photoPlaceholder,
            Theme.key_listSelector,
            Theme.key_windowBackgroundWhiteHintText,
            Theme.key_chat_messagePanelCursor,
            Theme.key_telegram_color_dialogsLogo,
            Theme.key_windowBackgroundWhiteBlueHeader,
        )
        // Each listed colour key gets a delegate that reruns applyTheme.
        descriptors.forEach { key ->
            descriptions.add(
                ThemeDescription(
                    null, 0, null, null, null,
                    ThemeDescription.ThemeDescriptionDelegate { applyTheme() },
                    key
                )
            )
        }
        return descriptions
    }

    override fun onFragmentCreate(): Boolean {
        if (!super.onFragmentCreate()) {
            return false
        }
        val store = getSession()
        // Seeds tabStates from the store's current value, so the first view has metadata before
        // any emission arrives.
        tabStates = store.state.value
        if (!initialLoadStarted) {
            initialLoadStarted = true
            store.load(QueryMode.NORMAL)
        }
        return true
    }

    override fun onFragmentDestroy() {
        // destroyed stops deferred search opening and fails every generation check. The store is
        // closed, and a later getSession would build a new one.
        destroyed = true
        session?.close()
        session = null
        super.onFragmentDestroy()
    }

    companion object {
        private const val ARG_DIALOG_ID = "watch_video_dialog_id"

        /** Reapplies the page's colours after a theme change (app.tags.ThemeChangeListener). */
        @JvmStatic
        fun applyThemeHook(fragment: WatchVideoFragment) = fragment.applyTheme()

        @JvmStatic
        fun newInstance(dialogId: Long, account: Int): WatchVideoFragment {
            // The dialog id travels in the arguments bundle, where getSession and openPhotoViewer
            // read it back.
            return WatchVideoFragment(
                Bundle().apply {
                    putLong(ARG_DIALOG_ID, dialogId)
                }
            ).also {
                it.setCurrentAccount(account)
            }
        }
    }


    // What the index and tab loaders below (DataLoader, NormalLoader, SearchLoader) call: both
    // tabs read the one store, and an emission applies while it is of the tab's current page.
    private var applyGeneration = 0L
    private var isSyncRefreshing = false
    private val normalStore: PageStore? get() = session
    private val searchStore: PageStore? get() = session
    private fun checkViewGeneration(generation: Long) = isViewGenerationCurrent(generation)
    private fun loadTabIfNeededHook(mode: QueryMode) = loadTabIfNeeded(mode)
    private fun updateSearchPageHook() = updateEmptyState()
    private fun restoreSearchHook() = scheduleSearch()
    private fun scheduleFetchHook() = scheduleFetch()
    /**
     * Emissions with no upstream generation always apply; others apply only when they match the
     * store's current generation for that tab. A null store fails the check for tagged emissions.
     */
    private fun matchesRestoreTargetHook(mode: QueryMode, emission: ListEmission<Post>, store: PageStore?): Boolean {
        val generation = emission.upstreamGeneration ?: return true
        return store?.state?.value?.get(mode)?.generation == generation
    }

    // ── PhotoProvider ────────────────────────────────────────────────────────
    internal class PhotoProvider : PhotoViewer.EmptyPhotoViewerProvider()

    // ── CardListener ──────────────────────────────────────────────────────────
    internal inner class CardListener(private val mode: QueryMode) : WatchItem {
        override fun getTitle(): String =
            if (mode == QueryMode.SEARCH) fragmentSearchText else ""

        /**
         * A tap opens the photo viewer only when this listener's tab is the one shown; the title
         * is the submitted query for search and empty for normal.
         */
        override fun bind(card: Post) {
            if (currentTab != mode) return
            openPhotoHook(card)
        }
    }

    // ── DataCollector ────────────────────────────────────────────────────────
    private inner class DataCollector(
        private val generation: Long,
    ) : FlowCollector<Map<QueryMode, WatchVideoPageMeta>> {
        override suspend fun emit(value: Map<QueryMode, WatchVideoPageMeta>) = handleMap(value)

        /**
         * Replaces tabStates and counts the emission in applyGeneration. It then retries the
         * current tab's restore, updates the empty state when search is shown, and re-checks the
         * search reset and prefetch.
         */
        private suspend fun handleMap(map: Map<QueryMode, WatchVideoPageMeta>) {
            // 视图已重建时丢弃旧的数据
            if (!checkViewGeneration(generation)) return
            applyGeneration += 1
            tabStates = map
            map[currentTab]
            loadTabIfNeededHook(currentTab)
            if (currentTab == QueryMode.SEARCH) updateSearchPageHook()
            isSyncRefreshing = false
            restoreSearchHook()
            scheduleFetchHook()
        }
    }

    // ── NormalCollector ──────────────────────────────────────────────────────
    private inner class NormalCollector(
        private val generation: Long,
    ) : FlowCollector<ListEmission<Post>> {
        override suspend fun emit(value: ListEmission<Post>) = handleNormal(value)

        /**
         * Applies the emission to the normal adapter only when it belongs to the store's current
         * normal page, then retries the normal restore. When the normal tab is shown it also
         * re-checks the search reset and prefetch.
         */
        private suspend fun handleNormal(emission: ListEmission<Post>) {
            if (!checkViewGeneration(generation)) return
            if (!matchesRestoreTargetHook(QueryMode.NORMAL, emission, normalStore)) return
            normalAdapter?.onEmission(emission)
            loadTabIfNeededHook(QueryMode.NORMAL)
            if (currentTab == QueryMode.NORMAL) {
                restoreSearchHook()
                scheduleFetchHook()
            }
        }
    }

    // ── SearchCollector ──────────────────────────────────────────────────────
    private inner class SearchCollector(
        private val generation: Long,
    ) : FlowCollector<ListEmission<Post>> {
        override suspend fun emit(value: ListEmission<Post>) = handleSearch(value)

        /**
         * Same as the normal handler for the search adapter, and it also updates the empty state
         * while search is shown.
         */
        private suspend fun handleSearch(emission: ListEmission<Post>) {
            if (!checkViewGeneration(generation)) return
            if (!matchesRestoreTargetHook(QueryMode.SEARCH, emission, searchStore)) return
            searchAdapter?.onEmission(emission)
            loadTabIfNeededHook(QueryMode.SEARCH)
            if (currentTab == QueryMode.SEARCH) {
                updateSearchPageHook()
                restoreSearchHook()
                scheduleFetchHook()
            }
        }
    }

    // ── DataLoader ───────────────────────────────────────────────────────────
    private inner class DataLoader(
        private val store: PageStore,
        private val generation: Long,
    ) {
        /**
         * The Nothing return type holds because collecting index never returns normally; the loop
         * ends only by cancellation or an exception.
         */
        suspend fun run(): Nothing {
            store.index.collect(DataCollector(generation))
        }
    }

    // ── NormalLoader ─────────────────────────────────────────────────────────
    private inner class NormalLoader(
        private val store: PageStore,
        private val generation: Long,
    ) {
        /**
         * Feeds the flow from the normal-tab load into a NormalCollector bound to this loader's
         * view generation.
         */
        suspend fun run() {
            store.load(QueryMode.NORMAL).collect(NormalCollector(generation))
        }
    }

    // ── SearchLoader ─────────────────────────────────────────────────────────
    private inner class SearchLoader(
        private val store: PageStore,
        private val generation: Long,
    ) {
        /**
         * Feeds the flow from the search-tab load into a SearchCollector bound to this loader's
         * view generation.
         */
        suspend fun run() {
            store.load(QueryMode.SEARCH).collect(SearchCollector(generation))
        }
    }
}
