/*
 * Shows a list of FolderInfo playlists in a RecyclerView inside a SmartRefreshLayout whose refresh
 * and load-more are turned off, under an animated top panel that holds two FragmentContextView
 * wrappers. The adapter comes from MusicListManager.getSyncConfig, and row events come back
 * through the listener object, which forwards selection work to SelectionController. Entering edit
 * mode builds the action-mode bar once, installs SelectionDataSource so the list hides the
 * parent's first item, and tracks checked rows by fid. Deleting passes a confirm dialog, then
 * saveMusicList, whose end callback leaves edit mode again. createView must finish building the
 * views before it calls setupViews, because setupViews reads refreshLayout, footer and
 * recyclerView.
 */
package com.lanmerex.music.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Rect
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanmerex.TmExApp.adapter.BaseViewHolder
import com.lanmerex.TmExApp.adapter.ItemViewDelegate
import com.lanmerex.TmExApp.adapter.MultiTypeAdapter
import com.lanmerex.TmExApp.maze.suspect.ListContentFragmentTg
import com.lanmerex.common.AutoSizeEtx
import com.lanmerex.mydisk.FolderInfo
import com.lanmerex.view.ThemableRefreshFooter
import com.lanmerex.view.ThemableRefreshHeader
import com.lanmerex.widget.InputNameDialog
import com.lanmerex.widget.LayoutParamsFactory
import com.lanmerex.widget.LifecycleListener
import com.lanmerex.widget.CommonDialog
import app.music.PlaylistViewHolder
import app.disk.sync.MusicListManager
import app.disk.sync.PlayListHelper
import app.analytics2.EventTracker
import app.widget.LayoutMargin
import app.login.LoginCallback
import adapter.concat.ConcatAdapter
import skin.DividerProvider
import app.skin2.LayoutInflaterHelper
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import org.telegram.messenger.AndroidUtilities
import org.telegram.messenger.LocaleController
import org.telegram.messenger.R
import org.telegram.ui.ActionBar.ActionBar
import org.telegram.ui.ActionBar.ActionBarMenu
import org.telegram.ui.ActionBar.ActionBarMenuItem
import org.telegram.ui.ActionBar.BaseFragment
import org.telegram.ui.ActionBar.Theme
import org.telegram.ui.Components.DialogsActivityTopPanelLayout
import org.telegram.ui.Components.FragmentContextView
import org.telegram.ui.Components.LayoutHelper
import org.telegram.ui.Components.NumberTextView
import org.telegram.ui.Components.blur3.BlurredBackgroundDrawableViewFactory
import org.telegram.ui.Components.blur3.drawable.color.impl.BlurredBackgroundProviderImpl
import org.telegram.ui.Components.blur3.source.BlurredBackgroundSourceColor
import skin.androidx.SkinCompatRecyclerView
import skin.support.widget.SkinCompatFrameLayout

class PlayListFragment: ListContentFragmentTg() {

    /**
     * Kept on the fragment so CreatePlaylistCallback can read its text and dismiss it;
     * showCreatePlaylistDialog replaces it on each call.
     */
    var playListDialog: InputNameDialog? = null
    /**
     * Created in createActionBar because it needs the bar; until then it is null, so every use
     * goes through a safe call.
     */
    private var selectionController: SelectionController? = null
    private var adapter: MultiTypeAdapter? = null
    /**
     * Set from the top panel's animated height and applied by applyPadding.
     */
    private var topPadding: Int = 0
    /**
     * Set from the bottom window inset in onInsets.
     */
    private var bottomPadding: Int = 0
    private var musicHandlerItem: ActionBarMenuItem? = null
    private var addMusicItem: ActionBarMenuItem? = null

    /**
     * Resolved once per fragment instance for currentAccount; the companion deleteSelected and
     * CreatePlaylistCallback reach it through the fragment.
     */
    private val playListManager: MusicListManager = MusicListManager.getOrCreate(currentAccount)

    /**
     * The list gets both paddings, and clipToPadding is false so rows scroll under the top panel
     * and the bottom inset instead of being cut at the padding edge; the empty view takes only the
     * top padding and keeps its own bottom.
     */
    private fun applyPadding() {
        recyclerView?.run {
            setPadding(paddingLeft, topPadding, paddingRight, bottomPadding)
            clipToPadding = false
        }

        emptyView?.run {
            setPadding(paddingLeft, topPadding, paddingRight, paddingBottom)
        }
    }

    /**
     * The count is read from the adapter field, which setupViews has just set to the same object;
     * the registered factory makes FolderInfo items bind to PlaylistViewHolder.
     */
    private fun setupAdapter(adapter: MultiTypeAdapter) {
        //统计数量
        EventTracker.trackAmount(this.adapter?.itemCount ?: 0)
        adapter.registerHolderFactory(FolderHolderFactory(FolderInfo::class.java))

    }

    /**
     * The handler item shows only with more than one item, so with 0 or 1 playlists it is hidden;
     * the !! needs the adapter and its data to be set.
     */
    private fun updateMusicHandlerVisibility(){
        musicHandlerItem?.run {
            val count = this@PlayListFragment.adapter?.data?.size!!
            this.visibility = if(count > 1) View.VISIBLE else View.GONE
        }
    }


    /**
     * Runs at the end of createView, after the refresh layout, footer and list exist.
     */
    override fun setupViews(context: Context) {
        // Pull-to-refresh and load-more are both off; the list changes through
        // playListManager.refreshList instead.
        refreshLayout?.run {
            setNoMoreData(true)
            setEnableRefresh(false)
            setEnableLoadMore(false)
        }
        footer?.run {
            // An empty string leaves the footer without a "no more data" label.
            setNothingText("")
        }

        // The manager hands back the adapter bound to listener, so its holders report open,
        // long-press and check events to this fragment.
        playListManager.getSyncConfig(listener)?.also {
            adapter = it
            setupAdapter(it)
        }

        recyclerView?.run {
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            // Inside run, adapter names the RecyclerView's own property, so the fragment's adapter
            // needs the qualified this.
            adapter = this@PlayListFragment.adapter
        }
        musicHandlerItem?.run {
            val count = this@PlayListFragment.adapter?.data?.size!!
            this.visibility = if(count > 1) View.VISIBLE else View.GONE
        }
    }

    /**
     * Owns edit mode on the given action bar: the map of selected items, the count label and the
     * delete button, all created lazily by ensureActionMode.
     */
    inner class SelectionController(private val actionBar: ActionBar) {

        private var actionMenu: ActionBarMenu? = null
        private var selectedCountView: NumberTextView? = null
        private var deleteItem: ActionBarMenuItem? = null
        /**
         * Keyed by fid, so two FolderInfo objects with the same fid count as one selection.
         */
        private val selectedItems = HashMap<String?, FolderInfo>()

        /**
         * Builds the action-mode views only on the first call, and later calls reuse them; the
         * count label takes the free width (weight 1, 72dp start margin) and the delete button
         * sits after it at 26dp wide with a 16dp end margin.
         */
        private fun ensureActionMode() {
            if (actionMenu == null) {
                actionMenu = actionBar.createActionMode().apply {
                    val winctContext = context
                    selectedCountView =
                        NumberTextView(winctContext).apply {
                            setNotAnimeEnd()
                            setFormatString(
                                LocaleController.getString(
                                    "LanmerexEditSelectFormatTitle",
                                    R.string.LanmerexEditSelectFormatTitle
                                )
                            )
                            setTextSize(18)
                            setNumber(0, false)
                            deleteItem?.visibility = View.GONE
                            setTypeface(AndroidUtilities.bold())
                            setTextColor(ContextCompat.getColor(context, R.color.windowBackgroundWhiteBlackText))
                        }.also {
                            addView(
                                it,
                                LayoutHelper.createLinear(
                                    0,
                                    LayoutHelper.MATCH_PARENT,
                                    1.0f,
                                    72,
                                    0,
                                    0,
                                    0
                                )
                            )
                        }

                        // Returning true consumes every touch on the count label.
                        selectedCountView?.setOnTouchListener { _, _ ->
                            true
                        }

                    deleteItem = addItemWithWidthAndMargin(
                        DELETE,
                        R.drawable.msg_delete,
                        AutoSizeEtx.dp(26f),
                        LayoutMargin(0, 0, AutoSizeEtx.dp(16f), 0)
                    )
                }
            }
        }



        /**
         * Swapping in SelectionDataSource and then calling notifyDataSetChanged makes every row
         * rebind with shifted positions and check state; the cast needs the adapter to be a
         * ConcatAdapter.ChildAdapter.
         */
        private fun enterActionMode() {
            ensureActionMode()
            actionBar.showActionMode()
            (adapter as ConcatAdapter.ChildAdapter).mapper = SelectionDataSource(this@PlayListFragment)
            adapter?.notifyDataSetChanged()
        }


        fun isSelected(fileInfo: FolderInfo): Boolean {
            return selectedItems.containsKey(fileInfo.fid)
        }

        /**
         * Dismisses a dialog that is still showing, so only one is on screen; the new one caps
         * input at 20 characters, the same limit CreatePlaylistCallback.onConfirm checks.
         */
        fun showCreatePlaylistDialog() {
            playListDialog?.run {
                if (isShowing) {
                    dismiss()
                    playListDialog = null
                }
            }

            playListDialog = InputNameDialog(context).apply {
                title = LocaleController.getString("LanmerexCreatePlayList", R.string.LanmerexCreatePlayList)
                maxLength = 20
                hint = LocaleController.getString("LanmerexInputPlayListName", R.string.LanmerexInputPlayListName)
                listener = CreatePlaylistCallback(this@PlayListFragment)
            }.also {
                it.show()
            }
        }

        /**
         * remove returns null when the fid was absent, and that branch adds the item and refreshes
         * the row with an animated count; the second block then refreshes the row again without
         * animation. Example: from an empty map, tapping A gives size 1 and shows delete, and
         * tapping A again removes it, giving size 0 and hiding delete.
         */
        fun toggleSelection(fileInfo: FolderInfo, position: Int) {
            if (selectedItems.remove(fileInfo.fid) == null) {
                selectedItems[fileInfo.fid] = fileInfo
                adapter?.run {
                    notifyItemChanged(position, 0)
                    selectedCountView?.setNumber(selectedItems.size, true)
                    deleteItem?.visibility = if (selectedItems.size == 0) {
                        View.GONE
                    } else {
                        View.VISIBLE
                    }
                }
            }
            adapter?.run {
                notifyItemChanged(position, 0)
                selectedCountView?.setNumber(selectedItems.size, false)
                deleteItem?.visibility = if (selectedItems.size != 0) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            }
        }

        /**
         * Copies the values into a list, so the dialog keeps its own snapshot even if the
         * selection changes while it is open.
         */
        fun deleteSelected() {
            val data = selectedItems.values.toList()
            confirmDelete(data)
        }

        /**
         * Returns true only when action mode was showing and is now closed; the back handler uses
         * this to choose between leaving edit mode and finishing the fragment. Removing the mapper
         * makes the list show the parent's full data again before the handler visibility is
         * recomputed.
         */
        fun exitActionMode(): Boolean {
            if (actionBar.isActionModeShowed()) {
                clearSelection()
                adapter?.notifyDataSetChanged()
                actionBar.hideActionMode()

                //退出编辑模式还原
                (adapter as ConcatAdapter.ChildAdapter).mapper = null

                updateMusicHandlerVisibility()
                return true
            }
            return false
        }

        /**
         * Used by the handler menu item: enters edit mode, then shows a count of zero and hides
         * delete.
         */
        fun resetActionMode(){
            enterActionMode()
            selectedCountView?.setNumber(0, false)
            deleteItem?.visibility = View.GONE
        }

        fun isActionModeShowing(): Boolean {
            return actionBar.isActionModeShowed()
        }

        /**
         * Long-press positions count the parent's first item, which the new mapper hides, so one
         * is subtracted; the item at 3 is toggled at 2, and position 0 enters edit mode without
         * selecting anything.
         */
        fun selectAndEnter(value: FolderInfo, position: Int) {
            enterActionMode()
            if(position > 0) {
                toggleSelection(value, position - 1)
            }
        }

        /**
         * Does nothing on an empty map, which avoids a needless full rebind.
         */
        fun clearSelection() {
            if (selectedItems.isNotEmpty()) {
                selectedItems.clear()
                adapter?.notifyDataSetChanged()
                selectedCountView?.setNumber(0, true)
                deleteItem?.visibility = View.GONE
            }
        }
    }

    /**
     * Given to saveMusicList; when the save ends it leaves edit mode, which clears the selection
     * and restores the full list.
     */
    private class DismissListener(private val fragment: PlayListFragment): LifecycleListener {
        override fun onStart() {
        }

        override fun onEnd() {
            fragment.selectionController?.exitActionMode()
        }
    }


    /**
     * The message is formatted with the number of items, so deleting 3 playlists puts 3 into the
     * string; confirm passes the dialog on so the companion deleteSelected can dismiss it.
     */
    fun confirmDelete(data: List<FolderInfo>){
        val deleteText = String.format(LocaleController.getString("LanmerexDeletePlaylist", R.string.LanmerexDeletePlaylist), data.size)
        with(CommonDialog.Builder(parentActivity, null, deleteText)) {
            setCancelButton(LocaleController.getString("Cancel", R.string.Cancel), ::dismissDialog)
            setConfirmButton(LocaleController.getString("LanmerexConfirmDelete", R.string.LanmerexConfirmDelete)) { dialog, which ->
                deleteSelected(data, this@PlayListFragment, dialog, which)
            }
            create().show()
        }

    }

    /**
     * Does not change the view's own visibility: it asks the top panel to show or hide the
     * wrapping frame instead, so the panel can animate its height.
     */
    private class FragmentLocationView(context: Context?, fragment: BaseFragment?, private val topPanel: DialogsActivityTopPanelLayout, private val frame: FrameLayout): FragmentContextView(context, fragment, true) {
        override fun setVisibility(visibility: Int) {
            topPanel.setViewVisible(frame, visibility == View.VISIBLE)
        }
    }

    /**
     * Same routing as FragmentLocationView, for the context view built with the content layout as
     * its parent.
     */
    @SuppressLint("ViewConstructor")
    private class FragmentContextView2(context: Context?, fragment: BaseFragment?, parentLayout: SkinCompatFrameLayout?, private val topPanel: DialogsActivityTopPanelLayout, private val frame: FrameLayout): FragmentContextView(context, fragment, parentLayout, false, null) {
        override fun setVisibility(visibility: Int) {
            topPanel.setViewVisible(frame, visibility == View.VISIBLE)
        }
    }

    /**
     * The add and handler items share a 26dp width and a 16dp end margin; the click handler
     * dispatches on the companion ids.
     */
    override fun createActionBar(context: Context?): ActionBar {
        val actionBar = super.createActionBar(context)
        selectionController = SelectionController(actionBar)
        actionBar.setBackButtonImage(R.drawable.ic_ab_back)
        actionBar.setTitle(LocaleController.getString("my_music_list", R.string.my_music_list))

        actionBar.createMenu().run {
            val marginRightDp = 16
            val margin = LayoutMargin(0, 0, AutoSizeEtx.dp(marginRightDp.toFloat()), 0)
            addMusicItem = addItemWithWidthAndMargin(
                AND_ADD_MUSIC,
                R.drawable.menu_add_music,
                AutoSizeEtx.dp(26f),
                margin
            )

            musicHandlerItem = addItemWithWidthAndMargin(
                MUSIC_HANDLER_MODE,
                R.drawable.ic_music_handler,
                AutoSizeEtx.dp(26f),
                margin
            )

        }

        actionBar.setActionBarMenuOnItemClick(object : ActionBar.ActionBarMenuOnItemClick() {
            override fun onItemClick(id: Int) {
                // The -1 branch first tries to leave edit mode, and finishes the fragment only
                // when no action mode was showing.
                when (id) {
                    -1 -> {
                        if(selectionController?.exitActionMode() == true) {
                            //退出编辑成功：不进行额外操作
                        }else{
                            //退出页面
                            finishFragment()
                        }
                    }
                    // Edit mode opens only with more than one item, the same threshold
                    // updateMusicHandlerVisibility uses.
                    MUSIC_HANDLER_MODE -> {
                        //多于一个block开启编辑操作
                        if(adapter?.data?.size!! > 1){
                            selectionController?.resetActionMode()
                        }
                    }
                    // Deletion still waits for the confirm dialog in confirmDelete.
                    DELETE -> {
                        selectionController?.deleteSelected()
                    }

                    AND_ADD_MUSIC -> {
                       selectionController?.showCreatePlaylistDialog()
                    }

                }
            }
        })



        return actionBar
    }

    /**
     * Builds the hierarchy: a root frame, a content frame, the refresh layout with header, footer
     * and list, and the top panel laid over the content with a -14dp top margin; fragmentView and
     * rootView are set inside init.
     */
    override fun createView(context: Context): View {
        return object : SkinCompatFrameLayout(context) {
            init {
                fragmentView = this
                this@PlayListFragment.rootView = this
                val rootLayout = this
                SkinCompatFrameLayout(context).apply {
                    clipToPadding = false
                    rootLayout.addView(this, ViewGroup.LayoutParams(-1, -1))
                    val contentViewGroup = this
                    rootLayout.layoutParams = ViewGroup.LayoutParams(-1, -1)

                    val layoutBuilder = SmartRefreshLayout(context).apply { 
                        contentViewGroup.addView(
                            this,
                            LayoutParamsFactory.createFrameParams(
                                -1,
                                -1f
                            )
                        )
                    }

                    ThemableRefreshHeader(context).apply {
                        layoutParams = ViewGroup.LayoutParams(-1, -2)
                        layoutBuilder.setRefreshHeader(this)
                        header = this
                    }

                    ThemableRefreshFooter(context).apply {
                        layoutParams = ViewGroup.LayoutParams(-1, -2)
                        layoutBuilder.setRefreshFooter(this)
                        footer = this
                    }

                    // The decoration reads fragment.recyclerView, so recyclerView is assigned
                    // before the decoration is added.
                    SkinCompatRecyclerView(context).apply {
                        overScrollMode = View.OVER_SCROLL_NEVER
                        layoutParams = ViewGroup.LayoutParams(-1, -1)
                        layoutBuilder.setRefreshContent(this)
                        recyclerView = this
                        recyclerView?.addItemDecoration(TopSpaceDecoration(this@PlayListFragment))

                    }
                    refreshLayout = layoutBuilder

                    val topPanel = DialogsActivityTopPanelLayout(context)
                    contentViewGroup.addView(topPanel, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT.toFloat(),
                            Gravity.LEFT or Gravity.TOP, 0f, -14f, 0f, 0f))

                    // The blur colour is taken from windowBackgroundWhite here and read again by
                    // the theme observer below.
                    val blurSourceColor = BlurredBackgroundSourceColor()
                    blurSourceColor.setColor(Theme.getColor(Theme.key_windowBackgroundWhite));
                    val blurDrawable = BlurredBackgroundDrawableViewFactory(blurSourceColor).create(topPanel, BlurredBackgroundProviderImpl.topPanel(null));
                    blurDrawable.setRadius(AndroidUtilities.dp(24f));
                    blurDrawable.setPadding(AndroidUtilities.dp(7f));
                    topPanel.setPadding(AndroidUtilities.dp(11f), AndroidUtilities.dp(21f), AndroidUtilities.dp(11f), AndroidUtilities.dp(21f))
                    topPanel.setBlurredBackground(blurDrawable);

                    // Each change in the panel's animated height recomputes topPadding, passing
                    // 7dp to getAnimatedHeightWithPadding, and reapplies the padding so the list
                    // follows the panel.
                    topPanel.setOnAnimatedHeightChangedListener {
                        this@PlayListFragment.topPadding = topPanel.getAnimatedHeightWithPadding(AndroidUtilities.dpf2(7f)).toInt()
                        applyPadding()
                    }
                    val frameLayout2 = FrameLayout(context)
                    topPanel.addView(frameLayout2)
                    // The location frame gets priority 5 and the context frame gets priority 4
                    // inside the panel; both start visible.
                    topPanel.setPriority(frameLayout2, 5)
                    topPanel.setDebugName(frameLayout2, "fragment location")
                    topPanel.setViewVisible(frameLayout2, true, false)

                    val frameLayout = FrameLayout(context)
                    topPanel.addView(frameLayout)
                    topPanel.setPriority(frameLayout, 4)
                    topPanel.setDebugName(frameLayout, "fragment context")
                    topPanel.setViewVisible(frameLayout, true, false)

                    val locationView = FragmentLocationView(context, this@PlayListFragment, topPanel, frameLayout2).apply {
                        setShowType(1)
                        setHitsType(10)
                    }
                    frameLayout2.addView(locationView)

                    val fragmentContextView = FragmentContextView2(context, this@PlayListFragment, contentViewGroup, topPanel, frameLayout).apply {
                        setShowType(1)
                        setHitsType(10)
                    }

                    frameLayout.addView(fragmentContextView);

                    // On a theme change it reloads the blur colour and refreshes the colours of
                    // the panel and both context views.
                    LayoutInflaterHelper.addThemeObserver(LayoutInflater.from(context)) {
                        blurSourceColor.setColor(Theme.getColor(Theme.key_windowBackgroundWhite))

                        topPanel.updateColors()
                        fragmentContextView.updateColors()
                        locationView.updateColors()
                    }

                    // The empty view starts hidden, with no title, subtitle or progress.
                    emptyView?.run {
                        title.visibility = View.GONE
                        subtitle.visibility = View.GONE
                        visibility = View.GONE
                        showProgress(false)
                    }

                    setupViews(context)

                }
            }

            /**
             * After its own skin, it reskins direct children that implement DividerProvider, and
             * no deeper descendants.
             */
            override fun applySkin() {
                super.applySkin()
                for (i in 0 until this.childCount){
                    val child = this.getChildAt(i);
                    if(child is DividerProvider){
                        child.applySkin()
                    }
                }
            }
        }
    }

    /**
     * In edit mode child position p reads parent position p+1 and the count is the parent count
     * minus one, so the parent's first item is hidden. Example: with 5 parent items there are 4
     * rows, and row 0 shows parent item 1. getData() returns the whole parent list unshifted, or
     * an empty list when it is null.
     */
    private class SelectionDataSource(private val fragment: PlayListFragment): ConcatAdapter.ChildAdapter.PositionMapper{
        override fun getData(position: Int): Any {
            return (fragment.adapter as ConcatAdapter.ChildAdapter).parent.getData(position + 1)
        }

        override fun getItemCount(): Int {
            return (fragment.adapter as ConcatAdapter.ChildAdapter).parent.itemCount - 1
        }

        override fun getData(): List<*> {
            return (fragment.adapter as ConcatAdapter.ChildAdapter).parent.data ?: emptyList<Any>()
        }

        override fun positionMoveTo(position: Int): Int {
            return position + 1
        }
    }

    /**
     * Adds a 12dp gap above adapter position 0 only; a view with no adapter position gets no
     * offset.
     */
    private class TopSpaceDecoration(private val fragment: PlayListFragment): RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            val position = fragment.recyclerView?.getChildAdapterPosition(view)
            if(position != null && position == 0){
                outRect.set(0, AutoSizeEtx.dp(12f), 0, 0)
            }

        }
    }

    /**
     * A trimmed name that is empty or longer than 20 returns without dismissing, so the dialog
     * stays open. Otherwise the name goes to the current manager's deleteFolder. A non-null result
     * shows a toast, refreshes the list and rechecks the handler item. The dialog is dismissed
     * right after the call, without waiting for the result.
     */
    private class CreatePlaylistCallback(private val fragment: PlayListFragment): LoginCallback {
        override fun onConfirm() {
            val dialog = fragment.playListDialog
            val playListName = dialog?.text?.trim()?.toString()
            if (playListName.isNullOrEmpty() || playListName.length > 20) return

            MusicListManager.getCurrent().deleteFolder(playListName, { info ->
                if (info != null) {
                    val format = LocaleController.formatString(
                        R.string.LanmerexCreatedPlayList,
                        playListName,
                    )
                    PlayListHelper.showToast(null, format, true)
                    fragment.playListManager.refreshList()
                    fragment.updateMusicHandlerVisibility()
                }
            })

            fragment.playListDialog?.dismiss()
        }

        override fun onCancel() {
            fragment.playListDialog?.dismiss()
        }
    }

    /**
     * Creates a PlaylistViewHolder with true for every FolderInfo item registered in setupAdapter.
     */
    private class FolderHolderFactory(clazz: Class<*>?): ItemViewDelegate(clazz) {
        override fun createHolder(parent: ViewGroup, viewType: Int): BaseViewHolder = PlaylistViewHolder(parent, true)
    }

    /**
     * Bridge from the playlist holders to this fragment: check mode and check state are read from
     * SelectionController, and taps are forwarded to it.
     */
    private val listener = object : PlaylistViewHolder.FolderActionListener {
        override fun open(value: FolderInfo) {

            // Opens MusicFragment only when the manager has a provider for the fid, passing that
            // provider's folder fid as play_list_id.
            MusicListManager.getCurrent().getProvider(value.fid)?.run {
                this@PlayListFragment.presentFragment(MusicFragment(bundleOf("play_list_id" to getFolderInfo().fid)))
            }
        }

        override fun showActionModel(value: FolderInfo, position: Int) {
            selectionController?.selectAndEnter(value, position)

        }

        override fun addMusic(value: FolderInfo) {
        }

        // Holders show check mode whenever the action-mode bar is showing.
        override val isCheckModel: Boolean
            get() = selectionController?.isActionModeShowing() == true

        override fun isCheck(value: FolderInfo): Boolean {
            return selectionController?.isSelected(value) ?: false
        }

        override fun autoCheck(value: FolderInfo, position: Int) {
            selectionController?.toggleSelection(value, position)
        }
    }

    /**
     * Only the bottom inset is kept; the top padding comes from the panel.
     */
    override fun onInsets(left: Int, top: Int, right: Int, bottom: Int) {
        bottomPadding = bottom
        applyPadding()
    }

    /**
     * Refreshes the list on each resume unless AndroidUtilities.doubleClick returns true.
     */
    override fun onResume() {
        super.onResume()
        if(AndroidUtilities.doubleClick()) return

        playListManager.refreshList()
    }
    //接管布局间距
    override fun isSupportEdgeToEdge(): Boolean = true

    /**
     * The three menu ids must stay distinct, because onItemClick dispatches on them in one when
     * block.
     */
    companion object {
        private const val AND_ADD_MUSIC = 3
        /**
         * Entries with a null fid are dropped before saveMusicList, and DismissListener leaves
         * edit mode when the save ends; the confirm dialog closes at once.
         */
        private fun deleteSelected(
            list: List<FolderInfo>,
            fragment: PlayListFragment,
            dialog: CommonDialog,
            which: View
        ) {
            fragment.playListManager.saveMusicList(list.filter {
                it.fid != null
            }, DismissListener(fragment))
            dialog.dismiss()

        }

        private fun dismissDialog(dialog: CommonDialog, which: View) {
            dialog.dismiss()
        }

        private const val MUSIC_HANDLER_MODE: Int = 1

        private const val DELETE: Int = 2

    }

}
