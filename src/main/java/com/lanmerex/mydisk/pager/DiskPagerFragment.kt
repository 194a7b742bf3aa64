/*
 * Shows one folder's files as a paged, pull-to-refresh list backed by a FolderPager2 loader, and
 * opens a tapped file either by its link or in the chat that holds its message. createLoader
 * builds the pager and hands it to the FolderCallback found on the server bus. The pager's state
 * then drives the empty view, and onLoading and onError keep the refresh layout's header and
 * footer in step with it. When a file's chat is not loaded locally, openFile parks it in
 * pendingFile and asks for a dialog sync. The 500 ms timeout and the dialogSync notification then
 * race to either open it or show an error, each clearing the shared pending state.
 */
package com.lanmerex.mydisk.pager

import app.analytics.AnalyticsTracker
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanmerex.TmExApp.adapter.BaseViewHolder
import com.lanmerex.TmExApp.adapter.DomainContext
import com.lanmerex.TmExApp.adapter.ItemViewDelegate
import com.lanmerex.TmExApp.adapter.MultiTypeAdapter
import com.lanmerex.life.ServerBus
import com.lanmerex.mydisk.FileInfo
import com.lanmerex.mydisk.bean.GetFolderRequest
import com.lanmerex.mydisk.pager.component.PagerLoadingFragment
import app.dialog.sync.ThrottledRequestQueue
import disk.folder.ui.DiskFileHolder
import app.disk.callback.FolderPager2
import org.telegram.messenger.AndroidUtilities
import org.telegram.messenger.DialogObject
import org.telegram.messenger.LocaleController
import org.telegram.messenger.MessagesController
import org.telegram.messenger.NotificationCenter
import org.telegram.messenger.R
import org.telegram.messenger.UserConfig
import org.telegram.messenger.browser.Browser
import org.telegram.messenger.databinding.LayoutFragmentDiskBinding
import org.telegram.ui.ActionBar.AlertDialog
import org.telegram.ui.ChatActivity
import org.telegram.ui.Components.BulletinFactory
import org.telegram.ui.Components.StickerEmptyView
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

/**
 * The arguments bundle supplies "type" for the pager and "server_name" for the server bus lookup.
 */
class DiskPagerFragment(arg: Bundle? = null) :
    PagerLoadingFragment<GetFolderRequest, FolderPager2>(arg),
    NotificationCenter.NotificationCenterDelegate {

    /**
     * Fixed when the fragment is constructed, so every controller, queue and notification lookup
     * uses the account selected at that moment.
     */
    private val accountId = UserConfig.selectedAccount

    /**
     * Null until onCreate reads it, and while it is null serverHandle resolves to null as well.
     */
    private var serverName: String? = null
    /**
     * Set at the end of onViewCreated and cleared in onDestroyView; callers bail out or skip UI
     * work while it is null.
     */
    private var binding: LayoutFragmentDiskBinding? = null

    // Looked up from the server bus on each access; the lookup result is not stored.
    private var serverHandle: ServerBus.ValueRef? = null
        get() = field ?: serverName?.let { name ->
            ServerBus.getInstance().get(name).also { handle ->
                val pager = viewModelOrNull()
                // Every successful lookup re-sends the current pager to the callback, so each read
                // of serverHandle also notifies onFolderSelected.
                if (handle != null && pager != null) {
                    (handle.value as FolderActivity.FolderCallback?)?.onFolderSelected(pager)
                }
            }
        }
    /**
     * Filled from the callback's getFolderId() (0 without a callback) and applied as the
     * recycler's bottom padding.
     */
    private var bottomPadding: Int = 0

    /**
     * Spinner shown while a dialog sync is awaited; dismissed and nulled on each path that ends
     * the wait.
     */
    private var alertDialog: AlertDialog? = null
    /**
     * File waiting on a dialog sync; onPendingTimeout and didReceivedNotification act only when
     * its groupId matches.
     */
    private var pendingFile: FileInfo? = null
    /**
     * Kept so that a direct link open or a sync result can cancel the pending 500 ms timeout.
     */
    private var pendingTimeoutTask: Runnable? = null

    /**
     * Passed to the adapter, so row holders reach the pager and openFile through it.
     */
    private val fileCallback = object : FileActionCallback {
        override fun isSelectable(date: FileInfo): Boolean {
            return viewModelOrNull()?.hasFile(date) == true
        }

        override fun onFileClick(fileInfo: FileInfo) {
            val pager = viewModelOrNull()
            // While the pager has an active source a tap goes to the pager instead of opening the
            // file.
            if (pager?.hasActiveSource() == true) {
                pager.onFileClicked(fileInfo)
            } else {
                openFile(fileInfo)
            }
        }

        override fun onFileAction(fileInfo: FileInfo) {
            viewModelOrNull()?.onFileClicked(fileInfo)
        }
    }

    /**
     * Starts the refresh animation only when nothing is shown yet and the header is not already in
     * a refresh phase, so an in-progress pull is never restarted.
     */
    override fun onLoading() {
        super.onLoading()
        val binding = binding ?: return
        val viewModel = viewModelOrNull()
        if (viewModel?.hasData() == true) {
            return
        }

        if (binding.diskRefresh.state == RefreshState.Refreshing
            || binding.diskRefresh.state == RefreshState.PullDownToRefresh
            || binding.diskRefresh.state == RefreshState.ReleaseToRefresh
            || binding.diskRefresh.state == RefreshState.RefreshReleased
        ) {
            return
        }
        binding.diskRefresh.autoRefresh()
    }

    /**
     * Ends whichever gesture is running, choosing the no-more-data variant from hasNextPage; with
     * a null pager the no-more-data branch is taken.
     */
    override fun onError(e: Throwable?) {
        super.onError(e)

        val binding = binding ?: return
        if (binding.diskRefresh.state == RefreshState.Loading
            || binding.diskRefresh.state == RefreshState.PullUpToLoad
            || binding.diskRefresh.state == RefreshState.ReleaseToLoad
            || binding.diskRefresh.state == RefreshState.LoadReleased
        ) {

            val viewModel = viewModelOrNull()
            if (viewModel?.hasNextPage() == true) {
                binding.diskRefresh.setNoMoreData(false)
                binding.diskRefresh.finishLoadMore()
            } else {
                binding.diskRefresh.finishLoadMoreWithNoMoreData()
            }

            return
        } else if (binding.diskRefresh.state == RefreshState.Refreshing
            || binding.diskRefresh.state == RefreshState.PullDownToRefresh
            || binding.diskRefresh.state == RefreshState.ReleaseToRefresh
            || binding.diskRefresh.state == RefreshState.RefreshReleased
        ) {
            val viewModel = viewModelOrNull()
            if (viewModel?.hasNextPage() == true) {
                binding.diskRefresh.setNoMoreData(false)
                binding.diskRefresh.finishRefresh()
            } else {
                binding.diskRefresh.finishRefreshWithNoMoreData()
            }
            return
        }

        // No gesture is active, so only the footer's no-more-data flag is synchronised.
        val viewModel = viewModelOrNull()
        if (viewModel?.hasNextPage() == true) {
            binding.diskRefresh.setNoMoreData(false)
        } else {
            binding.diskRefresh.setNoMoreData(true)
        }
    }

    override val container: ViewGroup?
        get() = binding?.root

    /**
     * Null until the base class has created the loader.
     */
    private fun viewModelOrNull(): FolderPager2? = loader as FolderPager2?

    override fun setupEmptyView(stickerEmptyView: StickerEmptyView) {
        stickerEmptyView.title.visibility = View.INVISIBLE
        stickerEmptyView.setStickerType(9)
        stickerEmptyView.showProgress(true, false)
    }

    /**
     * A missing "type" argument or missing arguments both give type 0.
     */
    override fun createLoader(): FolderPager2 {
        val type = arguments?.getInt("type", 0) ?: 0
        return FolderPager2(type).also { pager ->
            (serverHandle?.value as FolderActivity.FolderCallback?)?.onFolderSelected(pager)
            // The observer is not tied to a lifecycle owner, so it also fires while no view
            // exists; applyLoadingState then returns early.
            pager.state.observeForever(Observer { state ->
                applyLoadingState(pager, state)
            })
         }
    }

    private fun applyLoadingState(pager: FolderPager2, state: Int?) {
        val root = container ?: return
        // Creates the empty view under the root if needed, which the following non-null assertion
        // depends on.
        initEmptyView(root)
        val emptyView = emptyView!!
        // With no data the empty view stays visible, and its spinner follows isLoading; once data
        // exists it is hidden.
        if (!pager.hasData()) {
            emptyView.showProgress(pager.isLoading)
            emptyView.visibility = View.VISIBLE
        } else {
            emptyView.showProgress(false)
            emptyView.visibility = View.GONE
        }
    }

    /**
     * A non-empty link always wins. Otherwise the dialog kind of groupId picks a ChatActivity with
     * message_id plus enc_id, user_id or chat_id. When that dialog is not cached, active decides
     * between waiting for a sync (true) and an error bulletin (false).
     */
    fun openFile(fileInfo: FileInfo, active: Boolean = true) {

        val context = context
        val url = fileInfo.link
        if (url.isNullOrEmpty().not()) {
            // Abandons any earlier pending sync wait so that a late timeout or notification does
            // nothing.
            AndroidUtilities.cancelRunOnUIThread(pendingTimeoutTask)
            alertDialog?.dismiss()
            alertDialog = null
            pendingFile = null
            Browser.openUrl(
                context, Uri.parse(url), true,
                true, false, null,
                false, LocaleController.getString("disk_error_source", R.string.disk_error_source),
                null,
                false, true, false
            )
            return
        }

        val groupId = fileInfo.groupId
        // compat ends up true only when the dialog is unknown locally and a wait should start.
        val compat = if (DialogObject.isEncryptedDialog(groupId)) {
            val enc_id = DialogObject.getEncryptedChatId(groupId)
            val encChat =
                MessagesController.getInstance(accountId).getEncryptedChat(enc_id)
            if (encChat != null) {
                val bundle = Bundle()
                bundle.putInt("message_id", fileInfo.msgId)
                bundle.putInt("enc_id", enc_id)
                (serverHandle?.value as FolderActivity.FolderCallback?)
                    ?.onPresentFragment(ChatActivity(bundle))

                return
            } else {
                if (active) {
                    true
                } else {
                    false
                }
            }
        } else if (DialogObject.isUserDialog(groupId)) {
            val user = MessagesController.getInstance(accountId).getUser(groupId)
            if (user != null) {
                val bundle = Bundle()
                bundle.putInt("message_id", fileInfo.msgId)
                bundle.putLong("user_id", groupId)
                (serverHandle?.value as FolderActivity.FolderCallback?)
                    ?.onPresentFragment(ChatActivity(bundle))
                return
            } else {
                if (active) {
                    true
                } else {
                    false
                }
            }
        } else if (DialogObject.isChatDialog(groupId)) {
            // Chat dialog ids are negative, so a groupId of -42 looks up and passes chat id 42.
            val chat = MessagesController.getInstance(accountId).getChat(-groupId)
            if (chat != null && !active) {
                val bundle = Bundle()
                bundle.putInt("message_id", fileInfo.msgId)
                bundle.putLong("chat_id", -groupId)
                (serverHandle?.value as FolderActivity.FolderCallback?)
                    ?.onPresentFragment(ChatActivity(bundle))

                return
            } else {
                if (active) {
                    true
                } else {
                    false
                }
            }
        } else {
            // Dialog kinds outside the three handled ones go straight to the error bulletin.
            false
        }

        if (compat) {

            // The dialog is not known locally yet: wait for a dialog sync, giving up after 500 ms.
            pendingFile = fileInfo
            val state =
                ThrottledRequestQueue.getInstance(accountId).syncState
                    .isRequested(fileInfo.groupId)

            // A sync for this dialog is already requested, so only the spinner is shown; the
            // result arrives through dialogSync and no timeout is scheduled.
            if (state) {
                alertDialog?.dismiss()
                alertDialog = AlertDialog(context, AlertDialog.ALERT_TYPE_SPINNER).also { it.show() }
                return

            } else {
                pendingTimeoutTask = Runnable {
                    onPendingTimeout(fileInfo)
                }

                AndroidUtilities.runOnUIThread(pendingTimeoutTask, 500)

                // Queues this dialog with its unit token and starts loading, which later produces
                // the dialogSync notification.
                ThrottledRequestQueue.getInstance(accountId).syncState
                    .addDialog(fileInfo.groupId, fileInfo.unitToken).loadPendingDialogs()
                return
            }
        }
        // Reached when no wait is started: an unsupported dialog kind, or an uncached dialog with
        // active false.
        binding?.root?.let { root ->
            BulletinFactory.of(root, null)
                .createErrorBulletin("Invalid data link is null")
                .show()
        }
    }

    /**
     * Compares by groupId, so a timeout scheduled for a file whose pending slot now holds another
     * dialog's file does nothing.
     */
    private fun onPendingTimeout(fileInfo: FileInfo) {
        if (pendingFile?.groupId == fileInfo.groupId) {
            pendingFile = null
            alertDialog?.dismiss()
            alertDialog = null
            binding?.root?.let { root ->
                BulletinFactory.of(root, null)
                    .createErrorBulletin("Invalid data link is null")
                    .show()
            }
        }
    }

    /**
     * For dialogSync, args[0] is a status code and args[1] is the list of dialog ids it covers.
     */
    override fun didReceivedNotification(
        id: Int,
        account: Int,
        vararg args: Any?
    ) {
        if (id == NotificationCenter.dialogSync) {
            val did = args[1] as List<Long>
            val file = pendingFile

            if (file != null && did.contains(file.groupId)) {
                // Any status for the pending dialog cancels the timeout, including status 1, after
                // which only the spinner remains.
                AndroidUtilities.cancelRunOnUIThread(pendingTimeoutTask)

                when (args[0] as Int) {
                    0 -> {
                        alertDialog?.dismiss()
                        // Retries with active false, so a dialog that is still uncached shows the
                        // error instead of starting another wait.
                        openFile(file, false)

                        alertDialog = null
                        pendingFile = null
                    }

                    // Sync still in progress: the spinner replaces any existing dialog and
                    // pendingFile is kept for the next notification.
                    1 -> {
                        context?.let {
                            alertDialog?.dismiss()
                            alertDialog =
                                AlertDialog(it, AlertDialog.ALERT_TYPE_SPINNER).also { it.show() }
                        }
                    }

                    -1 -> {
                        alertDialog?.dismiss()
                        binding?.root?.let { root ->
                            BulletinFactory.of(root, null)
                                .createErrorBulletin("Invalid data link is null")
                                .show()
                        }
                        alertDialog = null
                        pendingFile = null
                    }
                }
            }
        }
    }

    /**
     * The observer is registered here and removed in onDestroy, so sync results can arrive while
     * the view is gone; the handlers null-check binding.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        serverName = arguments?.getString("server_name")
        NotificationCenter.getInstance(accountId).addObserver(this, NotificationCenter.dialogSync)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Only inflates; binding and listeners are set up in onViewCreated.
        return inflater.inflate(R.layout.layout_fragment_disk, container, false)
    }

    override fun onDestroy() {
        super.onDestroy()
        NotificationCenter.getInstance(accountId)
            .removeObserver(this, NotificationCenter.dialogSync)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /**
     * Re-applies the bottom padding, since the callback's value may have changed, and requests the
     * next page unless the pager reported a failure; a null pager skips the request.
     */
    override fun onResume() {
        super.onResume()

        bottomPadding =
            (serverHandle?.value as FolderActivity.FolderCallback?)?.getFolderId() ?: 0
        binding?.diskRecycler?.let { recyclerView ->
            recyclerView.setPadding(
                recyclerView.paddingLeft,
                recyclerView.paddingTop,
                recyclerView.paddingRight,
                bottomPadding
            )
            recyclerView.clipToPadding = false
        }
        val viewModel = viewModelOrNull()
        if (viewModel?.hasFailed == false) {
            viewModel.loadNextPage()
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        // Start time for the inflate-time metric reported at the end of this method.
        val eTime = System.currentTimeMillis()

        val localBinding = LayoutFragmentDiskBinding.bind(view)

        // Auto load-more is off, so the footer loads only on an explicit pull-up that calls
        // onLoadMore.
        localBinding.diskRefresh.setEnableAutoLoadMore(false)
        localBinding.diskRefresh.setEnableRefresh(true)
        localBinding.diskRefresh.setEnableLoadMore(true)
        localBinding.diskRefresh.setNoMoreData(false)

        localBinding.diskRefresh.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {

            override fun onRefresh(refreshLayout: RefreshLayout) {
                viewModelOrNull()?.reload()
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                viewModelOrNull()?.loadNextPage()
            }
        })

        val adapter = MultiTypeAdapter(fileCallback)
        // Each FileInfo item is rendered by the holder this factory creates.
        adapter.registerHolderFactory(FileInfoHolderFactory(FileInfo::class.java))

        localBinding.diskRecycler.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        localBinding.diskRecycler.adapter = adapter

        bottomPadding = (serverHandle?.value as FolderActivity.FolderCallback?)?.getFolderId() ?: 0

        localBinding.diskRecycler.clipToPadding = false
        localBinding.diskRecycler.setPadding(
            localBinding.diskRecycler.paddingLeft,
            localBinding.diskRecycler.paddingTop,
            localBinding.diskRecycler.paddingRight,
            bottomPadding
        )
        // Connects the pager's item list to the adapter so page loads update the rows.
        viewModelOrNull()?.items?.setAdapter(adapter)

        // Assigned last, so the state-driven callbacks still see a null binding while setup is in
        // progress.
        this.binding = localBinding

        val diff = System.currentTimeMillis() - eTime
        AnalyticsTracker.trackViewInflateTime(diff, DiskPagerFragment::class.java.simpleName)
    }


    /**
     * Always returns a DiskFileHolder, whatever the view type.
     */
    private class FileInfoHolderFactory(data: Class<*>) : ItemViewDelegate(data) {
        override fun createHolder(
            parent: ViewGroup,
            viewType: Int
        ): BaseViewHolder {
            return DiskFileHolder(parent)
        }
    }

    /**
     * Implemented by fileCallback and handed to the adapter as its DomainContext.
     */
    interface FileActionCallback : DomainContext {
        fun isSelectable(fileInfo: FileInfo): Boolean
        fun onFileClick(fileInfo: FileInfo)
        fun onFileAction(fileInfo: FileInfo)
    }

    companion object

}
