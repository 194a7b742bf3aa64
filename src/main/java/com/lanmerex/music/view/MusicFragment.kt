/*
 * Shows one music list looked up through the shared MusicListManager from a "play_list_id"
 * argument, and lets the user play, search, multi-select, like, add to playlists, delete, forward,
 * or open each track's source link or chat message. createView builds the view tree, creates the
 * HolderServer and SearchController, then calls setupViews, which builds the list adapter and
 * empty view and starts loading. createActionBar creates SelectionMode, and the action bar click
 * handler routes menu ids to it. HolderServer receives row events from view holders for both the
 * main and the search adapter, and records which data is bound at which position so refreshItemOf
 * can redraw single rows. Two NotificationCenter events are handled: light updates redraw like
 * marks, and dialogSync finishes an open that openFile left pending while a chat was being synced.
 */
package com.lanmerex.music.view

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.net.Uri
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.ImageSpan
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.lanmerex.TmExApp.adapter.BaseViewHolder
import com.lanmerex.TmExApp.adapter.MultiTypeAdapter
import com.lanmerex.TmExApp.adapter.ObservableList
import com.lanmerex.TmExApp.maze.CancelWithIgnoreCallback
import com.lanmerex.TmExApp.maze.suspect.ListContentFragmentTg
import com.lanmerex.common.AutoSizeEtx
import com.lanmerex.music.MusicListProvider
import com.lanmerex.music.UpdateMessageHandlerWarp
import com.lanmerex.mydisk.FileInfo
import com.lanmerex.mydisk.FolderInfo
import com.lanmerex.view.ThemableRefreshFooter
import com.lanmerex.view.ThemableRefreshHeader
import com.lanmerex.widget.ErrorListener
import com.lanmerex.widget.LayoutParamsFactory
import com.lanmerex.widget.LifecycleListener
import com.lanmerex.widget.CommonDialog

import java.util.LinkedList
import kotlinx.coroutines.Job
import app.widget.LayoutMargin
import app.translation.DialogMessageKey
import app.dialog.sync.ThrottledRequestQueue
import app.analytics.PageEventA
import app.analytics.PageEventB
import adapter.concat.ConcatAdapter
import app.analytics2.EventTracker
import app.disk.sync.DelayedProgressDialog
import app.disk.sync.MusicListManager
import app.disk.sync.PlayListHelper
import app.disk.sync.isStatusOne
import app.music.FileViewHolder
import com.scwang.smart.refresh.layout.SmartRefreshLayout





import app.analytics.PlaylistType






import skin.DividerProvider

import app.skin2.LayoutInflaterHelper

import org.telegram.messenger.AccountInstance
import org.telegram.messenger.AndroidUtilities
import org.telegram.messenger.DialogObject
import org.telegram.messenger.LocaleController
import org.telegram.messenger.MessageObject
import org.telegram.messenger.MessagesController
import org.telegram.messenger.MessagesStorage
import org.telegram.messenger.NotificationCenter
import org.telegram.messenger.R
import org.telegram.messenger.SendMessagesHelper
import org.telegram.messenger.browser.Browser
import org.telegram.ui.ActionBar.ActionBar
import org.telegram.ui.ActionBar.ActionBarMenu
import org.telegram.ui.ActionBar.ActionBarMenuItem
import org.telegram.ui.ActionBar.AlertDialog
import org.telegram.ui.ActionBar.Theme
import org.telegram.ui.ChatActivity
import org.telegram.ui.Components.BulletinFactory
import org.telegram.ui.Components.DialogsActivityTopPanelLayout
import org.telegram.ui.Components.FlickerLoadingView
import org.telegram.ui.Components.LayoutHelper
import org.telegram.ui.Components.NumberTextView
import org.telegram.ui.Components.PlayListBottomSheet
import org.telegram.ui.Components.StickerEmptyView
import org.telegram.ui.Components.blur3.BlurredBackgroundDrawableViewFactory
import org.telegram.ui.Components.blur3.drawable.color.impl.BlurredBackgroundProviderImpl
import org.telegram.ui.Components.blur3.source.BlurredBackgroundSourceColor
import org.telegram.ui.DialogsActivity

import skin.androidx.SkinCompatRecyclerView
import skin.support.widget.SkinCompatFrameLayout

/**
 * Registers for musicListProviderLightUpdate and dialogSync in onFragmentCreate and removes both
 * in onFragmentDestroy, so notifications only arrive between those two calls.
 */
class MusicFragment(bundle: Bundle? = null) : ListContentFragmentTg(bundle), NotificationCenter.NotificationCenterDelegate {

    /**
     * Child adapter returned by the provider's createMusicPlayer; it is destroyed before being
     * replaced in setupViews and again in onFragmentDestroy.
     */
    private var listHandle: ConcatAdapter.ChildAdapter? = null
    /**
     * Stays null unless the arguments carry "play_list_id"; most actions below return quietly or
     * finish loading empty when it is null.
     */
    private var musicProvider: MusicListProvider? = null
    private var adapter: MultiTypeAdapter? = null

    fun getAdapter(): MultiTypeAdapter? = adapter
    /**
     * Set in createView before setupViews runs, so the main adapter and the search adapter share
     * this one listener and its position map.
     */
    private var itemListener: HolderServer? = null
    private var selection: SelectionMode? = null
    private var search: SearchController? = null
    /**
     * pendingDialog, pendingFile and pendingRunnable together describe one open waiting for a
     * dialog sync: the spinner, the file to open, and the timeout that gives up on it.
     */
    private var pendingDialog: AlertDialog? = null
    private var musicMenuItem: ActionBarMenuItem? = null
    private var searchMenuItem: ActionBarMenuItem? = null
    private var pendingFile: FileInfo? = null
    private var pendingRunnable: Runnable? = null
    /**
     * paddingTop follows the animated top panel height and paddingBottom the bottom window inset;
     * updateListPadding applies both.
     */
    private var paddingTop = 0
    private var paddingBottom = 0
    /**
     * Liked state of every row comes from containsFile on this manager, both here and in
     * HolderServer.isLiked.
     */
    val likeStore = MusicListManager.getOrCreate(currentAccount)
    /**
     * Flips to true on the first finishRefreshOrLoad, so the item count event is tracked once per
     * fragment instance.
     */
    private var reported: Boolean? = false

    /**
     * Passed to reloadMusics: onStart shows the loading state, onEnd finishes the refresh and lets
     * the base class settle the empty state.
     */
    private val loadListener = object : LifecycleListener {
        override fun onEnd() {
            finishRefreshOrLoad()
        }

        override fun onStart() {
            updateLoadingState()
        }
    }
    /**
     * Load errors reported through this callback are dropped without any message to the user.
     */
    private val loadCallback = object : ErrorListener {
        override fun onError(error: Throwable) {
        }
    }

    /**
     * Returns 0 when there is no provider or it holds no music, and 1 otherwise.
     */
    override fun getPullMode(): Int {
        if ((musicProvider?.getMusicCount() ?: 0) == 0) return 0
        return 1
    }

    /**
     * Example: the first call with 12 adapter items in a folder whose stat is 1 tracks (12,
     * LIKE_PLAYLIST); any other stat gives NORMAL_PLAYLIST, and later calls track nothing.
     */
    override fun finishRefreshOrLoad() {
        super.finishRefreshOrLoad()
        if (reported == false) {
            reported = true
            EventTracker.trackAmountClick(adapter?.itemCount ?: 0, if (musicProvider?.getFolderInfo()?.stat == 1) PlaylistType.LIKE_PLAYLIST else PlaylistType.NORMAL_PLAYLIST)
        }
    }

    /**
     * Order matters: the adapter is chosen and observed first, holders are registered, refresh and
     * load-more are turned off, the empty view is styled, the adapter is attached to the
     * RecyclerView, and only then does loading start.
     */
    override fun setupViews(context: Context) {
        val listener = itemListener ?: HolderServer(this)
        val player = musicProvider?.createMusicPlayer(listener)
        val listAdapter: MultiTypeAdapter
        // A provider-made player adapter is preferred; without one a plain MultiTypeAdapter with
        // the same listener is used, and no child handle is kept.
        if (player != null) {
            listHandle?.destroy()
            listHandle = player
            listAdapter = player
        } else {
            listAdapter = MultiTypeAdapter(listener)
        }
        // Keeps selection and the two menu items in step with the list contents whenever the
        // adapter changes.
        listAdapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {

            private fun updateEmpty() {
                updateEmptyState()
                // Search and the music menu item are shown only while the list has at least one
                // row.
                val v = if (listAdapter.itemCount > 0) View.VISIBLE else View.GONE
                searchMenuItem?.visibility = v
                musicMenuItem?.visibility = v
            }

            private fun notifySelection() {
                selection?.restoreSelection()
            }

            // Full changes and removals can drop selected files, so restoreSelection prunes them
            // first; insertions cannot remove anything and only refresh the empty state.
            override fun onChanged() {
                notifySelection()
                updateEmpty()
            }

            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                updateEmpty()
            }

            override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
                notifySelection()
                updateEmpty()
            }
        })
        // The observer fires only on later changes, so the initial visibility is set once here
        // from the current count.
        val v = if (listAdapter.itemCount > 0) View.VISIBLE else View.GONE
        searchMenuItem?.visibility = v
        musicMenuItem?.visibility = v
        adapter = listAdapter
        registerHolders(listAdapter)
        // Pull-to-refresh and load-more are both disabled and marked as having no more data; the
        // list is loaded in one go below.
        refreshLayout?.apply {
            setNoMoreData(true)
            setEnableRefresh(false)
            setEnableLoadMore(false)
        }
        footer?.setNothingText("")
        // Two empty-state variants: isStatusOne folders get the liked-music texts with the unlike
        // icon, every other folder gets the add-music texts with the add icon.
        emptyView?.apply {
            setBackgroundColor(Theme.getColor(Theme.key_windowBackgroundWhite))
            if (musicProvider?.getFolderInfo()?.let { it.isStatusOne() } == true) {
                title.visibility = View.VISIBLE
                subtitle.visibility = View.VISIBLE
                title.text = LocaleController.getString("NoLikedMusic", R.string.NoLikedMusic)
                subtitle.text = SpannableStringBuilder().also {
                    it.append(LocaleController.getString("NoLikedMusicDesPrefix", R.string.NoLikedMusicDesPrefix))
                    // The "." is a placeholder character fully covered by an ImageSpan holding a
                    // 20 dp square icon tinted to the subtitle color; if the drawable is missing,
                    // the plain "." stays in the text.
                    val span = SpannableString(".").also { span ->
                        ContextCompat.getDrawable(context, R.drawable.ic_unlike)?.also { drawable ->
                            val dim = AutoSizeEtx.dp(20f)
                            drawable.setBounds(0, 0, dim, dim)
                            drawable.colorFilter = PorterDuffColorFilter(subtitle.currentTextColor, PorterDuff.Mode.SRC_IN)
                            span.setSpan(ImageSpan(drawable), 0, span.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                        }
                    }
                    it.append(span)
                    it.append(LocaleController.getString("NoLikedMusicDesSuffix", R.string.NoLikedMusicDesSuffix))
                }
            } else {
                title.visibility = View.VISIBLE
                subtitle.visibility = View.VISIBLE
                title.text = LocaleController.getString("LanmerexNoMusicTips", R.string.LanmerexNoMusicTips)
                subtitle.text = SpannableStringBuilder().also {
                    it.append(LocaleController.getString("NoMusicDesPrefix", R.string.NoMusicDesPrefix))
                    val span = SpannableString(".").also { span ->
                        ContextCompat.getDrawable(context, R.drawable.ic_add_musics)?.also { drawable ->
                            val dim = AutoSizeEtx.dp(20f)
                            drawable.setBounds(0, 0, dim, dim)
                            drawable.colorFilter = PorterDuffColorFilter(subtitle.currentTextColor, PorterDuff.Mode.SRC_IN)
                            span.setSpan(ImageSpan(drawable), 0, span.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                        }
                    }
                    it.append(span)
                    it.append(LocaleController.getString("NoMusicDesSuffix", R.string.NoMusicDesSuffix))
                }
            }
            setImageColorFilter(PorterDuffColorFilter(ContextCompat.getColor(context, R.color.windowBackgroundWhiteGrayIcon), PorterDuff.Mode.SRC_IN))
            setEmptyDrawable(ContextCompat.getDrawable(context, R.drawable.music_empty))
            val size = AutoSizeEtx.dp(80f)
            setImageSize(size, size)
            setPadding(0, 0, 0, AutoSizeEtx.dp(70f))
            // Starts hidden; updateEmptyState shows it later when the adapter turns out to be
            // empty.
            visibility = View.GONE
            showProgress(false)
        }
        recyclerView?.let {
            it.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            it.adapter = adapter
        }

        // Three paths: no provider finishes at once with an empty list, a provider that already
        // has its play list updates it and finishes synchronously, otherwise reloadMusics runs and
        // finishing happens through loadListener.onEnd.
        val musicList = musicProvider
        if (musicList == null) {
            finishRefreshOrLoad()
        } else {
            if (musicList.hasPlayList()) {
                musicList.updatePlayList()
                finishRefreshOrLoad()
            } else {
                musicList.reloadMusics(loadListener, loadCallback)
            }
        }
    }

    /**
     * SelectionMode is created here, so it exists before setupViews or any row callback needs it;
     * ids 1 and 2 are the normal menu, ids 3 to 7 are the action mode items added in
     * ensureActionMenu.
     */
    override fun createActionBar(context: Context): ActionBar {
        return super.createActionBar(context).also { bar ->
            selection = SelectionMode(bar)
            bar.setBackButtonImage(R.drawable.ic_ab_back)
            bar.setTitle(musicProvider?.getFolderInfo()?.name ?: "")
            val menu = bar.createMenu()
            val margin = LayoutMargin(0, 0, AutoSizeEtx.dp(16f), 0)
            // Both items share a 26 dp width and a 16 dp right margin.
            musicMenuItem = menu.addItemWithWidthAndMargin(1, R.drawable.ic_music_handler, AutoSizeEtx.dp(26f), margin)
            searchMenuItem = menu.addItemWithWidthAndMargin(2, R.drawable.ic_lanmerex_ab_search, AutoSizeEtx.dp(26f), margin)
                .setIsSearchField(true)
                .setActionBarMenuItemSearchListener(object : ActionBarMenuItem.ActionBarMenuItemSearchListener() {
                // Expanding and collapsing the search field shows and hides the search overlay,
                // and each text change starts a new search.
                override fun onSearchCollapse() {
                    search?.hide()
                }

                override fun onSearchExpand() {
                    search?.show()
                }

                override fun onTextChanged(editText: EditText?) {
                    val keyword = editText?.text?.toString()
                    search?.searchKeyword(keyword)
                }
            })
            bar.setActionBarMenuOnItemClick(object : ActionBar.ActionBarMenuOnItemClick() {
                override fun onItemClick(id: Int) {
                    // Id -1 is the back button; the other ids match the items created here and in
                    // SelectionMode.ensureActionMenu.
                    when (id) {
                        -1 -> {
                            // Back first closes an open action mode; only a back press with no
                            // action mode leaves the fragment.
                            if (selection?.dismissActionMode() == true) {
                                return
                            }
                            finishFragment()
                        }
                        1 -> selection?.startActionMode()
                        3 -> selection?.deleteSelected()
                        4 -> selection?.addSelectedToPlaylist()
                        5 -> selection?.showSingleOptions()
                        6 -> selection?.forwardSelected()
                        7 -> selection?.toggleLikeSingle()
                    }
                }
            })
            // Both items start hidden; setupViews and the adapter observer show them once rows
            // exist.
            musicMenuItem?.visibility = View.GONE
            searchMenuItem?.visibility = View.GONE
        }
    }

    /**
     * Builds root > content > (refresh layout holding the RecyclerView, empty view, top panel),
     * and SearchController adds its overlay to content last so it covers the list. itemListener
     * and search must exist before setupViews at the end of init, which needs the listener and the
     * created views.
     */
    override fun createView(context: Context): View {
        return object : SkinCompatFrameLayout(context) {
            init {
                fragmentView = this
                this@MusicFragment.rootView = this
                val itemServer = HolderServer(this@MusicFragment)
                this@MusicFragment.itemListener = itemServer
                val content = SkinCompatFrameLayout(context).apply {
                    clipToPadding = false
                }
                // In these LayoutParams -1 is MATCH_PARENT and -2 is WRAP_CONTENT.
                addView(content, ViewGroup.LayoutParams(-1, -1))
                layoutParams = ViewGroup.LayoutParams(-1, -1)
                val refreshLayout = SmartRefreshLayout(context).also {
                    content.addView(it, LayoutParamsFactory.createFrameParams(-1, -1f))
                }
                val header = ThemableRefreshHeader(context).also {
                    it.layoutParams = ViewGroup.LayoutParams(-1, -2)
                }
                refreshLayout.setRefreshHeader(header)
                this@MusicFragment.header = header
                val footer = ThemableRefreshFooter(context).also {
                    it.layoutParams = ViewGroup.LayoutParams(-1, -2)
                }
                refreshLayout.setRefreshFooter(footer)
                this@MusicFragment.footer = footer
                val recyclerView = SkinCompatRecyclerView(context).also {
                    it.overScrollMode = View.OVER_SCROLL_NEVER
                    it.layoutParams = ViewGroup.LayoutParams(-1, -1)
                }
                refreshLayout.setRefreshContent(recyclerView)
                this@MusicFragment.recyclerView = recyclerView
                this@MusicFragment.refreshLayout = refreshLayout
                val fv = FlickerLoadingView(context)
                fv.setViewType(4)
                loadingView = fv
                // The loading view is inserted as the empty view's first child, so it draws
                // beneath the empty view's own content.
                val emptyView = StickerEmptyView(context, fv, 1).also {
                    // Consuming every touch keeps taps on the empty view from reaching the list
                    // behind it.
                    it.setOnTouchListener { _, _ -> true }
                    it.addView(fv, 0)
                }
                content.addView(emptyView, LayoutParamsFactory.createFrameParams(-1, -1f))
                this@MusicFragment.emptyView = emptyView
                val panel = DialogsActivityTopPanelLayout(context).also {
                    content.addView(it, LayoutHelper.createFrame(-1, -2f, 51, 0f, -14f, 0f, 0f))
                }
                val source = BlurredBackgroundSourceColor()
                source.setColor(Theme.getColor(Theme.key_windowBackgroundWhite))
                // The panel gets a blurred background drawn from a solid color source;
                // refreshColors updates that same source when the theme changes.
                val backgroundBlur = BlurredBackgroundDrawableViewFactory(source).create(panel, BlurredBackgroundProviderImpl.topPanel(null))
                backgroundBlur.setRadius(AndroidUtilities.dp(24f))
                backgroundBlur.setPadding(AndroidUtilities.dp(7f))
                panel.setPadding(AndroidUtilities.dp(11f), AndroidUtilities.dp(21f), AndroidUtilities.dp(11f), AndroidUtilities.dp(21f))
                panel.setBlurredBackground(backgroundBlur)
                // Each animated height change of the panel recomputes paddingTop, so list content
                // starts below the panel while it grows or shrinks.
                panel.setOnAnimatedHeightChangedListener {
                    updatePaddingFromPanel(panel)
                }

                val locationContent = FrameLayout(context)
                panel.addView(locationContent)
                panel.setPriority(locationContent, 5)
                panel.setDebugName(locationContent, "fragment location")
                panel.setViewVisible(locationContent, true, false)

                val contextContent = FrameLayout(context)
                panel.addView(contextContent)
                panel.setPriority(contextContent, 4)
                panel.setDebugName(contextContent, "fragment context")
                panel.setViewVisible(contextContent, true, false)

                // Each panel view lives in its own FrameLayout, which the panel ranks by the
                // priorities set just above.
                val locationView = MusicFragmentPanelContextViewAlt(context, this@MusicFragment, panel, locationContent).also {
                    it.setShowType(1)
                    it.setHitsType(10)
                    locationContent.addView(it)
                }

                val contextView = MusicFragmentPanelContextView(context, this@MusicFragment, content, panel, contextContent).also {
                    it.setShowType(1)
                    it.setHitsType(10)
                    contextContent.addView(it)
                }

                // Re-colors the blur source and both panel views whenever the observed inflater
                // reports a skin change.
                LayoutInflaterHelper.observe(LayoutInflater.from(context)) {
                    refreshColors(source, panel, contextView, locationView)
                }

                // Created before setupViews and after content exists, so its overlay is added on
                // top of the list and empty view.
                search = SearchController(content, itemServer)
                setupViews(context)
            }

            /**
             * Skin changes are pushed to direct children that implement DividerProvider. Deeper
             * children are not visited here.
             */
            override fun applySkin() {
                super.applySkin()
                val c = childCount
                for (i in 0 until c) {
                    val child = getChildAt(i)
                    if (child is DividerProvider) {
                        child.applySkin()
                    }
                }
            }
        }.also {
            // search was assigned inside init, so it is set here and its background is matched to
            // the current color once the view exists.
            search?.updateBackground()
        }
    }

    override fun didReceivedNotification(id: Int, account: Int, vararg args: Any?) {
        if (id == NotificationCenter.musicListProviderLightUpdate) {
            val folder = musicProvider?.getFolderInfo()
            // Light updates are ignored for isStatusOne folders and when the first argument equals
            // this folder; otherwise rows are redrawn so like marks follow the shared store.
            if (folder == null || folder.isStatusOne()) {
                return
            }
            if (folder == args[0]) {
                return
            }
            adapter?.notifyDataSetChanged()
            selection?.updateLikeIcon()
            // Search results show like marks too, so they are redrawn only while the overlay is
            // visible.
            search?.let {
                if (it.isShowing()) {
                    it.getResultAdapter().notifyDataSetChanged()
                }
            }
        } else if (id == NotificationCenter.dialogSync) {
            // args[0] is a status and args[1] the synced dialog ids; nothing happens unless a file
            // is pending and its groupId is among them.
            @Suppress("UNCHECKED_CAST") val dids = args[1] as List<Long>
            val data = pendingFile ?: return
            val did = data.groupId
            if (!dids.contains(did)) {
                return
            }
            // A result arrived, so the 500 ms timeout from openFile must not fire and show an
            // error afterwards.
            AndroidUtilities.cancelRunOnUIThread(pendingRunnable)
            when (args[0] as Int) {
                0 -> {
                    pendingDialog?.dismiss()
                    // Status 0: isForward is false so a known group chat opens directly instead of
                    // starting another sync; pending state is cleared afterwards.
                    openFile(data, false)
                    pendingDialog = null
                    pendingFile = null
                }

                // Status 1: the sync is still running, so only a fresh spinner is shown and the
                // file stays pending.
                1 -> {
                    pendingDialog?.dismiss()
                    pendingDialog = AlertDialog(context ?: return, AlertDialog.ALERT_TYPE_SPINNER).also { it.show() }
                }

                -1 -> {
                    // Status -1: the sync failed; the spinner is closed, the pending file dropped
                    // and an error shown.
                    pendingDialog?.dismiss()
                    BulletinFactory.of(this).createErrorBulletin("Invalid data link is null").show()
                    pendingDialog = null
                    pendingFile = null
                }
            }
        }
    }

    /**
     * Opens the link of [fileInfo] in the browser, or the chat message it belongs to.
     * When the chat is not known locally and [isForward] is set, the dialog is synced first
     * and opening continues once [NotificationCenter.dialogSync] arrives.
     */
    fun openFile(fileInfo: FileInfo, isForward: Boolean = true) {
        // A non-empty link always wins and goes to the browser. Otherwise encrypted and user
        // dialogs open as soon as the chat is known locally, whatever isForward is, while group
        // chats open only when isForward is false. Example: with isForward true a known group chat
        // still goes through a sync first.
        val context = context
        val link = fileInfo.link
        if (!link.isNullOrEmpty()) {
            // Pending sync state is cleared first, so a late dialogSync cannot open a second
            // screen after the browser.
            AndroidUtilities.cancelRunOnUIThread(pendingRunnable)
            pendingDialog?.dismiss()
            pendingDialog = null
            pendingFile = null
            Browser.openUrl(context, Uri.parse(link), true, true, false, null, false, LocaleController.getString("disk_error_source", R.string.disk_error_source), null, false, true, false)
            selection?.dismissActionMode()
            search?.hide()
            return
        }
        val groupId = fileInfo.groupId
        // findDialog is true when the dialog kind is recognised but nothing was opened yet, and
        // false for an unrecognised kind, which ends in the error bulletin.
        val findDialog = when {
            DialogObject.isEncryptedDialog(groupId) -> {
                val dialogId = DialogObject.getEncryptedChatId(groupId)
                val chat = MessagesController.getInstance(currentAccount).getEncryptedChat(dialogId)
                if (chat != null) {
                    val bundle = Bundle()
                    bundle.putInt("message_id", fileInfo.msgId)
                    bundle.putInt("enc_id", dialogId)
                    presentFragment(ChatActivity(bundle))
                    return
                } else {
                    true
                }
            }

            DialogObject.isUserDialog(groupId) -> {
                val user = MessagesController.getInstance(currentAccount).getUser(groupId)
                if (user != null) {
                    val bundle = Bundle()
                    bundle.putInt("message_id", fileInfo.msgId)
                    bundle.putLong("user_id", groupId)
                    presentFragment(ChatActivity(bundle))
                    return
                } else {
                    true
                }
            }

            DialogObject.isChatDialog(groupId) -> {
                val chatId = -groupId
                val chat = MessagesController.getInstance(currentAccount).getChat(chatId)
                if (chat != null && !isForward) {
                    val bundle = Bundle()
                    bundle.putInt("message_id", fileInfo.msgId)
                    bundle.putLong("chat_id", chatId)
                    presentFragment(ChatActivity(bundle))
                    return
                } else {
                    true
                }
            }

            else -> {
                false
            }
        }
        // Stores the file so didReceivedNotification can finish the open once the sync reports
        // back.
        if (isForward && findDialog) {
            pendingFile = fileInfo // store pending file
            // If a sync for this dialog is already requested, only a spinner is shown and the
            // coming notification finishes the job; no timeout is scheduled on this path.
            if (ThrottledRequestQueue.getInstance(currentAccount).syncState.isRequested(fileInfo.groupId)) {
                pendingDialog?.dismiss()
                pendingDialog = AlertDialog(context, AlertDialog.ALERT_TYPE_SPINNER).also {
                    it.show()
                }
                return
            }
            // give up when the sync result does not arrive in time
            pendingRunnable = Runnable {
                val pending = pendingFile
                if (pending != null && pending.groupId == fileInfo.groupId) {
                    pendingFile = null
                    pendingDialog?.dismiss()
                    pendingDialog = null
                    BulletinFactory.of(this).createErrorBulletin("Invalid data link is null").show()
                }
            }
            AndroidUtilities.runOnUIThread(pendingRunnable, 500)
            // Queues the dialog with the file's unitToken and triggers loading of pending dialogs;
            // the answer arrives as NotificationCenter.dialogSync.
            ThrottledRequestQueue.getInstance(currentAccount).syncState.addDialog(fileInfo.groupId, fileInfo.unitToken).loadPendingDialogs()
            return
        }
        // Reached for unrecognised dialog kinds, and when isForward is false and the chat could
        // not be opened.
        BulletinFactory.of(this).createErrorBulletin("Invalid data link is null").show()
    }

    /**
     * When the fid is already in likeStore, uploadFiles is called with the fid and a cancel toast
     * is shown; otherwise downloadFiles is called with the whole FileInfo. Errors of either call
     * surface as a failure bulletin.
     */
    fun toggleLike(data: FileInfo) {
        val manager = likeStore
        val id = data.fid
        val errorCallback = object : ErrorListener {
            override fun onError(error: Throwable) {
                BulletinFactory.of(this@MusicFragment).createErrorBulletin("failure ${error.message}").show()
            }
        }
        val context = context
        // Without a context the row is redrawn with payload -2 when the call ends; with one,
        // MusicFragmentFileInfoTask receives the lifecycle events.
        val listener: LifecycleListener = if (context == null) {
            object : LifecycleListener {
                override fun onEnd() {
                    adapter?.let {
                        refreshItemOf(data, it, -2)
                    }
                }

                override fun onStart() {}
            }
        } else {
            MusicFragmentFileInfoTask(context, this, data)
        }
        if (manager.containsFile(id)) {
            manager.uploadFiles(null, listOf(id!!), {}, listener, errorCallback)
            val string = LocaleController.getString(R.string.LanmerexCancelLikeMusic)
            PlayListHelper.showToast(null, string, false)
            return
        }
        manager.downloadFiles(null, listOf(data), {}, listener, errorCallback)
        // The page event and the add-like prompt run only when the current manager has a default
        // provider.
        if (MusicListManager.getCurrent().defaultProvider != null) {
            // report the like
            EventTracker.trackPageClick(PageEventB.PLAYLIST_PAGE)
            PlayListHelper.showAddLikeMusic(null, null) { _ -> }
        }
    }

    fun showPlaylistSheet(data: List<FileInfo>) {
        // Does nothing without a context; the sheet's callback result is cast to FolderInfo before
        // onAddedToPlaylist runs.
        if (context != null) PlayListBottomSheet(null, context, data.toMutableList()) { folder -> onAddedToPlaylist(folder as FolderInfo) }.show()
    }

    private fun onAddedToPlaylist(folder: FolderInfo) {
        // The event source is the like page when this folder's stat is 1, otherwise the playlist
        // page; search and action mode are then closed.
        EventTracker.trackSourcePageClick(if (musicProvider?.getFolderInfo()?.stat == 1) PageEventA.LIKE_PAGE else PageEventA.PLAYLIST_PAGE)
        search?.hide()
        selection?.dismissActionMode()
    }

    /**
     * Example: data [A with message, B without, C with] first gives results [A, C] and loseFile
     * [B]; after notifyMusicsChanged the list is rebuilt in the original order as [A, B', C] if
     * B's message is found.
     */
    fun shareItems(data: List<FileInfo>) {
        val loseFile = LinkedList<FileInfo>()
        val results = ArrayList<MessageObject>(data.size)
        var nullFid = false
        for (info in data) {
            // The loop stops at the first null fid, so later items are not examined; the error is
            // shown but forwarding still goes on with what was collected.
            if (info.fid == null) {
                // bad data, shouldn't be
                nullFid = true
                break
            }
            val message: MessageObject? = info.messageObject
            if (message == null) loseFile.add(info) else results.add(message)
        }
        if (nullFid) {
            BulletinFactory.of(this).createErrorBulletin("Invalid data fid is null").show()
        }
        if (loseFile.isNotEmpty()) {
            val list = musicProvider ?: return
            val context = context
            // UI work in this callback is posted to the UI thread with runOnUIThread.
            list.notifyMusicsChanged(loseFile, { resultIt ->
                // the key is reused for every lookup
                val key = DialogMessageKey(0L, 0, 0)
                nullFid = false
                results.clear()
                for (info in data) {
                    if (info.messageObject == null) {
                        key.dialogId = info.groupId
                        key.messageId = info.msgId
                        // On a miss the loop stops, so results hold only the items before it; the
                        // picker still opens with those after the error.
                        val warp = resultIt[key] as UpdateMessageHandlerWarp?
                        info.messageObject = warp?.messageObject
                        if (info.messageObject == null) {
                            nullFid = true
                            break
                        }
                    }
                    results.add(info.messageObject!!)
                }
                if (nullFid) {
                    AndroidUtilities.runOnUIThread { BulletinFactory.of(this).createErrorBulletin("Invalid data messageObject is null").show() }
                }
                AndroidUtilities.runOnUIThread { openForwardPicker(results) }
            }, context?.let { DelayedProgressDialog(it) }, object : ErrorListener {
                override fun onError(error: Throwable) {
                    val string = "failure ${error.message}"
                    BulletinFactory.of(this@MusicFragment).createErrorBulletin(string).show()
                }
            })
        } else {
            openForwardPicker(results)
        }
    }

    /**
     * Opens the dialogs list in select-only mode; the picked targets and optional comment go to
     * forwardToDialogs, and action mode and search are closed right after presenting it.
     */
    private fun openForwardPicker(list: ArrayList<MessageObject>) {
        val bundle = Bundle()
        bundle.putBoolean("onlySelect", true)
        bundle.putInt("dialogsType", 3)
        val activity = DialogsActivity(bundle)
        activity.setDelegate { dialogsFragment, dids, message, _, _, _, _, _ ->
            forwardToDialogs(list, dialogsFragment, dids, message)
        }
        presentFragment(activity)
        selection?.dismissActionMode()
        search?.hide()
    }

    /**
     * A single target other than the user's own dialog, without a comment, opens that chat with
     * the forward panel; otherwise each target gets the comment as text first, then the messages.
     * Returning true in every path reports the pick as handled.
     */
    private fun forwardToDialogs(messages: ArrayList<MessageObject>, dialogsFragment: DialogsActivity, dids: ArrayList<MessagesStorage.TopicKey>, message: CharSequence?): Boolean {
        if (dids.size <= 1 && dids[0].dialogId != AccountInstance.getInstance(currentAccount).userConfig.clientUserId && message == null) {
            val dialogId = dids[0].dialogId
            val bundle = Bundle()
            bundle.putBoolean("scrollToTopOnResume", true)
            if (DialogObject.isEncryptedDialog(dialogId)) {
                bundle.putInt("enc_id", DialogObject.getEncryptedChatId(dialogId))
            } else {
                if (DialogObject.isUserDialog(dialogId)) {
                    bundle.putLong("user_id", dialogId)
                } else {
                    bundle.putLong("chat_id", -dialogId)
                }
                // For non-encrypted chats the open is abandoned when checkCanOpenChat refuses it.
                if (!AccountInstance.getInstance(currentAccount).messagesController.checkCanOpenChat(bundle, dialogsFragment)) {
                    return true
                }
            }
            val chatActivity = ChatActivity(bundle)
            dialogsFragment.presentFragment(chatActivity, true)
            chatActivity.showFieldPanelForForward(true, messages)
        } else {
            for (key in dids) {
                val dialogId = key.dialogId
                if (message != null) {
                    AccountInstance.getInstance(currentAccount).sendMessagesHelper.sendMessage(SendMessagesHelper.SendMessageParams.of(message.toString(), dialogId, null, null, null, true, null, null, null, true, 0, 0, null, false))
                }
                AccountInstance.getInstance(currentAccount).sendMessagesHelper.sendMessage(messages, dialogId, false, false, true, 0, 0L)
            }
            dialogsFragment.finishFragment()
        }
        return true
    }

    /**
     * Used for both the main adapter and the search adapter, so FileInfo rows bind the same way in
     * each.
     */
    private fun registerHolders(adapter: MultiTypeAdapter) {
        adapter.registerHolderFactory(MusicFragmentHolderAdapter(FileInfo::class.java))
    }

    /**
     * Payload -1 marks a selection change and -2 a like change in the callers here. Example: with
     * holders {3: A} and 10 items, refreshing A notifies position 3; an unbound file gives -1 and
     * nothing is redrawn.
     */
    fun refreshItemOf(info: FileInfo, adapter: MultiTypeAdapter, payload: Int) {
        val position = positionOf(info)
        if (position >= 0 && position < adapter.itemCount) {
            adapter.notifyItemChanged(position, payload)
        }
    }

    /**
     * Linear scan over the bound rows recorded by HolderServer, matching on fid; files without a
     * bound row give -1.
     */
    private fun positionOf(info: FileInfo): Int {
        val listener = itemListener ?: return -1
        val holders = listener.getHolders()
        val size = holders.size()
        for (i in 0 until size) {
            val item = holders.valueAt(i)
            if (item is FileInfo && item.fid == info.fid) {
                return holders.keyAt(i)
            }
        }
        return -1
    }

    /**
     * clipToPadding is off so rows scroll under the top panel and the bottom inset; the empty view
     * keeps its fixed 70 dp bottom padding.
     */
    private fun updateListPadding() {
        recyclerView?.let {
            it.setPadding(it.paddingLeft, paddingTop, it.paddingRight, paddingBottom)
            it.clipToPadding = false
        }
        emptyView?.let {
            it.setPadding(it.paddingLeft, paddingTop, it.paddingRight, AutoSizeEtx.dp(70f))
        }
    }

    private fun updatePaddingFromPanel(panel: DialogsActivityTopPanelLayout) {
        // The panel's animated height plus 7 dp of padding becomes the list's top padding.
        paddingTop = panel.getAnimatedHeightWithPadding(AndroidUtilities.dpf2(7f)).toInt()
        updateListPadding()
    }

    override fun onFragmentCreate(): Boolean {
        // The provider is looked up before super.onFragmentCreate, so it is known by the time
        // views are created.
        arguments?.getString("play_list_id")?.let {
            musicProvider = likeStore.getProvider(it)
        }
        NotificationCenter.getInstance(currentAccount).addObserver(this, NotificationCenter.musicListProviderLightUpdate)
        NotificationCenter.getInstance(currentAccount).addObserver(this, NotificationCenter.dialogSync)
        return super.onFragmentCreate()
    }

    override fun onFragmentDestroy() {
        super.onFragmentDestroy()
        listHandle?.destroy()
        NotificationCenter.getInstance(currentAccount).removeObserver(this, NotificationCenter.musicListProviderLightUpdate)
        NotificationCenter.getInstance(currentAccount).removeObserver(this, NotificationCenter.dialogSync)
    }

    /**
     * Only the bottom inset is used; the top is handled by the panel padding.
     */
    override fun onInsets(l: Int, t: Int, r: Int, b: Int) {
        paddingBottom = b
        updateListPadding()
    }

    override fun isSupportEdgeToEdge(): Boolean {
        return true
    }

    private fun refreshColors(source: BlurredBackgroundSourceColor, panel: DialogsActivityTopPanelLayout, contextView: MusicFragmentPanelContextView, locationView: MusicFragmentPanelContextViewAlt) {
        source.setColor(Theme.getColor(Theme.key_windowBackgroundWhite))
        panel.updateColors()
        contextView.updateColors()
        locationView.updateColors()
    }

    fun deleteItems(data: List<FileInfo>) {
        // The dialog text is formatted with the number of files, for example 3 for three selected
        // rows; confirming hands over to confirmDelete.
        CommonDialog.Builder(actionBar.context, null, LocaleController.formatString("LanmerexDeleteMusic", R.string.LanmerexDeleteMusic, data.size)).setCancelButton(LocaleController.getString("Cancel", R.string.Cancel)) { dialog, _ ->
            dialog.dismiss()
        }.setConfirmButton(LocaleController.getString("LanmerexConfirmDelete", R.string.LanmerexConfirmDelete)) { dialog, _ ->
            confirmDelete(data, dialog)
        }.create().show()
    }

    private fun confirmDelete(data: List<FileInfo>, dialog: CommonDialog) {
        dialog.dismiss()
        val context = context
        // Without a context MusicFragmentEndListener receives the lifecycle events, with one
        // MusicFragmentEndTask does.
        val listener: LifecycleListener = if (context == null) MusicFragmentEndListener(this) else MusicFragmentEndTask(context, this)
        // A missing fid is passed on as an empty string; on success search and action mode are
        // closed.
        musicProvider?.removeMusics(data.map { it.fid ?: "" }, {
            search?.hide()
            selection?.dismissActionMode()
        }, listener, MusicFragmentErrorBulletin(this))
    }

    /**
     * Owns an overlay on top of the main list with its own adapter fed through an ObservableList;
     * each search cancels the previous job and replaces the shown results.
     */
    inner class SearchController(root: FrameLayout, holderServer: HolderServer) {
        private var currentKeyword: String? = null
        private var searchTask: Job? = null
        private val dataSource = ObservableList<FileInfo>()
        private val searchAdapter = MultiTypeAdapter(holderServer)
        /**
         * Binding dataSource to searchAdapter here means each setData or clear updates the result
         * list directly.
         */
        private val container = SkinCompatFrameLayout(root.context).apply {
            setBackgroundColor(ContextCompat.getColor(root.context, R.color.windowBackgroundWhite))
            dataSource.setAdapter(searchAdapter)
        }
        private val resultList = RecyclerView(root.context).apply {
            visibility = View.GONE
            layoutManager = LinearLayoutManager(root.context, LinearLayoutManager.VERTICAL, false)
            container.addView(this, FrameLayout.LayoutParams(-1, -1))
        }

        /**
         * Property initialisers and init blocks run in declaration order, so container and
         * resultList exist here and the empty view is added only after this block.
         */
        init {
            registerHolders(searchAdapter)
        }

        /**
         * Built like the main empty view but without texts; adding it also hides the whole
         * container until show is called.
         */
        private val searchEmptyView = run {
            val fv = FlickerLoadingView(this@MusicFragment.context)
            fv.setViewType(1)
            StickerEmptyView(this@MusicFragment.context, fv, 1).apply {
                setOnTouchListener { _, _ -> true }
                addView(fv, 0)
                setBackgroundColor(ContextCompat.getColor(root.context, R.color.windowBackgroundWhite))
                setImageColorFilter(PorterDuffColorFilter(ContextCompat.getColor(this@MusicFragment.context, R.color.windowBackgroundWhiteGrayIcon), PorterDuff.Mode.SRC_IN))
                setEmptyDrawable(ContextCompat.getDrawable(this@MusicFragment.context, R.drawable.music_empty))
                val size = AutoSizeEtx.dp(80f)
                setImageSize(size, size)
                setPadding(0, 0, 0, AutoSizeEtx.dp(70f))
                container.addView(this, LayoutParamsFactory.createFrameParams(-1, -1f))
                container.visibility = View.GONE
            }
        }

        init {
            root.addView(container, FrameLayout.LayoutParams(-1, -1))
            resultList.adapter = searchAdapter
        }

        /**
         * onStart shows progress; onEnd hides the empty view when results exist, shows it without
         * progress for a non-empty keyword with no hits, and hides it otherwise. Example: keyword
         * "abc" with zero hits leaves the empty view visible.
         */
        private val searchListener = object : LifecycleListener {
            override fun onStart() {
                getResultEmptyView().showProgress(true)
                getResultEmptyView().visibility = View.VISIBLE
            }

            override fun onEnd() {
                if (getResultAdapter().itemCount > 0) {
                    getResultEmptyView().visibility = View.GONE
                } else {
                    // Reads the keyword through the fragment's search field, which holds this
                    // controller once construction has finished.
                    search?.let {
                        val k = it.getKeyword()
                        if (k?.isNotEmpty() == true) {
                            getResultEmptyView().visibility = View.VISIBLE
                            getResultEmptyView().showProgress(false)
                            return
                        }
                    }
                    getResultEmptyView().visibility = View.GONE
                }
            }
        }
        private val errorCallback = object : ErrorListener {
            override fun onError(error: Throwable) {
            }
        }

        fun updateBackground() {
            container.setBackgroundColor(ContextCompat.getColor(container.context, R.color.windowBackgroundWhite))
            searchEmptyView.setBackgroundColor(ContextCompat.getColor(container.context, R.color.windowBackgroundWhite))
        }

        fun searchKeyword(keyword: String?) {
            val list = musicProvider
            // Any running search job is cancelled before a new one starts, so results of an older
            // keyword do not replace newer ones.
            searchTask?.cancel(CancelWithIgnoreCallback())
            // Without a provider the results are cleared synchronously and both listener steps run
            // in order, so the empty view ends hidden or shown as for a finished search.
            if (list == null) {
                searchListener.onStart()
                currentKeyword = keyword
                dataSource.clear()
                searchListener.onEnd()
            } else {
                searchTask = list.loadFileList(keyword, {
                    // The keyword is stored only when results arrive, so getKeyword matches the
                    // results on screen.
                    currentKeyword = keyword
                    dataSource.setData(it)
                }, searchListener, errorCallback)
            }
        }

        fun getKeyword() = currentKeyword

        fun getResultAdapter(): MultiTypeAdapter {
            return searchAdapter
        }

        fun hide() {
            musicMenuItem?.visibility = View.VISIBLE
            // Runs a search with a null keyword so the shown results and stored keyword are reset
            // before the overlay is hidden.
            searchKeyword(null)
            container.visibility = View.GONE
            recyclerView?.visibility = View.VISIBLE
            resultList.visibility = View.GONE
        }

        fun isShowing() = container.visibility == View.VISIBLE

        /**
         * Swaps the overlay in for the main list and hides the music item; the empty view waits
         * for the first search.
         */
        fun show() {
            musicMenuItem?.visibility = View.GONE
            container.visibility = View.VISIBLE
            searchEmptyView.visibility = View.GONE
            searchEmptyView.showProgress(false)
            recyclerView?.visibility = View.GONE
            resultList.visibility = View.VISIBLE
        }

        fun getResultEmptyView() = searchEmptyView

    }

    /**
     * Receives row events from view holders and forwards them to the fragment; holders maps
     * adapter positions to bound data for positionOf.
     */
    class HolderServer(musicFragment: MusicFragment) : FileViewHolder.FileActionListener {
        private val fragment = musicFragment
        private val holders = SparseArray<Any?>()

        /**
         * Rows without a fid only show an error. Playing goes through the provider, with a delayed
         * progress dialog when a context exists; TipsException messages are shown as they are, any
         * other error with a prefix.
         */
        override fun onOpen(value: FileInfo) {
            if (value.fid == null) {
                BulletinFactory.of(fragment).createErrorBulletin("Invalid data fid is null").show()
                return
            }
            val provider = fragment.musicProvider ?: return
            val context = fragment.context
            val listener = if (context != null) DelayedProgressDialog(context) else null
            provider.playFile(value.fid, true, value, listener, object : ErrorListener {
                override fun onError(error: Throwable) {
                    val string = if (error is MusicListProvider.TipsException) {
                        error.message
                    } else {
                        "unknow error ${error.message}"
                    }
                    BulletinFactory.of(fragment).createErrorBulletin(string).show()
                }
            })
        }

        override fun onLikeClick(value: FileInfo) {
            fragment.toggleLike(value)
        }

        /**
         * Keyed by the holder's adapter position at bind time; removeHolder removes the key for
         * the position the holder reports at removal.
         */
        override fun addHolder(holder: BaseViewHolder) {
            holders.put(holder.adapterPosition, holder.data)
        }

        override fun onToggleCheck(value: FileInfo) {
            fragment.selection?.toggleSelect(value)
        }

        override fun onAddClick(value: FileInfo) {
            fragment.showPlaylistSheet(listOf(value))
        }

        /**
         * Rows show their check state only while the action mode is open.
         */
        override val isCheckModel: Boolean
            get() = fragment.selection?.isActionModeShowing() == true

        override fun isLiked(value: FileInfo): Boolean {
            return fragment.likeStore.containsFile(value.fid)
        }

        override fun isSelected(value: FileInfo): Boolean {
            return fragment.selection?.isSelected(value) == true
        }

        override val isShowLikeCount: Boolean get() = isMenuEnabled()

        /**
         * False for isStatusOne folders and while the action mode is open, so like counts are
         * hidden in both cases.
         */
        fun isMenuEnabled(): Boolean {
            if (fragment.musicProvider?.getFolderInfo()?.let { it.isStatusOne() } == true) {
                return false
            }
            if (fragment.selection?.isActionModeShowing() == true) {
                return false
            }
            return true
        }

        /**
         * A long press opens the action mode if needed, then toggles the pressed row.
         */
        override fun onLongClick(value: FileInfo) {
            val selection = fragment.selection ?: return
            if (!selection.isActionModeShowing()) {
                selection.startActionMode()
            }
            selection.toggleSelect(value)
        }

        override fun removeHolder(holder: BaseViewHolder) {
            holders.remove(holder.adapterPosition)
        }

        fun getHolders(): SparseArray<Any?> {
            return holders
        }
    }

    /**
     * Handles the action mode on the given action bar: the menu is built lazily on first start,
     * and the item ids match the fragment's click handler.
     */
    inner class SelectionMode(private val actionBar: ActionBar) {

        private var actionMenu: ActionBarMenu? = null
        private var countView: NumberTextView? = null
        private var deleteItem: ActionBarMenuItem? = null
        private var addItem: ActionBarMenuItem? = null
        private var likeItem: ActionBarMenuItem? = null
        private var openItem: ActionBarMenuItem? = null
        private var forwardItem: ActionBarMenuItem? = null
        /**
         * Keyed by fid, so two FileInfo objects with the same fid count as one selection, and a
         * null fid is stored as an ordinary key.
         */
        private var selected = HashMap<String?, FileInfo>()
        /**
         * Set while restoreSelection calls notifyDataSetChanged, whose onChanged would otherwise
         * call restoreSelection again.
         */
        private var restoring: Boolean = false

        /**
         * The count view takes the remaining width with weight 1; the like item is added only for
         * folders that are not isStatusOne, and every item starts hidden until something is
         * selected.
         */
        private fun ensureActionMenu() {
            if (actionMenu == null) {
                val menu = actionBar.createActionMode()
                NumberTextView(menu.context).apply {
                    setNotAnimeEnd()
                    setFormatString(LocaleController.getString("LanmerexEditSelectFormatTitle", R.string.LanmerexEditSelectFormatTitle))
                    setTextSize(18)
                    setNumber(0, false)
                    setTypeface(AndroidUtilities.bold())
                    setTextColor(ContextCompat.getColor(menu.context, R.color.windowBackgroundWhiteBlackText))
                    menu.addView(this, LayoutHelper.createLinear(0, -1, 1.0f, 72, 0, 0, 0))
                    setOnTouchListener { _, _ -> true }
                }.let {
                    countView = it
                }
                val margin = LayoutMargin(0, 0, AutoSizeEtx.dp(16f), 0)
                deleteItem = menu.addItemWithWidthAndMargin(3, R.drawable.msg_delete, AutoSizeEtx.dp(26f), margin)
                if (musicProvider?.getFolderInfo()?.let { it.isStatusOne() } != true) {
                    likeItem = menu.addItemWithWidthAndMargin(7, R.drawable.ic_unlike, AutoSizeEtx.dp(26f), margin)
                }
                addItem = menu.addItemWithWidthAndMargin(4, R.drawable.menu_add_music, AutoSizeEtx.dp(26f), margin)
                openItem = menu.addItemWithWidthAndMargin(5, R.drawable.msg_message, AutoSizeEtx.dp(26f), margin)
                forwardItem = menu.addItemWithWidthAndMargin(6, R.drawable.msg_forward, AutoSizeEtx.dp(26f), margin)
                deleteItem?.visibility = View.GONE
                addItem?.visibility = View.GONE
                likeItem?.visibility = View.GONE
                forwardItem?.visibility = View.GONE
                openItem?.visibility = View.GONE
                actionMenu = menu
            }
        }

        fun isSelected(fileInfo: FileInfo): Boolean {
            return selected.containsKey(fileInfo.fid)
        }

        fun addSelectedToPlaylist() {
            if (selected.isEmpty()) {
                return
            }
            showPlaylistSheet(selected.values.toList())
        }

        fun toggleSelect(fileInfo: FileInfo) {
            val list = selected
            // remove returns null when the fid was not selected, which turns this into a toggle.
            if (list.remove(fileInfo.fid) == null) {
                list[fileInfo.fid] = fileInfo
            }
            // The count view is updated only when an adapter exists; the row is redrawn with
            // payload -1 only when the RecyclerView also exists.
            adapter?.let {
                if (recyclerView != null) {
                    refreshItemOf(fileInfo, it, -1)
                }
                countView?.setNumber(selected.size, false)
            }
            // Open and like need exactly one selected file; delete, add and forward need at least
            // one. Example: with two selected, open and like are hidden and the other three are
            // shown.
            val status = if (selected.size == 1) {
                View.VISIBLE
            } else {
                View.GONE
            }
            openItem?.visibility = status
            likeItem?.visibility = status
            // Runs after the like item's visibility is set, because updateLikeIcon skips items
            // that are not visible.
            updateLikeIcon()
            val status2 = if (selected.isEmpty()) {
                View.GONE
            } else {
                View.VISIBLE
            }
            deleteItem?.visibility = status2
            addItem?.visibility = status2
            forwardItem?.visibility = status2
        }

        /**
         * The return value tells the back handler whether a press was used up by closing the
         * action mode.
         */
        fun dismissActionMode(): Boolean {
            if (actionBar.isActionModeShowed) {
                clearSelection()
                adapter?.notifyDataSetChanged()
                actionBar.hideActionMode()
                return true
            } else {
                return false
            }
        }

        fun deleteSelected() {
            if (selected.isEmpty()) {
                return
            }
            val list = selected.values
            deleteItems(ArrayList(list))
        }

        fun forwardSelected() {
            if (selected.isEmpty()) {
                return
            }
            val list = selected.values
            shareItems(ArrayList(list))
        }

        fun isActionModeShowing(): Boolean {
            return actionBar.isActionModeShowed
        }

        fun toggleLikeSingle() {
            if (selected.size == 1) {
                val item = selected.values.firstOrNull() ?: return
                toggleLike(item)
            }
        }

        fun showSingleOptions() {
            if (selected.size != 1) return
            val item = selected.values.firstOrNull() ?: return
            openFile(item)
        }

        /**
         * The menu is built first, then the adapter rebinds so rows show their check state, and
         * the count restarts at 0.
         */
        fun startActionMode() {
            ensureActionMenu()
            actionBar.showActionMode()
            adapter?.notifyDataSetChanged()
            countView?.setNumber(0, false)
        }

        /**
         * Rebuilds the selection from files still in the adapter. Example: selected {a, b} with
         * the adapter now holding a and c leaves {a}.
         */
        fun restoreSelection() {
            if (!isActionModeShowing() || restoring) {
                return
            }
            val map = HashMap<String?, FileInfo>()
            adapter?.let {
                var position = 0
                val k = it.itemCount
                while (position < k) {
                    val data = it.getData(position)
                    if (data is FileInfo && isSelected(data)) {
                        map[data.fid] = data
                    }
                    position++
                }
                selected = map
                // RecyclerView.Adapter calls observers synchronously, so the flag is already set
                // when onChanged calls back into this method.
                restoring = true
                it.notifyDataSetChanged()
                restoring = false
            }
        }

        /**
         * While the like item is visible, its icon shows whether the single selected file is liked
         * in likeStore.
         */
        fun updateLikeIcon() {
            likeItem?.let { item ->
                if (item.visibility != View.VISIBLE) {
                    return@let
                }
                val info = selected.values.firstOrNull()
                if (info != null && likeStore.containsFile(info.fid)) {
                    item.setIcon(R.drawable.ic_like)
                    item.setIconColor(0)
                } else {
                    item.setIcon(R.drawable.ic_unlike)
                    item.setIconColor(Theme.getColor(Theme.key_actionBarActionModeDefaultIcon))
                }
            }
        }

        /**
         * Does nothing when the selection is already empty; otherwise rows are rebound, the count
         * animates back to 0 and every action item is hidden.
         */
        fun clearSelection() {
            if (selected.isNotEmpty()) {
                selected.clear()
                adapter?.notifyDataSetChanged()
                countView?.setNumber(0, true)
                deleteItem?.visibility = View.GONE
                addItem?.visibility = View.GONE
                likeItem?.visibility = View.GONE
                openItem?.visibility = View.GONE
                forwardItem?.visibility = View.GONE
            }
        }
    }

    companion object
}
