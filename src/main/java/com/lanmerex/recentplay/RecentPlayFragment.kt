/*
 * Shows the user's play history as a paged list, with deletion of several items through a
 * selection action mode, an "unfinished only" filter, a no-history mode toggle and live progress
 * updates. createView builds the binding, then wires the views, listeners and first load. Each
 * loaded page comes back through bind into applyResult, and refresh shows the empty state.
 * isFirstLoad, offset and hasMore are shared between loadPage and applyResult to decide whether a
 * result replaces or extends the list. Nothing that touches binding may run before createView has
 * set it.
 */
package com.lanmerex.recentplay

import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.recyclerview.widget.LinearLayoutManager

import com.lanmerex.common.AutoSizeEtx

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

import app.analytics.AnalyticsTracker
import app.login.LoginCallback
import app.navigation.ViewScopeHelper.getViewScope
import app.recentplay.ItemClickListener
import app.recentplay.LoadRecentPlayResult
import app.recentplay.RecentPlayAdapter
import app.recentplay.RecentPlayItemDecoration
import app.recentplay.RecentPlayRepository
import app.recentplay.SelectionCallback
import app.search.resources.ViewUtils
import app.ui.scope.FragmentScopeHost
import app.ui.scope.RecentPlayPresenter
import app.widget.LayoutMargin
import app.widget.StopLoadingDialog

import org.telegram.messenger.LocaleController
import org.telegram.messenger.NotificationCenter
import org.telegram.messenger.R
import org.telegram.messenger.databinding.LayoutRecentPlayFragmentBinding
import org.telegram.ui.ActionBar.ActionBar
import org.telegram.ui.ActionBar.ActionBarMenu
import org.telegram.ui.ActionBar.ActionBarMenuItem
import org.telegram.ui.ActionBar.AlertDialog
import org.telegram.ui.ActionBar.BaseFragment
import org.telegram.ui.ActionBar.Theme
import org.telegram.ui.Components.FlickerLoadingView
import org.telegram.ui.Components.LayoutHelper
import org.telegram.ui.Components.NumberTextView
import org.telegram.ui.Components.StickerEmptyView

/**
 * Takes on three roles: presenter host through FragmentScopeHost (bind, refresh, getViewScope,
 * getBaseFragment), observer of closePhoto notifications, and listener for the no-history dialog
 * through LoginCallback's onCancel and onConfirm.
 */
class RecentPlayFragment(arg: Bundle? = null) : BaseFragment(arg), FragmentScopeHost,
    NotificationCenter.NotificationCenterDelegate, LoginCallback {
    companion object;

    /**
     * Assigned only in createView, so any earlier access throws
     * UninitializedPropertyAccessException; onInsets checks for that first.
     */
    private lateinit var binding: LayoutRecentPlayFragmentBinding
    /**
     * Created on first use with this fragment as its host.
     */
    private val viewModel: RecentPlayPresenter by lazy { RecentPlayPresenter(this) }

    /**
     * Read by applyResult to choose between replacing and appending the data. loadPage sets it,
     * while initData leaves it at its initial true, so the first result replaces the list.
     */
    private var isFirstLoad: Boolean = true
    private val adapter = RecentPlayAdapter()

    private var deleteMenuItem: ActionBarMenuItem? = null
    private var selectionCountView: NumberTextView? = null

    private var clearHistoryItem: ActionBarMenuItem? = null

    private var linkItem: ActionBarMenuItem? = null

    /**
     * Start position of the next page: reset to 0 for a reset load and overwritten by
     * result.offset after every page.
     */
    private var offset: Int = 0
    /**
     * Mirrors the inverse of the last result's isEnd and drives whether load-more is enabled.
     */
    private var hasMore: Boolean = false

    /**
     * Held so a second dialog is not opened while one is showing, and so onCancel and onConfirm
     * can dismiss it.
     */
    private var confirmDialog: StopLoadingDialog? = null

    private var historyToggleItem: ActionBarMenuItem? = null

    private var emptyView: StickerEmptyView? = null

    /**
     * Vertical list that uses the shared adapter, with an 8dp item decoration between entries.
     */
    private fun setupRecyclerView() {
        val rv = binding.rvData
        rv.layoutManager = LinearLayoutManager(rv.context, LinearLayoutManager.VERTICAL, false)
        rv.adapter = adapter
        val itemSpacing = AutoSizeEtx.dp(8f)
        val spacing = RecentPlayItemDecoration(itemSpacing)
        rv.addItemDecoration(spacing)
    }

    /**
     * showEmpty switches the empty view between VISIBLE and GONE, and showLoadingText toggles its
     * progress state. The view is created lazily on first call.
     */
    private fun updateEmptyView(showLoadingText: Boolean, showEmpty: Boolean = false) {
        getEmptyView()?.apply {
            visibility = if (showEmpty) View.VISIBLE else View.GONE
            showProgress(showLoadingText)
        }
    }

    /**
     * Builds the "long" action mode only once; the early return keeps repeated showActionMode
     * calls from adding duplicate counters and buttons. Item ids 2 (link) and 1 (delete) are
     * handled by the click listener set in setupActionBar.
     */
    private fun setupActionMode() {
        val actionBar = actionBar ?: return
        if (actionBar.actionModeIsExist("long")) {
            return
        }

        val actionMode = actionBar.createActionMode(false,"long")
        actionMode.setBackgroundColor(Color.TRANSPARENT)
        actionMode.drawBlur = false

        selectionCountView = NumberTextView(actionMode.context).apply {
            setTextSize(19)
            setTextColor(Theme.getColor(Theme.key_actionBarActionModeDefaultIcon))
            actionMode.addView(this, LayoutHelper.createLinear(0, LayoutHelper.MATCH_PARENT, 1f, 72, 0, 0, 0))
            // Returning true consumes every touch on the counter.
            setOnTouchListener { _, _ -> true }
        }
        val marginEnd = LayoutMargin(0, 0, AutoSizeEtx.dp(16f), 0)
        val linkDrawable = ContextCompat.getDrawable(context, R.drawable.recent_play_link)
        // Visible only when exactly one item is selected; see updateActionModeState.
        linkItem = actionMode.addItemWithWidthAndMargin(2,linkDrawable, AutoSizeEtx.dp(24f), marginEnd)

        val deleteDrawable = ContextCompat.getDrawable(context,R.drawable.msg_delete)
        deleteMenuItem = actionMode.addItemWithWidthAndMargin(1, deleteDrawable,
            AutoSizeEtx.dp(24f), marginEnd)

    }

    /**
     * The menu is needed only on the first call, to create item 3. Later calls without a menu only
     * update the existing item's title and colour. If the item was never created, those calls do
     * nothing.
     */
    private fun updateHistoryToggle(menu: ActionBarMenu? = null) {
        val title = if (viewModel.isNoHistoryOpen) {
            LocaleController.getString(R.string.close_no_history)
        } else {
            LocaleController.getString(R.string.open_no_history)
        }
        val itemMargin = LayoutMargin(0, 0, AutoSizeEtx.dp(12f), 0)
        if (historyToggleItem == null) {
            historyToggleItem = menu?.addItemWithMargin(3, title, itemMargin)
        }
        val colorId = if (viewModel.isNoHistoryOpen) {
            R.color.windowBackgroundWhiteValueText
        } else {
            R.color.windowBackgroundWhiteBlackText
        }
        historyToggleItem?.textView?.setTextColor(ViewUtils.getColorCompat(context, colorId))
        historyToggleItem?.textView?.text = title
    }

    /**
     * The repository delete runs in the view scope while the adapter is emptied at once, so the
     * list clears without waiting. refresh then shows the empty state.
     */
    private fun clearPlayHistory() {
        viewScope.launch {
            RecentPlayRepository.clearAllHistory()
        }
        adapter.clearAll()
        adapter.notifyDataSetChanged()

        refresh()
    }

    /**
     * Menu ids: 0 opens the clear dialog, 1 deletes the selection, -1 is back, 2 opens the chat of
     * the single selected item, and 3 toggles no-history mode.
     */
    private fun setupActionBar() {
        actionBar.apply {
            setAllowOverlayTitle(true)
            val menu = createMenu()
            setBackButtonImage(R.drawable.ic_ab_back)
            setBackDrawableColor(Theme.getColor(Theme.key_windowBackgroundWhiteBlackText), false)
            setBackgroundColor(Theme.getColor(Theme.key_windowBackgroundWhite))
            val itemMargin = LayoutMargin(0, 0, AutoSizeEtx.dp(16f), 0)

            updateHistoryToggle(menu)
            // The drawable is mutated before tinting, so the colour filter does not change other
            // users of the same drawable resource.
            clearHistoryItem = menu.addItemWithWidthAndMargin(
                0,
                ContextCompat.getDrawable(this@RecentPlayFragment.context, R.drawable.ic_clear_play_history)!!.mutate(),
                AutoSizeEtx.dp(26f),
                itemMargin
            )
            clearHistoryItem?.iconView?.setColorFilter(
                ContextCompat.getColor(this@RecentPlayFragment.context, R.color.windowBackgroundWhiteBlackText)
            )
            setTitle(LocaleController.getString("play_history", R.string.play_history))
            setTitleColor(Theme.getColor(Theme.key_windowBackgroundWhiteBlackText))
            setCastShadows(false)
            setActionBarMenuOnItemClick(object : ActionBar.ActionBarMenuOnItemClick() {
                override fun onItemClick(id: Int) {
                    when (id) {
                        0 -> {
                            showClearDialog()
                        }

                        1 -> {
                            // A snapshot is taken before removeSelectedItems, so the coroutine
                            // deletes exactly the items that were selected, whatever happens to
                            // the adapter's list afterwards.
                            val selectedItems = ArrayList(adapter.selectedItems)
                            viewScope.launch {
                                RecentPlayRepository.deleteHistoryList(selectedItems)
                            }
                            adapter.removeSelectedItems()
                            updateActionModeState()
                        }

                        -1 -> {
                            // While the selection mode is shown, back clears the selection and
                            // restores the filter instead of closing the fragment.
                            val actionBar = actionBar
                            if (actionBar == null) {
                                finishFragment()
                                return
                            }
                            if (actionBar.isActionModeShowed()) {
                                if (adapter.selectedItems.isNotEmpty()) {
                                    adapter.clearSelection()
                                }
                                adapter.notifyDataSetChanged()
                                actionBar.hideActionMode()
                                setFilterVisible(true)
                            } else {
                                finishFragment()
                            }
                        }

                        // Opens the chat of the first selected entry; the button is shown only for
                        // a single selection.
                        2 -> {
                            if (adapter.selectedItems.isNotEmpty()) {
                                val message = adapter.selectedItems[0]
                                viewModel.openChat(message)
                            }
                        }

                        // Switching no-history mode off happens immediately and reloads if the
                        // list is empty. Switching it on goes through showNoHistoryDialog, whose
                        // onConfirm flips the flag and clears the history.
                        3 -> {
                            val isNoHistoryOpen = viewModel.isNoHistoryOpen
                            if (isNoHistoryOpen) {
                                viewModel.isNoHistoryOpen = !isNoHistoryOpen
                                updateHistoryToggle()
                                if (adapter.isEmpty) {
                                    refresh()
                                }
                                bindFilterButton()
                            } else {
                                showNoHistoryDialog()
                            }
                        }
                    }
                }
            })
        }

    }

    /**
     * A tap opens the item's media, and entries without a messageObject are ignored. Every
     * selection change re-evaluates the action mode. The closePhoto observer added here is removed
     * in onFragmentDestroy.
     */
    private fun setupListeners() {
        adapter.setOnItemClickListener(object : ItemClickListener {
            override fun onItemClick(position: Int) {
                val item = adapter.data[position]
                val messageObject = item.messageObject ?: return
                viewModel.openMedia(messageObject)
            }
        })
        adapter.setSelectionListener(object : SelectionCallback {
            override fun onSelected(size: Int) {
                updateActionModeState()
            }

            override fun onRemoved(size: Int) {
                updateActionModeState()
            }
        })

        NotificationCenter.getInstance(currentAccount).addObserver(this, NotificationCenter.closePhoto)
    }

    /**
     * A reset makes isFirstLoad true and offset 0, so the result replaces the list. Otherwise the
     * request continues from the offset of the last result; for example, if it reported 50, the
     * next load-more asks for 50 items from position 50. The filter state is read from the button.
     */
    private fun loadPage(reset: Boolean) {
        isFirstLoad = reset
        if (reset) {
            offset = 0
        }

        viewModel.loadHistory(
            limit = 50,
            noFinished = binding.btnFilterNoFinished.isSelected,
            offset = offset
        )

    }
    /**
     * Pull-to-refresh stays off. Load-more starts disabled until applyResult sees that more data
     * exists.
     */
    private fun setupRefreshLayout() {
        binding.recentPlayRefresh.apply {
            this.setEnableRefresh(false)
            this.setEnableLoadMore(false)
            setOnLoadMoreListener {
                loadPage(reset = false)
            }
        }
    }

    /**
     * setupActionBar runs first so that clearHistoryItem exists before bindFilterButton sets its
     * visibility.
     */
    private fun initViews() {
        setupActionBar()
        val emptyView = getEmptyView()
        val info = LocaleController.getString("text_no_history", R.string.text_no_history)
        emptyView?.setSubtitle(info)

        val textSizePx = AutoSizeEtx.dp(16f)
        emptyView?.subtitle?.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizePx.toFloat())
        emptyView?.subtitle?.visibility = View.VISIBLE

        setupRecyclerView()
        setupRefreshLayout()
        bindFilterButton()
        binding.root.setBackgroundColor(context.resources.getColor(R.color.windowBackgroundWhite))
    }

    /**
     * Built lazily inside loadingContainer with a flicker loading view behind it, and initially
     * hidden. Returns null while there is no context, and every caller uses safe calls.
     */
    private fun getEmptyView(): StickerEmptyView? {
        if (emptyView == null) {
            context?.apply {
                val loadingView = FlickerLoadingView(this)
                loadingView.setViewType(1)
                val view = StickerEmptyView(this, loadingView, 1)
                view.subtitle.visibility = View.GONE
                view.visibility = View.GONE
                view.addView(loadingView, 0)
                view.showProgress(false)
                view.setBackgroundColor(Theme.getColor(Theme.key_windowBackgroundWhite))
                binding.loadingContainer.addView(view, LayoutHelper.createFrameSE(LayoutHelper.MATCH_PARENT, LayoutHelper.MATCH_PARENT.toFloat(), Gravity.CENTER_HORIZONTAL.or(Gravity.CENTER_VERTICAL), 0f, 0f, 0f, 60f))
                emptyView = view
            }
        }
        return emptyView
    }

    /**
     * The clear-history button is hidden while the unfinished filter is active, and shown
     * otherwise.
     */
    private fun updateHistoryItemVisibility() {
        clearHistoryItem?.visibility = if (binding.btnFilterNoFinished.isSelected) {
            View.GONE
        } else {
            View.VISIBLE
        }
    }

    /**
     * Applies the unselected look, with the fill colour picked by dark or light theme. The click
     * handler toggles isSelected, swaps the text colour and background, and reloads from offset 0.
     */
    private fun bindFilterButton() {
        binding.btnFilterNoFinished.text = LocaleController.getString("filter_no_finished", R.string.filter_no_finished)
        binding.btnFilterNoFinished.setTextColor(ContextCompat.getColor(context, R.color.windowBackgroundWhiteGrayText3))
        val unselectedBg = ContextCompat.getDrawable(context, R.drawable.explore_filter_tag_bg_unselected)
        unselectedBg?.colorFilter = PorterDuffColorFilter(
            ContextCompat.getColor(context,
                if (Theme.getCurrentTheme().isDark)
                    R.color.chat_inFileBackground
                else
                    R.color.windowBackgroundGray),
            PorterDuff.Mode.SRC_IN)
        binding.btnFilterNoFinished.setBackgroundDrawable(unselectedBg)
        binding.btnFilterNoFinished.setOnClickListener {
            val selected = binding.btnFilterNoFinished.isSelected.not()
            binding.btnFilterNoFinished.isSelected = selected

            binding.btnFilterNoFinished.setTextColor(ContextCompat.getColor(context,
                if (selected)
                    R.color.windowBackgroundWhiteValueText
                else
                    R.color.windowBackgroundWhiteGrayText3))
            val bg = ContextCompat.getDrawable(context, R.drawable.explore_filter_tag_bg_selected)
            bg?.colorFilter = PorterDuffColorFilter(
                ContextCompat.getColor(context, R.color.windowBackgroundWhiteValueText),
                PorterDuff.Mode.SRC_IN)
            binding.btnFilterNoFinished.setBackgroundDrawable(if (selected) bg else unselectedBg)

            updateHistoryItemVisibility()
            loadPage(reset = true)
        }

        // In no-history mode both the filter and the clear button are hidden.
        if (viewModel.isNoHistoryOpen) {
            binding.btnFilterNoFinished.visibility = View.GONE
            clearHistoryItem?.visibility = View.GONE
        } else {
            binding.btnFilterNoFinished.visibility = View.VISIBLE
            clearHistoryItem?.visibility = View.VISIBLE
        }
    }

    /**
     * Expects args[0] as an Int message id and args[1] as a Long dialog id; other types make the
     * casts throw. The flow runs upstream on IO and is collected in the view scope. Null emissions
     * and entries not in the list are skipped. A match has its progress fields copied in, and only
     * that row is redrawn.
     */
    private fun onProgressNotification(args: Array<out Any?>) {
        if (args.isNotEmpty()) {
            val messageId = args[0]
            val dialogId = args[1]
            viewScope.launch {
                RecentPlayRepository.playInfoFlow(messageId as Int, dialogId as Long)
                    .flowOn(Dispatchers.IO)
                    .collect { updatedInfo ->
                        if (updatedInfo == null) return@collect
                        adapter.data.firstOrNull {
                            it.messageId == updatedInfo.messageId && it.dialogId == updatedInfo.dialogId
                        }?.let { item ->
                            item.lastWatchTimeMs = updatedInfo.lastWatchTimeMs
                            item.curWatchPosMs = updatedInfo.curWatchPosMs
                            item.progress = updatedInfo.progress
                            item.isDownloaded = updatedInfo.isDownloaded
                            item.isPlayFinished = updatedInfo.isPlayFinished
                            adapter.notifyItemChanged(adapter.data.indexOf(item))
                        }
                    }
            }
        }
    }

    /**
     * Does nothing if the mode is already shown. Otherwise it builds the mode if needed, shows it
     * and syncs the counter.
     */
    private fun showActionMode() {
        val actionBar = actionBar ?: return
        if (actionBar.isActionModeShowed()) {
            return
        }
        setupActionMode()
        actionBar.showActionMode()

        updateActionModeState()
    }

    /**
     * The positive button, coloured red, clears both the stored history and the list.
     */
    private fun showClearDialog() {
        val builder = AlertDialog.Builder(parentActivity)
        builder.setTitle(LocaleController.getString("clear_play_history", R.string.clear_play_history))
        builder.setNegativeButton(LocaleController.getString("Cancel", R.string.Cancel), null)
        builder.setPositiveButton(LocaleController.getString("Clear", R.string.Clear)) { _, _ ->
            clearPlayHistory()
        }
        val dialog = builder.create()
        showDialog(dialog)
        val button = dialog.getButton(DialogInterface.BUTTON_POSITIVE) as TextView
        button.setTextColor(Theme.getColor(Theme.key_text_RedBold))
    }

    /**
     * Ignores repeat requests while the dialog is showing. Its buttons report back through
     * onCancel and onConfirm on this fragment. build may give null, and then nothing is shown.
     */
    private fun showNoHistoryDialog() {
        if (confirmDialog?.isShowing == true) return
        val dialog = StopLoadingDialog.Builder(context)
            .setTitle(ViewUtils.getStringRes(context, R.string.no_history_title))
            .setDescription(ViewUtils.getStringRes(context, R.string.no_history_desc))
            .setExitText(ViewUtils.getStringRes(context, R.string.Cancel))
            .setConfirmText(ViewUtils.getStringRes(context, R.string.no_history_confirm))
            .build()
        confirmDialog = dialog
        dialog?.apply {
            setDialogListener(this@RecentPlayFragment)
            setViewIconVisible(true)
            show()
        }

    }

    /**
     * An empty selection hides the mode and brings the filter back; a non-empty one opens the mode
     * and hides the filter. Example: selecting the first item calls showActionMode, which
     * re-enters here with the mode already shown and sets the count with min true. The outer call
     * then sets it again with min false. With two selected, the link button is GONE.
     */
    private fun updateActionModeState() {
        val selected = adapter.selectedItems
        val actionBar = actionBar
        var min = true
        if (actionBar != null) {
            if (selected.isEmpty()) {
                if (actionBar.isActionModeShowed()) {
                    actionBar.hideActionMode()
                    setFilterVisible(true)
                }
                min = true
            } else {
                if (!actionBar.isActionModeShowed()) {
                    showActionMode()
                    setFilterVisible(false)
                    min = false
                } else {
                    min = true
                }
            }
        }
        selectionCountView?.setNumber(selected.size, min)
        linkItem?.apply {
            visibility = if (selected.size != 1) View.GONE else View.VISIBLE
        }
    }

    /**
     * INVISIBLE rather than GONE keeps the button's layout space while it is hidden.
     */
    private fun setFilterVisible(visible: Boolean) {
        (if (visible) View.VISIBLE else View.INVISIBLE).also { binding.btnFilterNoFinished.visibility = it }
    }

    /**
     * Shows the empty view in its loading state and requests the first 50 items with the
     * presenter's default arguments.
     */
    private fun initData() {
        updateEmptyView(true, false)
        viewModel.loadHistory(limit = 50)
    }

    /**
     * The subtitle depends on no-history mode. It then shows the empty view and ends any pending
     * load-more, passing false.
     */
    override fun refresh() {
        val resId = if (viewModel.isNoHistoryOpen) {
            R.string.no_history_empty_desc
        } else {
            R.string.text_no_history
        }
        getEmptyView()?.setSubtitle(ViewUtils.getStringRes(context, resId))
        updateEmptyView(false,true)
        binding.recentPlayRefresh.finishLoadMore(false)
    }

    /**
     * Any result that is not a LoadRecentPlayResult throws ClassCastException.
     */
    override fun bind(result: Any) {
        applyResult(result as LoadRecentPlayResult)
    }

    /**
     * Hides the empty view, then either replaces the list and scrolls to the top, or appends and
     * ends the load-more spinner. If isEnd is false, hasMore becomes true, load-more is enabled
     * and the no-more footer is cleared.
     */
    fun applyResult(result: LoadRecentPlayResult) {
        updateEmptyView(false,false)
        val items = result.recentPlayInfos

        if (isFirstLoad) {
            adapter.setData(items)
            binding.rvData.layoutManager?.scrollToPosition(0)
        } else {
            adapter.appendData(items)
            binding.recentPlayRefresh.finishLoadMore()
        }

        hasMore = result.isEnd.not()
        offset = result.offset

        binding.recentPlayRefresh.setEnableLoadMore(hasMore)
        binding.recentPlayRefresh.setNoMoreData(!hasMore)
    }

    override fun isSupportEdgeToEdge(): Boolean {
        return true
    }

    /**
     * Only the bottom inset is applied, as list padding with the top at 0. clipToPadding false
     * lets rows scroll into that padded area.
     */
    override fun onInsets(left: Int, top: Int, right: Int, bottom: Int) {
        // insets can arrive before the view has been created
        if (!this::binding.isInitialized) {
            return
        }
        binding.rvData.apply {
            setPadding(
                binding.rvData.paddingLeft,
                0,
                binding.rvData.paddingRight,
                bottom
            )
            clipToPadding = false
        }
    }

    override fun getBaseFragment(): BaseFragment = this

    /**
     * The binding must be set before initViews, setupListeners and initData, since all of them use
     * it. The elapsed milliseconds of the whole setup are reported to analytics.
     */
    override fun createView(context: Context): View {
        val startTime = System.currentTimeMillis()
        val view = LayoutInflater.from(context).inflate(R.layout.layout_recent_play_fragment, null, false)
        binding = LayoutRecentPlayFragmentBinding.bind(view)
        fragmentView = view
        initViews()
        setupListeners()
        initData()
        val endTime = System.currentTimeMillis()
        AnalyticsTracker.trackViewInflateTime(endTime - startTime, RecentPlayFragment::class.java.simpleName)
        return view
    }

    /**
     * Only closePhoto is handled; it triggers a progress refresh for the item.
     */
    override fun didReceivedNotification(id: Int, account: Int, vararg args: Any?) {
        if (id == NotificationCenter.closePhoto) {
            onProgressNotification(args)
        }
    }

    /**
     * Coroutines are tied to the root view's scope, so they depend on binding existing.
     */
    override fun getViewScope(): CoroutineScope {
        return binding.root.getViewScope()
    }

    @Suppress("DEPRECATION")
    override fun isLightStatusBar(): Boolean {
        // Light status bar icons are chosen when the action bar background is bright; white has
        // luminance 1.0 > 0.7, so it gives true.
        return ColorUtils.calculateLuminance(actionBar.backgroundColor) > 0.7f
    }

    override fun onCancel() {
        confirmDialog?.dismiss()
    }

    /**
     * Reached only from the dialog shown when the mode is off, so this turns no-history on. It
     * updates the toggle, wipes the existing history and hides the filter and clear button.
     */
    override fun onConfirm() {
        viewModel.isNoHistoryOpen = !viewModel.isNoHistoryOpen
        updateHistoryToggle()
        clearPlayHistory()
        bindFilterButton()
        confirmDialog?.dismiss()
    }
    /**
     * Removes the observer added in setupListeners, so the destroyed fragment receives no more
     * closePhoto events.
     */
    override fun onFragmentDestroy() {
        super.onFragmentDestroy()
        NotificationCenter.getInstance(currentAccount).removeObserver(this, NotificationCenter.closePhoto)
    }
}
