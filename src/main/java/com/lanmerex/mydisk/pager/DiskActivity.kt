/*
 * Shows a paged three-column grid of disk folders with pull-to-refresh and pull-up load-more, and
 * lets the user select folders and delete them from an action-bar action mode. The refresh
 * layout's callbacks call loadFirstPage and loadNextPage on the presenter, and onLoading and
 * onError then settle the layout's refresh and load-more state. Folder taps go through
 * folderListener, which either opens a FolderActivity or toggles selection in the presenter. After
 * a toggle, updateSelectionCount shows or hides the action mode and sets the counter. Delete
 * submits the selection with a FolderDeleteCallback, which shows a blocking spinner and then
 * updates the empty view or posts an error bulletin.
 */
package com.lanmerex.mydisk.pager

import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.lanmerex.TmExApp.adapter.BaseViewHolder
import com.lanmerex.TmExApp.adapter.DomainContext
import com.lanmerex.TmExApp.adapter.ItemViewDelegate
import com.lanmerex.TmExApp.adapter.MultiTypeAdapter
import com.lanmerex.common.AutoSizeEtx
import com.lanmerex.mydisk.FolderInfo
import com.lanmerex.mydisk.bean.GetDiskRequest
import com.lanmerex.mydisk.pager.component.BasePagerFragment
import com.lanmerex.mydisk.pager.component.DataLoader

import app.disk.callback.FolderPager

import disk.folder.ui.FolderViewHolder

import org.telegram.messenger.AndroidUtilities
import org.telegram.messenger.LocaleController
import org.telegram.messenger.R
import org.telegram.messenger.databinding.ActivityDiskBinding
import org.telegram.ui.ActionBar.ActionBar
import org.telegram.ui.ActionBar.AlertDialog
import org.telegram.ui.ActionBar.BackDrawable
import org.telegram.ui.ActionBar.Theme
import org.telegram.ui.Components.BulletinFactory
import org.telegram.ui.Components.LayoutHelper
import org.telegram.ui.Components.NumberTextView
import org.telegram.ui.Components.StickerEmptyView

import java.util.concurrent.CancellationException

class DiskActivity(bundle: Bundle) :
    BasePagerFragment<GetDiskRequest, FolderPager>(bundle, R.layout.activity_disk) {
    private var binding: ActivityDiskBinding? = null
    private var selectedCountView: NumberTextView? = null

    /**
     * Handed to MultiTypeAdapter as its DomainContext. Selection state lives in the presenter, so
     * this listener only reads and toggles it there.
     */
    private val folderListener = object : FolderActionListener {

        override fun isFolderSelected(folderInfo: FolderInfo): Boolean {
            return presenter?.isSelected(folderInfo) == true
        }

        override fun onFolderClick(folderInfo: FolderInfo) {
            // While the action mode is showing, a tap toggles selection just as a long press does.
            // Otherwise the tap opens the folder by its fid in a new FolderActivity. The counter
            // is refreshed only when toggleFolder returns true.
            if (actionBar?.isActionModeShowed == true) {
                if (presenter?.toggleFolder(folderInfo) == true) {
                    updateSelectionCount()
                }
            } else {
                presentFragment(FolderActivity(Bundle().apply {
                    putString(FolderActivity.getFolderIdKey(), folderInfo.fid)
                }))
            }
        }

        override fun onFolderLongClick(folderInfo: FolderInfo) {
            // A long press toggles selection whether or not the action mode is showing. This is
            // how selection starts: the first selected folder makes updateSelectionCount open the
            // action mode.
            if (presenter?.toggleFolder(folderInfo) == true) {
                updateSelectionCount()
            }
        }
    }

    override fun createLoader(): FolderPager {
        return FolderPager()
    }

    override fun clearViews() {
        super.clearViews()
        binding = null
        selectedCountView = null
        // Undoes the setAdapter call made in onViewInflated, so the presenter's adapter no longer
        // points at this view's adapter.
        presenter?.adapter?.setAdapter(null)
    }

    override fun createActionBar(context: Context?): ActionBar {
        val actionBar = super.createActionBar(context)
        actionBar.setBackButtonDrawable(BackDrawable(false))
        actionBar.setCastShadows(false)
        actionBar.setTitle(LocaleController.getString("disk_other", R.string.disk_other))
        actionBar.setActionBarMenuOnItemClick(object : ActionBar.ActionBarMenuOnItemClick() {
            override fun onItemClick(id: Int) {
                // Id -1 is the back button. Id 2 is the delete item added in setupActionMode.
                if (id == -1) {
                    // Back leaves selection mode first, otherwise closes the screen
                    if (presenter != null && this@DiskActivity.actionBar?.isActionModeShowed == true) {
                        presenter?.clearSelection()
                        updateSelectionCount()
                    } else {
                        finishFragment()
                    }
                } else if (id == 2) {
                    // Delete does nothing without a presenter. The callback gets the container's
                    // context; if that context is null, no spinner dialog is created.
                    val currentPresenter = presenter ?: return
                    currentPresenter.submitSelection(
                        FolderDeleteCallback(
                            containerLayout?.context,
                            this@DiskActivity,
                            currentPresenter
                        )
                    )
                }
            }
        })
        return actionBar
    }

    override fun isActive(): Boolean {
        return true
    }

    override fun setupContentView(parent: FrameLayout) {

    }

    override fun setupEmptyView(stickerEmptyView: StickerEmptyView) {
        with(stickerEmptyView) {
            // The title is made INVISIBLE, so it keeps its space. The view starts in progress
            // mode.
            title.visibility = View.INVISIBLE
            setStickerType(9)
            showProgress(true, false)
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloads the first page on every resume unless the presenter reports a failure. A null
        // presenter counts as failed, so nothing loads.
        if (!(presenter?.hasFailed ?: true)) {
            presenter?.loadFirstPage()
        }
    }

    override fun onViewInflated(view: View) {
        val binding = ActivityDiskBinding.bind(view)

        binding.folderRefresh.apply {
            // Auto load-more is off, so the next page loads only when the user pulls up and
            // onLoadMore fires.
            setEnableAutoLoadMore(false)
            setEnableRefresh(true)
            setEnableLoadMore(true)
            setNoMoreData(false)
        }

        binding.folderRefresh.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                presenter?.loadFirstPage()
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                presenter?.loadNextPage()
            }
        })

        // Every FolderInfo item is bound through FolderHolderFactory. The listener becomes the
        // adapter's DomainContext.
        val adapter = MultiTypeAdapter(folderListener).apply {
            registerHolderFactory(FolderHolderFactory(FolderInfo::class.java))
        }

        binding.folderRecycler.addItemDecoration(FolderSpacingDecoration())
        // Three columns. FolderSpacingDecoration adds 16dp above every cell, including the cells
        // in the first row.
        binding.folderRecycler.layoutManager = GridLayoutManager(context, 3, RecyclerView.VERTICAL, false)
        binding.folderRecycler.adapter = adapter
        // The presenter gets the same adapter the recycler shows, so the pages it loads appear in
        // this grid.
        presenter?.adapter?.setAdapter(adapter)

        // Stored last. onLoading and onError return early while binding is null.
        this.binding = binding
    }

    override fun onLoading() {
        super.onLoading()
        val binding = this.binding ?: return
        // Once data is shown, loading leaves the refresh header alone. Only an empty list starts
        // the header.
        if (presenter?.hasData() == true) {
            return
        }
        val state = binding.folderRefresh.state
        // autoRefresh runs only when no pull-down state is already active, so a refresh the user
        // has started is not restarted.
        if (state != RefreshState.Refreshing
            && state != RefreshState.PullDownToRefresh
            && state != RefreshState.ReleaseToRefresh
            && state != RefreshState.RefreshReleased
        ) {
            binding.folderRefresh.autoRefresh()
        }
    }

    override fun onError(e: Throwable?) {
        super.onError(e)
        // Whatever gesture is active, the layout's no-more-data flag is set from
        // presenter.hasMore.
        val binding = this.binding ?: return
        // Finish whichever refresh or load-more gesture is in progress
        when {
            binding.folderRefresh.state == RefreshState.Loading
                    || binding.folderRefresh.state == RefreshState.PullUpToLoad
                    || binding.folderRefresh.state == RefreshState.ReleaseToLoad
                    || binding.folderRefresh.state == RefreshState.LoadReleased -> {
                // For example, when a load-more ends and hasMore is false, the footer is finished
                // in no-more-data mode instead of being reset.
                if (presenter?.hasMore() == true) {
                    binding.folderRefresh.setNoMoreData(false)
                    binding.folderRefresh.finishLoadMore()
                } else {
                    binding.folderRefresh.finishLoadMoreWithNoMoreData()
                }
            }
            binding.folderRefresh.state == RefreshState.Refreshing
                    || binding.folderRefresh.state == RefreshState.PullDownToRefresh
                    || binding.folderRefresh.state == RefreshState.ReleaseToRefresh
                    || binding.folderRefresh.state == RefreshState.RefreshReleased -> {
                if (presenter?.hasMore() == true) {
                    binding.folderRefresh.setNoMoreData(false)
                    binding.folderRefresh.finishRefresh()
                } else {
                    binding.folderRefresh.finishRefreshWithNoMoreData()
                }
            }
            else -> {
                // With no gesture in progress, only the no-more-data flag changes, so the next
                // pull-up matches hasMore.
                if (presenter?.hasMore() == true) {
                    binding.folderRefresh.setNoMoreData(false)
                } else {
                    binding.folderRefresh.setNoMoreData(true)
                }
            }
        }
    }

    private fun setupActionMode() {
        val actionBar = actionBar ?: return
        // The action mode is built only once per action bar. Later calls return here, so the
        // counter and the delete item are never added twice.
        if (actionBar.actionModeIsExist(null)) {
            return
        }
        val actionMode = actionBar.createActionMode(false, null)
        actionMode.setBackgroundColor(Color.TRANSPARENT)
        actionMode.drawBlur = false
        val countView = NumberTextView(actionMode.context)
        countView.setTextSize(18)
        countView.setTypeface(AndroidUtilities.getTypeface("fonts/rmedium.ttf"))
        countView.setTextColor(Theme.getColor(Theme.key_actionBarActionModeDefaultIcon))
        // Width 0 with weight 1 lets the counter fill the space left of the delete item, with a
        // left margin of 72.
        actionMode.addView(countView, LayoutHelper.createLinear(0, LayoutHelper.MATCH_PARENT, 1.0f, 72, 0, 0, 0))
        // The counter swallows touches so they don't reach the action bar
        countView.setOnTouchListener { v, event -> true }
        selectedCountView = countView
        // Id 2 is the item the action bar click listener handles by submitting the deletion.
        actionMode.addItemWithWidth(2, R.drawable.msg_delete, AndroidUtilities.dp(54f), LocaleController.getString("Delete", R.string.Delete))
    }

    private fun showActionMode() {
        val actionBar = actionBar ?: return
        // Returns early if the mode is already showing, so setup and the override color run only
        // when the mode opens.
        if (actionBar.isActionModeShowed) {
            return
        }
        setupActionMode()
        actionBar.setActionModeOverrideColor(Theme.getColor(Theme.key_windowBackgroundWhite))
        actionBar.showActionMode()
        // Calls back into updateSelectionCount after opening. The nested call takes the show
        // branch again only if isActionModeShowed is still false.
        updateSelectionCount()
    }

    private fun updateSelectionCount() {
        // A null presenter counts as zero selected, which hides the action mode.
        val selectedCount = presenter?.getSelectedCount() ?: 0
        // The counter animates unless the action mode has just been opened
        var actionMode = true
        actionBar?.let { actionBar ->
            if (selectedCount <= 0) {
                if (actionBar.isActionModeShowed) {
                    actionBar.hideActionMode()
                }
            } else if (!actionBar.isActionModeShowed) {
                showActionMode()
                actionMode = false
            } else {
                actionMode = true
            }
        }
        // selectedCountView stays null until setupActionMode has run, so a count set before then
        // has no effect.
        selectedCountView?.setNumber(selectedCount, actionMode)
    }

    companion object

    class FolderHolderFactory(c: Class<*>) : ItemViewDelegate(c) {
        override fun createHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
            // Every registered type gets a FolderViewHolder; viewType is not used.
            return FolderViewHolder(parent)
        }
    }

    interface FolderActionListener : DomainContext {
        fun isFolderSelected(folderInfo: FolderInfo): Boolean
        fun onFolderClick(folderInfo: FolderInfo)
        fun onFolderLongClick(folderInfo: FolderInfo)
    }

    class FolderSpacingDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            // Gives a 16dp gap above each item and no side or bottom spacing.
            outRect.set(0, AutoSizeEtx.dp(16f), 0, 0)
        }
    }

    class FolderDeleteCallback(
        context: Context?,
        private val activity: DiskActivity,
        private val presenter: FolderPager
    ) : DataLoader.Callback {
        /**
         * The spinner cannot be cancelled, so it stays up until onError dismisses it. No dialog is
         * made when the context is null.
         */
        private val progressDialog = context?.let { AlertDialog(it, AlertDialog.ALERT_TYPE_SPINNER).apply { setCanCancel(false) } }

        override fun onLoading() {
            progressDialog?.show()
        }

        /**
         * A null error marks a successful finish. Any non-null error other than
         * CancellationException is reported to the user.
         */
        override fun onError(e: Throwable?) {
            progressDialog?.dismiss()
            if (e == null) {
                // Recounts the presenter's selection, which hides the action mode if nothing is
                // left selected.
                activity.updateSelectionCount()
                activity.containerLayout?.let { container ->
                    activity.attachContainer(container)
                    // Relies on emptyView being set once attachContainer has run; the !! throws if
                    // it is null.
                    val emptyView = activity.emptyView!!
                    // If the list is now empty, the empty view is shown, with its spinner only
                    // while the presenter is loading. Otherwise the empty view is hidden.
                    if (!presenter.hasData()) {
                        emptyView.showProgress(presenter.isLoading)
                        emptyView.visibility = View.VISIBLE
                    } else {
                        emptyView.showProgress(false)
                        emptyView.visibility = View.GONE
                    }
                }
            } else if (e !is CancellationException) {
                // Cancellation shows nothing. For other errors, the bulletin is posted only while
                // the container is attached to a window.
                activity.containerLayout?.let { container ->
                    if (container.isAttachedToWindow) {
                        BulletinFactory.of(container, null)
                            .createErrorBulletin(
                                LocaleController.getString(
                                    "disk_delete_error_tips",
                                    R.string.disk_delete_error_tips
                                )
                            )
                            .show()
                    }
                }
            }
        }
    }
}
