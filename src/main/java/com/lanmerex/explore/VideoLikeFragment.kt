/*
 * Shows a paged, pull-to-refresh list of liked videos that are held by an ExploreLikesManager, and
 * lets the user open, multi-select and cancel likes on them. The manager owns the list data, the
 * paging flags and the selection set. Its selection callback drives the action mode, the refresh
 * switch and a full adapter rebind. setupViews wires the adapter and refresh callbacks into
 * manager loads, which report back through the shared loading and error listeners.
 * RecentPlayHolder binds each FileInfo row and sends taps and long presses to either selection
 * toggling or openMedia.
 */
package com.lanmerex.explore

import android.content.Context
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanmerex.TmExApp.adapter.BaseViewHolder
import com.lanmerex.TmExApp.adapter.DefaultDomainContext
import com.lanmerex.TmExApp.adapter.ItemViewDelegate
import com.lanmerex.TmExApp.adapter.MultiTypeAdapter
import com.lanmerex.TmExApp.maze.suspect.ListContentFragmentTg
import com.lanmerex.common.AutoSizeEtx
import com.lanmerex.mydisk.FileInfo
import com.lanmerex.widget.ErrorListener
import com.lanmerex.widget.LifecycleListener
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import app.analytics.AnalyticsTracker
import app.recentplay.RecentPlayItemDecoration
import app.widget.LayoutMargin
import org.telegram.messenger.AndroidUtilities
import org.telegram.messenger.LocaleController
import org.telegram.messenger.MessageObject
import org.telegram.messenger.R
import org.telegram.messenger.databinding.ItemRecentPlayBinding
import org.telegram.ui.ActionBar.ActionBar
import org.telegram.ui.ActionBar.ActionBarMenuItem
import org.telegram.ui.ActionBar.AlertDialog
import org.telegram.ui.ActionBar.BackDrawable
import org.telegram.ui.ActionBar.Theme
import org.telegram.ui.Components.EmbedBottomSheet
import org.telegram.ui.Components.LayoutHelper
import org.telegram.ui.Components.NumberTextView
import org.telegram.ui.FilteredSearchView
import org.telegram.ui.PhotoViewer

class VideoLikeFragment @JvmOverloads constructor(
    args: Bundle? = null,
) : ListContentFragmentTg(args) {
    /**
     * Declared before the init block, so it already exists when the block registers the selection
     * listener, because Kotlin runs property initializers and init blocks in the order they are
     * written.
     */
    private val viewModel = ExploreLikesManager()

    /**
     * Both are set only in createActionBar, so they stay null until the action bar is built.
     */
    private var selectionCountView: NumberTextView? = null
    private var deleteItem: ActionBarMenuItem? = null

    override fun getPullMode(): Int {
            return viewModel.loadDirection
        }

    /**
     * Returns the negation of hasMore, so it is true once the manager reports no further pages.
     * setupViews negates it again to decide whether load-more is on.
     */
    override fun isLoadMoreEnabled(): Boolean {
            return !viewModel.hasMore
        }

    init {
        viewModel.setListener(object : ExploreLikesManager.SelectionListener {
            // Fires whenever the selection changes. A count of 0 hides the action mode, and any
            // other count shows it.
            override fun onSelectionChanged() {
                val count = viewModel.selectedCount
                val actionBar = actionBar
                if (actionBar != null) {
                    if (count == 0) {
                        actionBar.hideActionMode()
                    } else {
                        actionBar.showActionMode()
                    }

                    // Pull-to-refresh is turned off while the action mode is showing, so a reload
                    // cannot start during a selection.
                    refreshLayout?.setEnableRefresh(!actionBar.isActionModeShowed)
                }
                selectionCountView?.setNumber(viewModel.selectedCount, true)
                // Rebinds every row so each holder's check mark matches the new selection, because
                // the selection state is read during binding.
                recyclerView?.adapter?.notifyDataSetChanged()
            }
        })
    }

    override fun setupViews(context: Context) {
        // Each holder is built through the FileInfo delegate, and the manager is registered as an
        // item observer on the adapter before the adapter is attached.
        recyclerView?.apply {
            addItemDecoration(RecentPlayItemDecoration(8))
            val adapter = MultiTypeAdapter(DefaultDomainContext()).apply {
                viewModel.addItemObserver(this)
                registerHolderFactory(object : ItemViewDelegate(FileInfo::class.java) {
                    override fun createHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
                        val startTime = System.currentTimeMillis()
                        val binding = ItemRecentPlayBinding.inflate(
                            LayoutInflater.from(parent.context), parent, false
                        ).also { viewBinding ->
                            // report how long the item layout took to inflate
                            val applyTime = System.currentTimeMillis() - startTime
                            AnalyticsTracker.trackViewInflateTime(applyTime, javaClass.simpleName)
                            // The inflate call passes false for attaching, so the root gets
                            // explicit full-width, wrap-height params here.
                            viewBinding.root.layoutParams = ViewGroup.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT
                            )
                            viewBinding.recentPlayRoundView.setBackgroundRadius(6F)
                        }

                        return RecentPlayHolder(binding, this@VideoLikeFragment, binding.root)
                    }
                })
            }
            this.adapter = adapter
            this.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        }
        // The empty view starts hidden with no title, subtitle or progress. updateEmptyState later
        // decides what it shows.
        emptyView?.apply {
            title.isVisible = false
            subtitle.isVisible = false
            isVisible = false
            showProgress(false)
        }
        // With hasMore true, isLoadMoreEnabled() is false, so load-more is enabled and noMoreData
        // is false. With hasMore false, load-more is disabled and the no-more-data footer is set.
        refreshLayout?.let { layout ->
            layout.setEnableLoadMore(!isLoadMoreEnabled())
            layout.setNoMoreData(isLoadMoreEnabled())
            layout.setEnableRefresh(true)
            layout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
                // Both callbacks do nothing while a load job is running. Load-more passes false
                // and refresh passes true to loadVideos.
                override fun onLoadMore(refreshLayout: RefreshLayout) {
                    if (viewModel.isLoadJobActive) {
                        return
                    }
                    viewModel.loadVideos(false, loadingListener, errorListener)
                }

                override fun onRefresh(refreshLayout: RefreshLayout) {
                    if (viewModel.isLoadJobActive) {
                        return
                    }
                    viewModel.loadVideos(true, loadingListener, errorListener)
                }
            })
        }
        // When loading has already started, for example on a later setupViews call for the same
        // fragment, only the loading UI is restored if a job is still running. No second initial
        // load is started.
        if (viewModel.hasStartedLoading) {
            if (viewModel.isLoadJobActive) {
                updateLoadingState()
            }
            return
        }
        viewModel.loadVideos(true, loadingListener, errorListener)
    }

    private fun openMedia(messageObject: MessageObject?) {
        messageObject ?: return
        val webPage = MessageObject.getMedia(messageObject.messageOwner)?.webpage
        // A non-empty embed URL opens the embedded player sheet with the page's size and titles.
        // Every other media goes to PhotoViewer.
        if (webPage != null && !TextUtils.isEmpty(webPage.embed_url)) {
            EmbedBottomSheet.show(
                this, messageObject, EmbedPhotoProvider(),
                webPage.site_name, webPage.title, webPage.url, webPage.embed_url,
                webPage.embed_width, webPage.embed_height, false
            )
            return
        }
        // The parent activity must be set on the shared PhotoViewer instance before openPhoto is
        // called.
        PhotoViewer.getInstance().setParentActivity(this)
        PhotoViewer.getInstance().openPhoto(messageObject, 0, 0, 0, PhotoViewerProvider(), true)
    }

    override fun createActionBar(context: Context): ActionBar {
        val bar = super.createActionBar(context)
        bar.setBackButtonDrawable(BackDrawable(false))
        bar.setTitle(LocaleController.getString("like_video", org.telegram.messenger.R.string.like_video))
        bar.setActionBarMenuOnItemClick(object : ActionBar.ActionBarMenuOnItemClick() {
            override fun onItemClick(id: Int) {
                // -1 is the back button. With a selection it only clears the selection, and
                // otherwise it closes the fragment. 1 matches the delete item added to the action
                // mode below.
                when (id) {
                    -1 -> {
                        if (viewModel.selectedCount > 0) {
                            viewModel.clearSelection()
                        } else {
                            finishFragment()
                        }
                    }

                    1 -> {
                        // A new spinner-dialog listener is created for each cancel request, so the
                        // dialog's lifetime is tied to that one call.
                        val listener = LoadingDialogListener(context, this@VideoLikeFragment)
                        viewModel.cancelLikes(listener, errorListener)
                    }
                }
            }
        })
        val menu = bar.createActionMode()
        val textView = NumberTextView(context)
        textView.setTextSize(19)
        textView.setTextColor(Theme.getColor(Theme.key_actionBarActionModeDefaultIcon))
        // The count view takes all the free width with weight 1 and full height, after a 72 left
        // margin.
        menu.addView(textView, LayoutHelper.createLinear(0, -1, 1.0F, 72, 0, 0, 0))
        textView.setOnTouchListener { v, event -> consumeTouch(v, event) }
        selectionCountView = textView

        deleteItem = menu.addItemWithWidthAndMargin(
            1,
            ContextCompat.getDrawable(context, org.telegram.messenger.R.drawable.msg_delete),
            AutoSizeEtx.dp(26f),
            LayoutMargin(0, 0, AutoSizeEtx.dp(16f), 0)
        )

        return bar
    }

    /**
     * Always returns true, so touches on the count view are consumed and go no further.
     */
    private fun consumeTouch(v: View?, event: MotionEvent?): Boolean {
        return true
    }

    override fun onBackPressed(finishingByUser: Boolean): Boolean {
        // While items are selected, the superclass handler is skipped and false is returned. The
        // selection is cleared only when the user is the one pressing back.
        return if (viewModel.selectedCount > 0) {
            if (finishingByUser) {
                viewModel.clearSelection()
            }
            false
        } else {
            super.onBackPressed(finishingByUser)
        }
    }

    /**
     * Shared by refresh, load-more and the initial load: onStart shows the loading state and onEnd
     * finishes the refresh-layout animation.
     */
    private val loadingListener = object : LifecycleListener {
        override fun onEnd() {
            finishRefreshOrLoad()
        }

        override fun onStart() {
            updateLoadingState()
        }
    }

    private val errorListener = object : ErrorListener {
        // Shows the throwable's message, or its class name when the message is null. Nothing is
        // shown if the fragment has no context.
        override fun onError(err: Throwable) {
            context?.let { context ->
                Toast.makeText(
                    context,
                    err.message ?: err.javaClass.name,
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }

    private class LoadingDialogListener(context: Context, private val fragment: VideoLikeFragment) : LifecycleListener {
        /**
         * Created lazily on first access, so normally when onStart first calls show. Cancelling is
         * turned off so the user cannot dismiss it while the request is running.
         */
        val dialog: AlertDialog by lazy { createDialog(context) }


        private fun createDialog(context: Context): AlertDialog {
            return AlertDialog(context, AlertDialog.ALERT_TYPE_SPINNER).apply {
                setCanCancel(false)
            }
        }

        override fun onStart() {
            dialog.show()
        }

        /**
         * After the dismiss, the empty state is recomputed, since cancelling likes can leave the
         * list empty.
         */
        override fun onEnd() {
            dialog.dismiss()
            fragment.updateEmptyState()
        }

    }

    private class RecentPlayHolder(
        private val binding: ItemRecentPlayBinding,
        private val fragment: VideoLikeFragment,
        layout: ConstraintLayout,
    ) : BaseViewHolder(layout) {
        /**
         * The middle-dot string that buildDescription places between the size and the info text.
         */
        private val separator: CharSequence = SpannableStringBuilder("·")

        fun bindFileInfo(data: FileInfo) {
            super.onBindData(data)

            binding.videoName.text = data.filename
            data.filename

            val messageObject = data.messageObject
            // Without a message, the row shows a zero duration, no bound media, no downloaded tag
            // and an empty description.
            if (messageObject == null) {
                val duration = AndroidUtilities.formatDuration(0, false)
                binding.recentPlayRoundView.setDuration(duration)
                binding.recentPlayRoundView.bindMessage(null)
                binding.recentPlayRoundView.setDownloadedTagVisible(false)
                binding.videoDesc.text = ""
            } else {
                val duration = messageObject.duration.toInt()
                binding.recentPlayRoundView.setDuration(AndroidUtilities.formatDuration(duration, false))
                binding.recentPlayRoundView.bindMessage(messageObject)
                binding.recentPlayRoundView.setDownloadedTagVisible(data.isDownload)
                val desc = buildDescription(messageObject)
                binding.videoDesc.text = desc
            }
            // A null ct shows the generic liked-video label, and any other value is formatted as a
            // chat date.
            val ct = data.ct
            binding.videoWatchTime.text = if (ct == null) {
                LocaleController.getString("liked_video", R.string.liked_video)
            } else {
                LocaleController.formatDateChat(ct)
            }
            binding.videoProgressDesc.isVisible = false
            // isInvisible hides the check mark but keeps its layout space, so rows do not shift
            // when selection toggles.
            binding.fileSelect.isInvisible = !fragment.viewModel.isSelected(data)
            // The listeners are replaced on every bind, so they always capture the FileInfo and
            // message currently bound to this recycled holder.
            binding.root.setOnClickListener { view ->
                handleClick(fragment, data, messageObject, view)
            }
            binding.root.setOnLongClickListener { v ->
                handleLongClick(fragment, data, v)
            }
        }

        /**
         * The adapter calls this entry point, and the cast relies on the holder being registered
         * only for FileInfo.
         */
        override fun onBindData(data: Any?) {
            this.bindFileInfo(data as FileInfo)
        }


        /**
         * A long press always toggles selection and consumes the event, and a long press on the
         * first row starts the action mode through the selection listener.
         */
        private fun handleLongClick(fragment: VideoLikeFragment, info: FileInfo, view: View): Boolean {
            fragment.viewModel.toggleSelection(info)
            return true
        }

        private fun handleClick(
            fragment: VideoLikeFragment,
            info: FileInfo,
            messageObject: MessageObject?,
            view: View,
        ) {
            // While any item is selected, a tap adds or removes that row instead of opening it,
            // and a null message then reaches openMedia, which returns early.
            if (fragment.viewModel.selectedCount > 0) {
                fragment.viewModel.toggleSelection(info)
            } else {
                fragment.openMedia(messageObject)
            }
        }

        private fun buildDescription(messageObject: MessageObject): CharSequence {
            // Builds "size · info" when both parts exist. With only the size, the text keeps a
            // trailing space. With only the info, it has a leading space. With neither, it is
            // empty.
            val searchInfo = FilteredSearchView.createFromInfoString(messageObject, 0)
            val fileSize = messageObject.document?.size ?: 0L
            val builder = SpannableStringBuilder()
            if (fileSize != 0L) {
                builder.append(AndroidUtilities.formatFileSize(fileSize)).append(' ')
            }
            if (fileSize != 0L && !TextUtils.isEmpty(searchInfo)) {
                builder.append(separator)
            }
            if (!TextUtils.isEmpty(searchInfo)) {
                builder.append(' ').append(searchInfo)
            }
            return builder
        }

    }

    private class PhotoViewerProvider : PhotoViewer.EmptyPhotoViewerProvider() {

    }


    private class EmbedPhotoProvider : PhotoViewer.EmptyPhotoViewerProvider() {

    }



    companion object

}
