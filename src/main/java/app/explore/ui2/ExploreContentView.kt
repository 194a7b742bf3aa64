/*
 * Shows the explore screen: a search entry, a pull-to-refresh list of banner, category, footer and
 * tips rows, and a full-size loading or empty overlay. Data comes from ExploreViewModel through
 * LiveData and the LoadCallback hooks; onChanged feeds setSetData, which rebuilds the
 * ObservableList that backs the MultiTypeAdapter. onStart and onError keep the overlay and refresh
 * header in step with the load state. A global appConfigUpdate observer, added while the view is
 * attached, swaps the banner row in place. startObserving and stopObserving must be called in
 * pairs, because the LiveData observer is registered with observeForever.
 */
package app.explore.ui2

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.Rect
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanmerex.TmExApp.adapter.BaseViewHolder
import com.lanmerex.TmExApp.adapter.DefaultDomainContext
import com.lanmerex.TmExApp.adapter.ItemViewDelegate
import com.lanmerex.TmExApp.adapter.MultiTypeAdapter
import com.lanmerex.TmExApp.adapter.ObservableList
import com.lanmerex.common.AutoSizeEtx
import com.lanmerex.config.AppConfig
import com.lanmerex.download.DownloadQueue.Footer
import com.lanmerex.explore.bean.CategorySt
import com.lanmerex.explore.bean.CategoryStWarp
import com.lanmerex.explore.bean.Explore
import com.lanmerex.explore.bean.SessionSt
import com.lanmerex.explore.detail.ExploreDetailFragment
import com.lanmerex.search.SearchActivity
import com.lanmerex.widget.LayoutParamsFactory
import com.lanmerex.widget.SkinViewHolder
import app.analytics.AnalyticsTracker
import app.callback.ExploreViewModel
import app.callback.LoadCallback
import app.disk.sync.DelayedProgressDialog
import app.download.adapter.EmptyViewHolder
import app.explore.timeline.ExploreTipsHolder
import app.explore.util.SessionListWrapper
import com.scwang.smart.refresh.layout.constant.RefreshState
import app.skin2.LayoutInflaterHelper
import widget.BaseView
import skin.DividerProvider
import java.util.LinkedList
import java.util.Locale
import org.telegram.messenger.AndroidUtilities
import org.telegram.messenger.FileLog
import org.telegram.messenger.LocaleController
import org.telegram.messenger.NotificationCenter
import org.telegram.messenger.browser.Browser
import org.telegram.messenger.regular.databinding.LayoutExploreContentBinding
import org.telegram.ui.ActionBar.BaseFragment
import org.telegram.ui.ActionBar.Theme
import org.telegram.ui.Components.BulletinFactory
import org.telegram.ui.Components.FlickerLoadingView
import org.telegram.ui.Components.StickerEmptyView
import org.lanmerex.im.R

@Suppress("MemberVisibilityCanBePrivate")
class ExploreContentView(
    private val fragment: BaseFragment, context: Context
) : BaseView(context), LoadCallback, Observer<Any>, CategoryView.CategoryClickListener {
    /**
     * Last data applied by setSetData; it is null until the first data arrives, and setSetData
     * reads it to tell first data from later data.
     */
    private var explore: Explore? = null
    private var loadingView: StickerEmptyView? = null
    /**
     * Progress of the link currently being opened; OpenUrlProgress.end clears it only if it still
     * points at that instance.
     */
    private var progress: Browser.Progress? = null
    /**
     * Appended as the last list row so that StringHolderFactory renders the tips holder there.
     */
    private val placeholder = ""
    private val dividerPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val viewModel = ExploreViewModel()
    /**
     * Reacts only to appConfigUpdate, and only when the view model has started and is not loading,
     * so a running load cannot race with this edit of the list.
     */
    private val notificationDelegate = NotificationCenter.NotificationCenterDelegate { id, account, args ->
        if (id == NotificationCenter.appConfigUpdate) {
            val mask = args[0] as Int
            // Bit 0 of the mask gates the update; for example mask 3 passes (3 and 1 is 1), while
            // mask 2 is skipped.
            if ((mask and 0b1) == 1 && viewModel.isStarted() && !viewModel.isRunning()) {
                val banners = buildBanners()
                when {
                    banners != null -> {
                        // An empty list gets a Footer first, so inserting the banner gives
                        // [banners, Footer] rather than a lone banner row.
                        if (adapter.isEmpty()) {
                            adapter.add(Footer())
                        } else if (adapter[0] is SessionListWrapper) {
                            adapter.removeAt(0)
                        }
                        adapter.add(0, banners)
                        // Called with null only to hide the overlay and finish any refresh,
                        // because the list is now non-empty.
                        onError(null)
                    }

                    // No banners are configured and no banner row is showing, so the list stays
                    // unchanged.
                    adapter.isEmpty() || adapter[0] !is SessionListWrapper -> {
                        // do nothing
                    }

                    else -> {
                        // Banners were removed from the config, so the existing banner row at
                        // index 0 is dropped.
                        adapter.removeAt(0)
                        if (adapter.isEmpty()) {
                            // If the banner was the only row, onError shows the empty overlay.
                            onError(null)
                        }
                    }
                }
            }
        }
    }

    private val adapter = ObservableList(ArrayList<Any?>())
    private val binding: LayoutExploreContentBinding

    init {
        orientation = VERTICAL

        // time spent inflating the layout is reported together with the class name
        val currentTimeMillis = System.currentTimeMillis()
        binding = LayoutExploreContentBinding.inflate(LayoutInflater.from(context), this)
        AnalyticsTracker.trackViewInflateTime(System.currentTimeMillis() - currentTimeMillis, javaClass.simpleName)

        val drawable = GradientDrawable().apply {
            setColor(ContextCompat.getColor(context, R.color.groupcreate_spanBackground))
            cornerRadius = AutoSizeEtx.dpf2(8f)
        }
        binding.exploreSearchWarp.background = drawable

        dividerPaint.color = Theme.getColor(Theme.key_windowBackgroundWhite)

        val searchIcon = ContextCompat.getDrawable(context, R.drawable.ic_explore_search)
        if (searchIcon != null) {
            // Shifts the icon up by 1dp through negative top and bottom bounds, then tints it to
            // the hint text colour; applySkin repeats the same steps.
            val offsetPx = AutoSizeEtx.dp(1f)
            searchIcon.setBounds(
                0,
                -offsetPx,
                searchIcon.intrinsicWidth,
                searchIcon.intrinsicHeight - offsetPx
            )
            searchIcon.colorFilter =
                PorterDuffColorFilter(binding.exploreSearch.currentTextColor, PorterDuff.Mode.SRC_IN)
            binding.exploreSearch.setCompoundDrawables(searchIcon, null, null, null)
        }

        binding.exploreSearch.text = LocaleController.getString("ExploreSearchHit", R.string.ExploreSearchHit)

        binding.exploreSearchWarp.setOnClickListener {
            fragment.presentFragment(SearchActivity())
        }

        binding.exploreRefresh.apply {
            setEnableLoadMore(true)
            setEnableRefresh(true)
            setNoMoreData(true)
            // R.id.only_show marks a refresh that setSetData started programmatically. Such a
            // refresh only syncs the header and never starts a new load; a pull by the user has no
            // tag and calls startLoad.
            setOnRefreshListener {
                if (binding.exploreRefresh.getTag(R.id.only_show) != null) {
                    binding.exploreRefresh.setTag(R.id.only_show, null)
                    // While the load is still running and has data, onStart keeps the header
                    // animating; once no load is running, onError(null) finishes the refresh.
                    if (viewModel.isRunning()) {
                        if (viewModel.isLoaded()) {
                            onStart()
                        }
                    } else {
                        onError(null)
                    }
                } else viewModel.startLoad()
            }
        }
        // Adds an 8dp gap under each row except banner rows and the last adapter position, and
        // onDraw fills the same gap with dividerPaint so its colour follows the theme.
        binding.exploreRecycler.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State
            ) {
                val adapter = parent.adapter
                val layoutParams = view.layoutParams
                if (layoutParams is RecyclerView.LayoutParams && adapter != null && view !is BannerView && layoutParams.viewAdapterPosition != adapter.itemCount - 1) {
                    outRect.set(0, 0, 0, AutoSizeEtx.dp(8f))
                } else {
                    outRect.set(0, 0, 0, 0)
                }
            }

            override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
                val adapter = parent.adapter
                if (adapter != null) {
                    val childCount = parent.childCount
                    for (i in 0 until childCount) {
                        val childAt = parent.getChildAt(i)
                        if (childAt !is BannerView && parent.getChildAdapterPosition(childAt) != adapter.itemCount - 1) {
                            // Reuses a shared temporary Rect instead of allocating one for each
                            // child during every draw.
                            val rect = AndroidUtilities.rectTmp2
                            rect.set(
                                0,
                                childAt.bottom,
                                parent.width,
                                childAt.bottom + AutoSizeEtx.dp(8f)
                            )
                            c.drawRect(rect, dividerPaint)
                        }
                    }
                }
            }
        })
        binding.exploreRecycler.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        // Each factory is keyed by the item class it handles: CategoryStWarp, SessionListWrapper,
        // Footer and String. Any item of another class has no holder here.
        binding.exploreRecycler.adapter = MultiTypeAdapter(DefaultDomainContext()).apply {
            registerHolderFactory(CategoryHolderFactory(context))
            registerHolderFactory(BannerHolderFactory(context))
            registerHolderFactory(LoadingHolderFactory(Footer::class.java))
            registerHolderFactory(StringHolderFactory())
            // Links the backing ObservableList to this adapter; the rest of the class changes rows
            // only through that list.
            adapter.setAdapter(this)
        }
    }

    /**
     * Keeps only banners that have an image and a non-empty target. It returns null when the
     * config list is null or nothing survives the filter, so callers treat null as meaning no
     * banner row.
     */
    private fun buildBanners(): SessionListWrapper? {
        return AppConfig.instance.exploreBanners2?.filter { it.image != null && !it.target.isNullOrEmpty() }
            ?.takeIf { it.isNotEmpty() }?.let { SessionListWrapper(it) }
    }

    /**
     * Creates the overlay lazily inside exploreRefreshContainer, starting out hidden. With add =
     * false it only returns the existing overlay, or null, so hiding never creates one.
     */
    private fun ensureLoadingView(add: Boolean = true): StickerEmptyView? {
        if (loadingView == null && add) {
            val cr = context ?: return null
            val loadingView = FlickerLoadingView(context)
            loadingView.setViewType(FlickerLoadingView.DIALOG_TYPE)
            val emptyView = StickerEmptyView(cr, loadingView, StickerEmptyView.STICKER_TYPE_SEARCH)
            emptyView.title.visibility = GONE
            emptyView.subtitle.visibility = GONE
            emptyView.visibility = GONE
            emptyView.addView(loadingView, 0)
            emptyView.showProgress(false)
            emptyView.setBackgroundColor(Theme.getColor(Theme.key_windowBackgroundWhite))
            binding.exploreRefreshContainer.addView(
                emptyView, LayoutParamsFactory.createGravityFrameParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER
                )
            )
            this.loadingView = emptyView
        }
        return loadingView
    }

    /**
     * Matches case-insensitively through Locale.ROOT; any other type yields a null label.
     */
    private fun typeLabel(type: String): String? {
        return when (type.lowercase(Locale.ROOT)) {
            "group" -> LocaleController.getString("explore_search_group", R.string.explore_search_group)
            "channel" -> LocaleController.getString("explore_search_channel", R.string.explore_search_channel)
            "bot" -> LocaleController.getString("explore_search_bot", R.string.explore_search_bot)
            else -> null
        }
    }

    /**
     * Builds the rows as optional banner, then categories or a Footer when there are none, then
     * the placeholder. For example, two categories with banners give [banners, A, B, ""], and no
     * categories with no banners give [Footer, ""], so the list is never empty afterwards.
     */
    private fun setSetData(explore: Explore?) {
        val list = LinkedList<Any?>().apply {
            explore?.showCategories?.let { addAll(it) }
        }
        if (list.isEmpty()) list.add(0, Footer())
        buildBanners()?.let { list.add(0, it) }
        list.add(placeholder)

        adapter.setData(list)
        // On the first data during a still-running load, tags the refresh layout and starts
        // autoRefresh so the header shows the ongoing load; the refresh listener then consumes the
        // tag.
        if (viewModel.isRunning() && viewModel.isLoaded()) {
            if (this.explore == null) {
                binding.exploreRefresh.apply {
                    setTag(R.id.only_show, binding.exploreRefresh)
                    autoRefresh()
                }
            }
        }

        // Assigned last, so that the null check above sees the previous value.
        this.explore = explore
    }

    override fun onSessionClick(view: View, category: CategorySt, session: SessionSt) {
        // Does nothing without a link name. Otherwise it cancels any earlier pending open before
        // tracking the new one, so only one progress dialog belongs to this view at a time.
        session.linkName?.let { linkName ->
            progress?.cancel(true)
            progress = createProgress(view.context)
            Browser.openUrl(
                view.context,
                Uri.parse("https://t.me/$linkName"),
                true,
                true,
                progress
            )
        }
    }

    /**
     * Passes the tag as "category" and, when the category filter has a non-empty "language" list,
     * its first entry as "language".
     */
    override fun onTagClick(view: View, category: CategorySt, tag: String?) {
        Bundle().apply {
            putString("category", tag)
            category.filter?.get("language")?.let {
                if (it.isNotEmpty()) {
                    putString("language", it[0])
                }
            }
        }.let {
            fragment.presentFragment(ExploreDetailFragment(it))
        }
    }

    /**
     * Also called with null only to sync the UI. An empty list shows the overlay as an empty state
     * without a spinner; otherwise the overlay is hidden and any refresh in a pull or refresh
     * state is finished and its tag cleared.
     */
    override fun onError(e: Throwable?) {
        if (adapter.isEmpty()) {
            ensureLoadingView()?.apply {
                visibility = VISIBLE
                showProgress(false)
            }
        } else {
            ensureLoadingView(false)?.apply {
                showProgress(false)
                visibility = GONE
            }
            if (binding.exploreRefresh.state == RefreshState.Refreshing || binding.exploreRefresh.state == RefreshState.PullDownToRefresh || binding.exploreRefresh.state == RefreshState.ReleaseToRefresh || binding.exploreRefresh.state == RefreshState.RefreshReleased) {
                binding.exploreRefresh.finishRefresh()
                binding.exploreRefresh.setTag(R.id.only_show, null)
            }
        }
        // Only a real error is logged and shown to the user as a bulletin.
        e?.let {
            FileLog.e(it)
            BulletinFactory.of(fragment)
                .createErrorBulletin(LocaleController.getString("TranslationFailedAlert2", R.string.LoadFailed)).show()
        }
    }

    /**
     * Builds the same language argument as onTagClick, plus the category name, tag category and
     * tag.
     */
    override fun onCategoryClick(
        view: View, category: CategorySt, tag: String, tagCategory: String?, categoryName: String?
    ) {
        Bundle().apply {
            putString("category", categoryName)
            putString("tag_category", tagCategory)
            putString("tag", tag)
            category.filter?.get("language")?.let {
                if (it.isNotEmpty()) {
                    putString("language", it[0])
                }
            }
        }.let {
            fragment.presentFragment(ExploreDetailFragment(it))
        }
    }

    fun setExplore(t: Explore) {
        setSetData(t)
    }

    /**
     * A non-null listener marks that observation is already active, so repeated calls do not
     * register a second forever-observer.
     */
    fun startObserving() {
        if (viewModel.getListener() == null) {
            viewModel.setListener(this)
            @Suppress("UNCHECKED_CAST")
            (viewModel.exploreData as LiveData<Any>).observeForever(this)
        }
    }

    /**
     * Loads only when no data has arrived or it has no categories.
     */
    fun refreshIfEmpty() {
        val showCategories = explore?.showCategories
        if (showCategories.isNullOrEmpty()) {
            viewModel.startLoad()
        }
    }

    /**
     * Because observeForever is never removed by a lifecycle, this call is required to detach the
     * observer. A load still in flight is cancelled, and onError(null) resets the header and
     * overlay.
     */
    fun stopObserving() {
        if (viewModel.getListener() != null) {
            @Suppress("UNCHECKED_CAST")
            (viewModel.exploreData as LiveData<Any>).removeObserver(this)
            viewModel.setListener(null)
        }
        if (viewModel.isRunning()) {
            viewModel.cancelLoad()
            onError(null)
        }
    }

    /**
     * Rebuilds the search icon so its tint follows the new text colour, then recolours the overlay
     * and divider paint. invalidateItemDecorations makes the row gaps repaint.
     */
    override fun applySkin() {
        super.applySkin()

        val searchIcon = ContextCompat.getDrawable(context, R.drawable.ic_explore_search)
        if (searchIcon != null) {
            val offsetPx = AutoSizeEtx.dp(1f)
            searchIcon.setBounds(
                0,
                -offsetPx,
                searchIcon.intrinsicWidth,
                searchIcon.intrinsicHeight - offsetPx
            )
            searchIcon.colorFilter =
                PorterDuffColorFilter(binding.exploreSearch.currentTextColor, PorterDuff.Mode.SRC_IN)
            binding.exploreSearch.setCompoundDrawables(searchIcon, null, null, null)
        }

        loadingView?.apply {
            refreshColor()
            setBackgroundColor(Theme.getColor(Theme.key_windowBackgroundWhite))
        }
        dividerPaint.color = Theme.getColor(Theme.key_windowBackgroundWhite)
        binding.exploreRecycler.invalidateItemDecorations()
    }


    /**
     * Creates banner rows for SessionListWrapper items.
     */
    class BannerHolderFactory(private val context: Context) :
        ItemViewDelegate(SessionListWrapper::class.java) {

        class BannerHolder(private val bannerView: BannerView, view: DividerProvider) :
            SkinViewHolder(bannerView, view) {

            fun bindBanner(data: SessionListWrapper) {
                super.onBindData(data)
                bannerView.setData(data)
            }

            /**
             * The cast holds because this delegate is registered only for SessionListWrapper.
             */
            override fun onBindData(data: Any?) {
                val listWrapper = data as SessionListWrapper;
                bindBanner(listWrapper)
            }

            override fun onViewAttachedToWindow() {
                super.onViewAttachedToWindow()
            }

            override fun onViewDetachedFromWindow() {
                super.onViewDetachedFromWindow()
            }
        }

        override fun createHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
            val sessionField = BannerView(parent.context)
            LayoutInflaterHelper.inflate(LayoutInflater.from(context), sessionField)
            sessionField.setBackgroundColor(Theme.getColor(Theme.key_windowBackgroundWhite))
            // 6dp top and 8dp bottom padding stand in for the decoration gap, which banner rows do
            // not get.
            sessionField.setPadding(0, AutoSizeEtx.dp(6f), 0, AutoSizeEtx.dp(8f))
            // The provider callback re-applies the banner background and skin; it is both
            // registered with the inflater helper and handed to the holder.
            val provider: DividerProvider = DividerProvider {
                sessionField.setBackgroundColor(Theme.getColor(Theme.key_windowBackgroundWhite))
                sessionField.applySkin()
            }
            LayoutInflaterHelper.registerProvider(LayoutInflater.from(parent.context), provider)
            return BannerHolder(sessionField, provider)
        }

    }


    /**
     * Takes the item class as a parameter; here it is registered for Footer, which shows the
     * search sticker without a title as the empty row.
     */
    class LoadingHolderFactory(c: Class<out Any?>) : ItemViewDelegate(c) {
        override fun createHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
            val holder = EmptyViewHolder(parent)
            holder.emptyView.apply {
                setStickerType(StickerEmptyView.STICKER_TYPE_SEARCH)
                title.visibility = View.GONE
            }
            // The same background colour is set right away and again each time the provider is
            // invoked.
            holder.contentView.let { container ->
                val provider: DividerProvider = DividerProvider {
                    container.setBackgroundColor(Theme.getColor(Theme.key_windowBackgroundWhite))
                }
                holder.dividerProvider = provider
                LayoutInflaterHelper.registerProvider(LayoutInflater.from(parent.context), provider)
                container.setBackgroundColor(Theme.getColor(Theme.key_windowBackgroundWhite))
            }
            return holder
        }
    }

    /**
     * Inner class so that its holders can reach typeLabel and pass the enclosing view as the click
     * listener.
     */
    inner class CategoryHolderFactory(private val context: Context) :
        ItemViewDelegate(CategoryStWarp::class.java) {

        override fun createHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
            // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
            CategoryView(context).apply { layoutParams = RecyclerView.LayoutParams(-1, -2) }.let {
                LayoutInflaterHelper.inflate(LayoutInflater.from(context), it)
                return CategoryHolder(it)
            }
        }

        inner class CategoryHolder(private val categoryView: CategoryView) :
            BaseViewHolder(categoryView) {

            fun bindCategory(data: CategoryStWarp) {
                super.onBindData(data)
                categoryView.bindCategory(
                    typeLabel(data.category), data.category, data.categorySt
                )
                // The listener is set again on every bind, so recycled views always report to this
                // view.
                categoryView.setCategoryClickListener(this@ExploreContentView)
            }

            override fun onBindData(data: Any?) {
                val warp = data as CategoryStWarp;
                bindCategory(warp)
            }
        }

    }

    /**
     * Renders the placeholder string row that setSetData appends.
     */
    class StringHolderFactory : ItemViewDelegate(String::class.java) {
        override fun createHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
            return ExploreTipsHolder(parent)
        }
    }

    /**
     * Load started: an empty list shows the overlay with a spinner. Otherwise the overlay is
     * hidden and, unless the header is already pulling or refreshing, only the header animation
     * plays.
     */
    override fun onStart() {
        if (adapter.isEmpty()) {
            ensureLoadingView()?.apply {
                visibility = VISIBLE
                showProgress(true)
            }
        } else {
            ensureLoadingView(false)?.apply {
                showProgress(false)
                visibility = GONE
            }
            if (binding.exploreRefresh.state != RefreshState.Refreshing && binding.exploreRefresh.state != RefreshState.PullDownToRefresh && binding.exploreRefresh.state != RefreshState.ReleaseToRefresh && binding.exploreRefresh.state != RefreshState.RefreshReleased) {
                binding.exploreRefresh.autoRefreshAnimationOnly()
            }
        }
    }

    private fun createProgress(context: Context) = OpenUrlProgress(context)

    /**
     * Ties a delayed progress dialog to the link-opening progress; cancelling the dialog cancels
     * the progress.
     */
    private inner class OpenUrlProgress(context: Context) : Browser.Progress() {
        private val openUrlDialog = OpenUrlProgressDialog(context)

        private inner class OpenUrlProgressDialog(context: Context) :
            DelayedProgressDialog(context, false) {
            override fun onCancel() {
                this@OpenUrlProgress.cancel()
            }
        }

        override fun init() {
            openUrlDialog.onStart()
            super.init()
        }

        override fun end(destroyAsync: Boolean) {
            openUrlDialog.onEnd()
            // Clears the field only if no newer progress has replaced this one, so an older link
            // ending cannot drop the current one.
            if (progress === this) {
                progress = null
            }
            super.end(destroyAsync)
        }
    }

    /**
     * Paired with onDetachedFromWindow, so the global delegate is registered only while the view
     * is attached.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        NotificationCenter.getGlobalInstance()
            .addObserver(notificationDelegate, NotificationCenter.appConfigUpdate)
    }

    /**
     * The LiveData value is expected to be an Explore; any other type throws on the cast.
     */
    override fun onChanged(t: Any) {
        setExplore(t as Explore)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        NotificationCenter.getGlobalInstance()
            .removeObserver(notificationDelegate, NotificationCenter.appConfigUpdate)
    }
}
