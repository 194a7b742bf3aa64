/*
 * Builds a pull-to-refresh list screen and keeps its empty placeholder and refresh layout in step
 * with the adapter. The ContentLayout made by createView builds a SmartRefreshLayout with header,
 * footer and RecyclerView plus a StickerEmptyView, stores each view in this fragment's fields,
 * then calls setupViews. Subclasses steer behaviour through getPullMode and isLoadMoreEnabled and
 * call the update and finish methods, which read the adapter's item count and the layout's
 * RefreshState. View fields stay null until createView, hence the safe calls throughout.
 */
package com.lanmerex.TmExApp.maze.suspect

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import com.lanmerex.view.ThemableRefreshFooter
import com.lanmerex.view.ThemableRefreshHeader
import com.lanmerex.widget.LayoutParamsFactory
import com.scwang.smart.refresh.layout.constant.RefreshState
import skin.DividerProvider
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import org.telegram.ui.ActionBar.BaseFragment
import org.telegram.ui.ActionBar.Theme
import org.telegram.ui.Components.FlickerLoadingView
import org.telegram.ui.Components.StickerEmptyView
import skin.androidx.SkinCompatRecyclerView
import skin.support.widget.SkinCompatFrameLayout

open class ListContentFragmentTg(arguments: Bundle? = null) : BaseFragment(arguments) {

    var rootView: ViewGroup? = null

    var refreshLayout: SmartRefreshLayout? = null

    var footer: ThemableRefreshFooter? = null

    var header: ThemableRefreshHeader? = null

    var recyclerView: SkinCompatRecyclerView? = null

    var emptyView: StickerEmptyView? = null

    var loadingView: FlickerLoadingView? = null

    /**
     * Acts only in pull mode 0: a missing or empty adapter shows the empty view without a spinner,
     * otherwise the empty view is hidden.
     */
    open fun updateEmptyState() {
        if (getPullMode() != 0) {
            return
        }

        val adapter = recyclerView?.adapter

        if (adapter == null || adapter.itemCount == 0) {
            emptyView?.let {
                it.visibility = View.VISIBLE
                it.showProgress(false)
            }
        } else {
            emptyView?.let {
                it.showProgress(false)
                it.visibility = View.GONE
            }
        }
    }

    /**
     * Mode 0 lets updateEmptyState act; in updateLoadingState, with items present and nothing
     * running, 1 triggers autoRefresh and -1 autoLoadMore, while any other value triggers neither.
     */
    open fun getPullMode(): Int = 0

    /**
     * Read by finishRefreshOrLoad: false ends the current refresh or load with no-more-data and
     * turns load more off.
     */
    open fun isLoadMoreEnabled(): Boolean = true

    /**
     * Handles three cases: an action already running, items present while idle, and no items while
     * idle. For example, 5 items, an idle layout and pull mode 1 hide the empty view and start
     * autoRefresh, while 0 items when idle show it with a spinner.
     */
    open fun updateLoadingState() {
        val adapter = recyclerView?.adapter

        val layout = refreshLayout

        // The four refresh-side and four load-side states count as running; the empty view then
        // appears only for a missing or empty adapter, never with a spinner.
        if (layout != null && (layout.state == RefreshState.Refreshing || layout.state == RefreshState.PullDownToRefresh || layout.state == RefreshState.ReleaseToRefresh || layout.state == RefreshState.RefreshReleased || layout.state == RefreshState.Loading || layout.state == RefreshState.PullUpToLoad || layout.state == RefreshState.ReleaseToLoad || layout.state == RefreshState.LoadReleased)) {
            if (adapter != null && adapter.itemCount != 0) {
                emptyView?.let {
                    it.showProgress(false)
                    it.visibility = View.GONE
                }
            } else {
                emptyView?.let {
                    it.visibility = View.VISIBLE
                    it.showProgress(false)
                }
            }
        } else if (adapter != null && adapter.itemCount != 0) {
            emptyView?.let {
                it.showProgress(false, false)
                it.visibility = View.GONE
            }
            // Without a refresh layout the method stops here, after the empty view has been
            // hidden.
            val currentLayout = refreshLayout ?: return
            // Start a refresh or load in the configured direction unless one is already running
            if (getPullMode() == 1) {
                if (currentLayout.state != RefreshState.Refreshing && currentLayout.state != RefreshState.PullDownToRefresh && currentLayout.state != RefreshState.ReleaseToRefresh && currentLayout.state != RefreshState.RefreshReleased) {
                    currentLayout.autoRefresh()
                }
            } else if (getPullMode() == -1 && currentLayout.state != RefreshState.Loading && currentLayout.state != RefreshState.PullUpToLoad && currentLayout.state != RefreshState.ReleaseToLoad && currentLayout.state != RefreshState.LoadReleased) {
                currentLayout.autoLoadMore()
            }
        } else {
            // Reached when there are no items and nothing is running, including when refreshLayout
            // is null.
            emptyView?.let {
                it.visibility = View.VISIBLE
                it.showProgress(true, false)
            }
        }
    }

    /**
     * Syncs the empty view as updateEmptyState does, but regardless of pull mode, then closes
     * whichever action the layout is in.
     */
    open fun finishRefreshOrLoad() {
        val adapter = recyclerView?.adapter
        if (adapter == null || adapter.itemCount == 0) {
            emptyView?.let {
                it.visibility = View.VISIBLE
                it.showProgress(false)
            }
        } else {
            emptyView?.let {
                it.showProgress(false)
                it.visibility = View.GONE
            }
        }

        val layout = refreshLayout ?: return

        if (layout.state == RefreshState.Refreshing ||
            layout.state == RefreshState.PullDownToRefresh ||
            layout.state == RefreshState.ReleaseToRefresh ||
            layout.state == RefreshState.RefreshReleased
        ) {
            // Without more data, load more is switched off before the refresh finishes; in the
            // load branch below the order is reversed.
            if (isLoadMoreEnabled()) {
                layout.finishRefresh()
            } else {
                layout.setEnableLoadMore(false)
                layout.finishRefreshWithNoMoreData()
            }
        } else if (layout.state == RefreshState.Loading ||
            layout.state == RefreshState.PullUpToLoad ||
            layout.state == RefreshState.ReleaseToLoad ||
            layout.state == RefreshState.LoadReleased
        ) {
            if (isLoadMoreEnabled()) {
                layout.finishLoadMore()
            } else {
                layout.finishLoadMoreWithNoMoreData()
                layout.setEnableLoadMore(false)
            }
        } else {
            // While idle, only re-applies isLoadMoreEnabled; in this class this is the only place
            // load more is switched back on after a no-more-data finish.
            layout.setEnableLoadMore(isLoadMoreEnabled())
        }
    }

    /**
     * Runs at the end of the ContentLayout constructor, once all view fields are set. Automatic
     * load more at the list end is off, so loading starts only by pulling up or through
     * autoLoadMore; the empty view starts hidden with title and subtitle gone.
     */
    open fun setupViews(context: Context) {
        refreshLayout?.let {
            it.setEnableAutoLoadMore(false)
            it.setEnableClipFooterWhenFixedBehind(false)
        }
        footer?.setNothingText("")
        emptyView?.let {
            it.setBackgroundColor(Theme.getColor(Theme.key_windowBackgroundWhite))
            it.title.visibility = View.GONE
            it.subtitle.visibility = View.GONE
            it.visibility = View.GONE
            it.showProgress(false)
        }
    }

    override fun createView(context: Context): View {
        val view = ContentLayout(context, this)
        rootView = view
        fragmentView = view
        return view
    }

    /**
     * The refresh layout is added first and the empty view last, so the empty view draws above the
     * list.
     */
    class ContentLayout internal constructor(context: Context, tg: ListContentFragmentTg) : SkinCompatFrameLayout(context) {
        init {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

            val layout = SmartRefreshLayout(context)

            addView(layout, LayoutParamsFactory.createFrameParams(ViewGroup.LayoutParams.MATCH_PARENT, -1F))

            val header = ThemableRefreshHeader(context)
            header.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            layout.setRefreshHeader(header)
            tg.header = header

            val footer = ThemableRefreshFooter(context)
            footer.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            layout.setRefreshFooter(footer)
            tg.footer = footer

            val recyclerView = SkinCompatRecyclerView(context)
            recyclerView.overScrollMode = View.OVER_SCROLL_NEVER
            recyclerView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

            layout.setRefreshContent(recyclerView)
            tg.recyclerView = recyclerView

            tg.refreshLayout = layout

            val loadingView = FlickerLoadingView(context)
            loadingView.setViewType(1)
            tg.loadingView = loadingView

            val emptyView = StickerEmptyView(context, loadingView, 1)
            // Consuming every touch keeps taps and scrolls from reaching the list beneath while
            // the empty view is visible.
            emptyView.setOnTouchListener { _, _ -> return@setOnTouchListener true }
            // Index 0 places loadingView behind the empty view's other children.
            emptyView.addView(loadingView, 0)

            addView(emptyView, LayoutParamsFactory.createFrameParams(ViewGroup.LayoutParams.MATCH_PARENT, -1F))
            tg.emptyView = emptyView

            tg.setupViews(context)
        }

        /**
         * After its own skin, re-skins direct children that implement DividerProvider; deeper
         * descendants are not visited here.
         */
        override fun applySkin() {
            super.applySkin()

            for (index in 0 until childCount) {
                val child = getChildAt(index)
                if (child is DividerProvider) {
                    child.applySkin()
                }
            }
        }
    }

}
