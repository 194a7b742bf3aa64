/*
 * Builds a pull-to-refresh list screen in code: a skinnable frame holds a SmartRefreshLayout with
 * themed header, footer and RecyclerView content, overlaid by an empty view hosting a flicker
 * loading placeholder. onCreateView creates the views and stores them in the public fields, and
 * onViewCreated sets their starting state. Subclasses steer behaviour through hasMoreData and
 * getPullDirection. After data changes, updateLoadingState ends any active refresh or load-more
 * and toggles the empty view by adapter item count. updateRefreshingState shows progress, or
 * starts an automatic refresh or load-more when no gesture is active.
 */
package ui.refresh

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.lanmerex.view.ThemableRefreshFooter
import com.lanmerex.view.ThemableRefreshHeader
import com.lanmerex.widget.LayoutParamsFactory
import skin.DividerProvider
import app.skin2.LayoutInflaterHelper
import org.telegram.ui.ActionBar.Theme
import org.telegram.ui.Components.FlickerLoadingView
import org.telegram.ui.Components.StickerEmptyView
import skin.androidx.SkinCompatRecyclerView
import skin.support.widget.SkinCompatFrameLayout

/**
 * 代码构建的下拉刷新列表页面，承载骨架、刷新组件和列表视图。
 */
open class RefreshListFragment : Fragment() {

    /**
     * Each view field stays null until onCreateView runs; all are assigned in the root's init
     * block, and the update methods use safe calls, so they do nothing while views are missing.
     */
    var rootView: ViewGroup? = null
    var refreshLayout: SmartRefreshLayout? = null
    var footer: ThemableRefreshFooter? = null
    var header: ThemableRefreshHeader? = null
    var recyclerView: SkinCompatRecyclerView? = null
    var emptyView: StickerEmptyView? = null
    var loadingView: FlickerLoadingView? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val inflaterContext = inflater.context
        // The root is an anonymous SkinCompatFrameLayout so it can override applySkin. The refresh
        // layout is added first and the empty view last, so the empty view lies on top.
        val view = object : SkinCompatFrameLayout(inflaterContext) {
            init {
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
                val layout = SmartRefreshLayout(context)
                addView(layout, LayoutParamsFactory.createFrameParams(-1, -1f))

                val refreshHeader = ThemableRefreshHeader(context).apply {
                    layoutParams =
                        ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        )
                }
                // Header, footer and content are attached in the order header, footer, list.
                layout.setRefreshHeader(refreshHeader)
                header = refreshHeader

                val refreshFooter = ThemableRefreshFooter(context).apply {
                    layoutParams =
                        ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        )
                }
                layout.setRefreshFooter(refreshFooter)
                footer = refreshFooter

                val listView = SkinCompatRecyclerView(context).apply {
                    layoutParams =
                        ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT
                        )
                }
                layout.setRefreshContent(listView)
                recyclerView = listView
                // refreshLayout is stored only after header, footer and content are attached.
                refreshLayout = layout

                val flickerView = FlickerLoadingView(context).apply {
                    setViewType(1)
                }
                loadingView = flickerView

                val stickerEmptyView = StickerEmptyView(context, flickerView, 1).apply {
                    // 空视图拦截触摸，避免穿透到下方列表
                    setOnTouchListener { _, _ -> true }
                    // Inserted at index 0 of the empty view, the loading view draws beneath that
                    // view's other children.
                    addView(flickerView, 0)
                }
                addView(stickerEmptyView, LayoutParamsFactory.createFrameParams(-1, -1f))
                emptyView = stickerEmptyView
            }

            override fun applySkin() {
                super.applySkin()

                // Only direct children are visited, here the refresh layout and the empty view,
                // and each gets an extra applySkin call only if it implements DividerProvider.
                for (i in 0 until childCount) {
                    val child = getChildAt(i)
                    if (child is DividerProvider) {
                        child.applySkin()
                    }
                }
            }
        }

        val mLayoutInflater = LayoutInflater.from(view.context)
        LayoutInflaterHelper.installFactory(mLayoutInflater, view)

        rootView = view

        return view
    }

    /**
     * 配置刷新控件和空视图的初始状态。
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        refreshLayout?.apply {
            // Automatic load-more at the list end is turned off; updateRefreshingState can still
            // start a load through autoLoadMore.
            setEnableAutoLoadMore(false)
            setEnableClipFooterWhenFixedBehind(false)
        }

        footer?.apply {
            setNothingText("")
        }

        emptyView?.apply {
            setBackgroundColor(Theme.getColor(Theme.key_windowBackgroundWhite))
            title.visibility = View.GONE
            subtitle.visibility = View.GONE
            // The empty view starts hidden with title and subtitle gone; the update methods decide
            // its later visibility.
            visibility = View.GONE
            showProgress(false)
        }
    }

    /**
     * 是否还有更多数据。
     */
    open fun hasMoreData(): Boolean {
        // Defaults to true; updateLoadingState uses it to choose between a plain finish and the
        // no-more-data finish that also disables load-more.
        return true
    }

    /**
     * 自动触发方向：1 为刷新，-1 为加载更多，其余不触发。
     */
    open fun getPullDirection(): Int {
        // The default 0 means updateRefreshingState never triggers a refresh or load on its own.
        return 0
    }

    /**
     * 更新一般的加载状态。
     */
    open fun updateLoadingState() {
        // A missing adapter counts as zero items, so the empty view shows without progress.
        if ((recyclerView?.adapter?.itemCount ?: 0) == 0) {
            emptyView?.apply {
                visibility = View.VISIBLE
                showProgress(false)
            }
        } else {
            emptyView?.apply {
                showProgress(false)
                visibility = View.GONE
            }
        }

        refreshLayout?.let {
            // Whichever gesture is in progress gets finished: the four refresh states end the
            // refresh, and the four load states end the load-more. Otherwise only the load-more
            // switch follows hasMoreData. Example: in state Loading with hasMoreData false,
            // finishLoadMoreWithNoMoreData is called and load-more is disabled; a later call in
            // another state with true re-enables it.
            if (it.state == RefreshState.Refreshing ||
                it.state == RefreshState.PullDownToRefresh ||
                it.state == RefreshState.ReleaseToRefresh ||
                it.state == RefreshState.RefreshReleased
            ) {
                if (hasMoreData()) {
                    it.finishRefresh()
                } else {
                    it.finishRefreshWithNoMoreData()
                    it.setEnableLoadMore(false)
                }
            } else if (
                it.state == RefreshState.Loading ||
                it.state == RefreshState.PullUpToLoad ||
                it.state == RefreshState.ReleaseToLoad ||
                it.state == RefreshState.LoadReleased
            ) {
                if (hasMoreData()) {
                    it.finishLoadMore()
                } else {
                    it.finishLoadMoreWithNoMoreData()
                    it.setEnableLoadMore(false)
                }
            } else {
                it.setEnableLoadMore(hasMoreData())
            }
        }
    }

    /**
     * 更新刷新时的加载状态。
     */
    open fun updateRefreshingState() {
        val adapter = recyclerView?.adapter

        val layout = refreshLayout
        // While any of the eight refresh or load states is active, the empty view only reflects
        // the item count, never shows progress, and no gesture is started.
        if (layout != null && (
                layout.state == RefreshState.Refreshing ||
                    layout.state == RefreshState.PullDownToRefresh ||
                    layout.state == RefreshState.ReleaseToRefresh ||
                    layout.state == RefreshState.RefreshReleased ||
                    layout.state == RefreshState.Loading ||
                    layout.state == RefreshState.PullUpToLoad ||
                    layout.state == RefreshState.ReleaseToLoad ||
                    layout.state == RefreshState.LoadReleased
                )
        ) {
            if ((adapter?.itemCount ?: 0) == 0) {
                emptyView?.apply {
                    visibility = View.VISIBLE
                    showProgress(false)
                }
            } else {
                emptyView?.apply {
                    showProgress(false)
                    visibility = View.GONE
                }
            }
        } else if ((adapter?.itemCount ?: 0) != 0) {
            emptyView?.apply {
                showProgress(false, false)
                visibility = View.GONE
            }

            refreshLayout?.let { fresh ->
                if (getPullDirection() == 1) {
                    if (fresh.state != RefreshState.Refreshing &&
                        fresh.state != RefreshState.PullDownToRefresh &&
                        fresh.state != RefreshState.ReleaseToRefresh &&
                        fresh.state != RefreshState.RefreshReleased
                    ) {
                        fresh.autoRefresh()
                    }
                } else if (getPullDirection() == -1) {
                    if (fresh.state != RefreshState.Loading &&
                        fresh.state != RefreshState.PullUpToLoad &&
                        fresh.state != RefreshState.ReleaseToLoad &&
                        fresh.state != RefreshState.LoadReleased
                    ) {
                        fresh.autoLoadMore()
                    }
                }
            }
        } else {
            // No items and no active gesture, as on a first call with a null adapter, show the
            // empty view with its progress indicator.
            emptyView?.apply {
                visibility = View.VISIBLE
                showProgress(true, false)
            }
        }
    }
}
