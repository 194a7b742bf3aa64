/*
 * Shows the contents of one shared disk folder as six swipeable tabs, lets the user select items,
 * and offers to save the folder to their own disk. A FileSelectionModel built from the bundle's
 * folder id and user name acts as the presenter. It posts integer event codes through its state
 * LiveData, and onChanged routes them to handleEvent, which refreshes the selection action mode, a
 * loading spinner, error bulletins, the title and the bottom save bar. Views are bound in
 * onViewInflated and released in clearViews, so every view field is nullable and read with safe
 * calls. folderCallback is registered on ServerBus under serverName from onFragmentCreate until
 * onFragmentDestroy.
 */
package com.lanmerex.mydisk.pager

import android.animation.Animator
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.lanmerex.common.AutoSizeEtx
import com.lanmerex.life.ServerBus
import com.lanmerex.mydisk.pager.component.BasePagerFragment
import com.lanmerex.mydisk.pager.component.DataLoader
import app.disk.callback.FileSelectionModel
import app.disk.callback.FolderPager2
import app.disk.DiskShareSheet
import app.channel.registry.TabTitle
import app.widget.LayoutMargin
import adapter.concat.StableIds
import tabconfig.TabConfig
import tabconfig.TabIndicatorStyle
import org.telegram.messenger.AndroidUtilities
import org.telegram.messenger.LocaleController
import org.telegram.messenger.R
import org.telegram.messenger.databinding.ActivityFolderBinding
import org.telegram.ui.ActionBar.ActionBar
import org.telegram.ui.ActionBar.ActionBarMenuItem
import org.telegram.ui.ActionBar.AlertDialog
import org.telegram.ui.ActionBar.BackDrawable
import org.telegram.ui.ActionBar.BaseFragment
import org.telegram.ui.ActionBar.Theme
import org.telegram.ui.Components.BulletinFactory
import org.telegram.ui.Components.LayoutHelper
import org.telegram.ui.Components.NumberTextView

class FolderActivity(bundle: Bundle) : BasePagerFragment<DataLoader.LoadRequest, FileSelectionModel>(bundle, R.layout.activity_folder), Observer<Any> {
    /**
     * Holds one tab per content kind, with types 0 to 5 added in order, so a tab's position equals
     * its type; FolderPagerAdapter sizes the pager from this list.
     */
    private val typeList = ArrayList<TabTitle>(6)

    init {
        typeList.add(TabTitle(0, LocaleController.getString("TitleAll", R.string.TitleAll)))
        typeList.add(TabTitle(1, LocaleController.getString("TitleVideo", R.string.TitleVideo)))
        typeList.add(TabTitle(2, LocaleController.getString("TitlePicture", R.string.TitlePicture)))
        typeList.add(TabTitle(3, LocaleController.getString("TitleFile", R.string.TitleFile)))
        typeList.add(TabTitle(4, LocaleController.getString("TitleMusic", R.string.TitleMusic)))
        typeList.add(TabTitle(5, LocaleController.getString("TitleLink", R.string.TitleLink)))
    }

    private var loadingDialog: AlertDialog? = null

    private var recyclerView: RecyclerView? = null
    private var actionModeNumber: NumberTextView? = null
    private var otherMenuItem: ActionBarMenuItem? = null
    private var shareMenuItem: ActionBarMenuItem? = null

    /**
     * Holds the last bottom inset from onInsets; folderCallback.getFolderId returns this value.
     */
    private var insetBottom: Int = 0

    private var binding: ActivityFolderBinding? = null

    /**
     * Holds the running height animation of the save bar so that a new call to
     * updateShareContainer can cancel it before starting another.
     */
    private var shareAnimator: Animator? = null

    /**
     * Generated once per instance; it is the key for folderCallback on ServerBus and is passed to
     * every page fragment as "server_name".
     */
    private val serverName = StableIds.generateId().toString()

    /**
     * Both bundle values may be null when the bundle lacks them, and they go to the model as they
     * are. observeForever ties the observer to no lifecycle, so events reach handleEvent whatever
     * state the screen is in.
     */
    override fun createLoader(): FileSelectionModel {
        val arguments = this.arguments
        val pathId = arguments?.getString(folderIdKey)
        val userName = arguments?.getString(folderUserNameKey)
        val loader = FileSelectionModel(pathId, userName, null)
        loader.state.observeForever(this)
        return loader
    }


    override fun setupContentView(parent: FrameLayout) {
    }

    /**
     * Stores the bottom inset and zeroes the top and bottom padding of the pager and its inner
     * RecyclerView while keeping their left and right padding; recyclerView is null if the
     * reflective lookup failed, and then it is skipped.
     */
    override fun onInsets(left: Int, top: Int, right: Int, bottom: Int) {
        insetBottom = bottom

        binding?.diskPager?.setPadding(
            binding?.diskPager?.paddingLeft ?: 0,
            0,
            binding?.diskPager?.paddingRight ?: 0,
            0
        )
        recyclerView?.setPadding(
            recyclerView?.paddingLeft ?: 0,
            0,
            recyclerView?.paddingRight ?: 0,
            0
        )
    }

    /**
     * Builds the views once the layout is inflated and keeps the binding only at the end, so calls
     * made while this runs still see the old or null binding.
     */
    override fun onViewInflated(view: View) {
        val binding = ActivityFolderBinding.bind(view)
        binding.diskLabel.text = LocaleController.getString("disk_label", R.string.disk_label)
        binding.diskShareForward.text = LocaleController.getString("save_disk", R.string.save_disk)

        // Reach into ViewPager2's inner RecyclerView to disable overscroll and make horizontal swipes less sensitive
        runCatching {
            val clazz = binding.diskPager::class.java
            val field = clazz.getDeclaredField("mRecyclerView")
            field.isAccessible = true
            val value = field.get(binding.diskPager) as RecyclerView
            recyclerView = value
            value.overScrollMode = View.OVER_SCROLL_NEVER

            val clazz2 = RecyclerView::class.java
            val field2 = clazz2.getDeclaredField("mTouchSlop")
            field2.isAccessible = true
            val slop = field2.get(value) as Int
            field2.set(value, (slop * 2.25f).toInt())

        }
        // Tab colours depend on whether the current theme is dark; the indicator is 28dp wide, 3dp
        // tall and uses the selected colour.
        binding.diskFlow.apply {
            val selectColor = ContextCompat.getColor(
                this@FolderActivity.context,
                if (Theme.isCurrentThemeDark()) R.color.windowBackgroundWhiteBlueHeader else R.color.filterTabview_tab_text_select
            )
            val unselectColor = ContextCompat.getColor(
                this@FolderActivity.context,
                if (Theme.isCurrentThemeDark()) R.color.filterTabview_tab_text_unselect_night else R.color.filterTabview_tab_text_unselect
            )
            val config = TabConfig.TabLayoutBuilder()
                .setSelectedColor(selectColor)
                .setUnselectedColor(unselectColor)
                .setViewPager(binding.diskPager)
                .setTitleId(R.id.disk_title)
                .build()

            val style = TabIndicatorStyle().apply {
                color = selectColor
                width = AutoSizeEtx.dp(28f)
                height = AutoSizeEtx.dp(3f)
                radius = AutoSizeEtx.dp(1.5f)
                type = 0
            }

            setIndicator(style)

            setupInfo(
                config, DiskTabAdapter(R.layout.view_disk_name, typeList)
            )

        }

        // The pager needs the host to be a FragmentActivity, since FolderPagerAdapter casts
        // parentActivity to one.
        binding.diskPager.apply {
            adapter = FolderPagerAdapter(parentActivity)
        }

        binding.diskShareForward.setOnClickListener {
            // The save button adds this shared folder to the user's disk; ShareStarter shows a
            // spinner meanwhile and closes the screen once the folder is saved.
            presenter?.checkFolder(ShareStarter(it, this))
        }

        this.binding = binding

        // Runs once here with whatever the presenter knows so far; event 4 refreshes the title
        // later.
        updateTitle()
    }


    /**
     * Always returns true, so touches on the selection counter are consumed and do not reach the
     * action mode behind it.
     */
    private fun consumeTouch(view: View, ev: MotionEvent): Boolean {
        return true
    }


    /**
     * Builds the action mode only once, guarded by actionModeIsExist. The counter takes the
     * remaining width with weight 1.0 and a 72 left margin, and the one item has id 3, which
     * createActionBar's click handler maps to loadFiles.
     */
    private fun setupActionMode() {
        val actionBar = actionBar ?: return
        if (actionBar.actionModeIsExist(null).not()) {
            val actionMode = actionBar.createActionMode(false, null)
            actionMode.setBackgroundColor(0)
            actionMode.drawBlur = false
            val numberTextView = NumberTextView(actionMode.context).apply {
                setTextSize(18)
                setTypeface(AndroidUtilities.getTypeface("fonts/rmedium.ttf"))
                setTextColor(
                    Theme.getColor(
                        Theme.key_actionBarActionModeDefaultIcon
                    )
                )
            }
            actionMode.addView(
                numberTextView, LayoutHelper.createLinear(0, ViewGroup.LayoutParams.MATCH_PARENT, 1.0f, 72, 0, 0, 0)
            )
            numberTextView.setOnTouchListener { view, event ->
                consumeTouch(view, event)
            }
            actionModeNumber = numberTextView

            // 3: delete selected
            actionMode.addItemWithWidth(
                3, R.drawable.msg_delete, AndroidUtilities.dp(54F),
                LocaleController.getString("Delete", R.string.Delete)
            )

        }
    }

    /**
     * Returns early if the mode is already on screen. Otherwise it builds the mode if needed,
     * shows it and then calls updateActionMode, which this method is itself called from.
     */
    private fun enterActionMode() {
        val actionBar = actionBar ?: return
        if (actionBar.isActionModeShowed) {
            return
        }
        setupActionMode()

        actionBar.setActionModeOverrideColor(Theme.getColor(Theme.key_windowBackgroundWhite))
        actionBar.showActionMode()

        updateActionMode()
    }

    /**
     * Opens a share sheet for the current path and keeps it in dialogs, so onFragmentDestroy can
     * dismiss it; an empty or null path opens nothing.
     */
    private fun showFolderDialog() {
        val path = presenter?.getCurrentPath()
        if (path.isNullOrEmpty()) {
            return
        }

        val dialog = DiskShareSheet(0, this).apply {
            dialogs.add(this)
            folderPath = presenter?.getCurrentPath()!!
        }
        dialog.show()
    }

    /**
     * Animates the save bar's height through the view's "animHeight" property, which
     * ObjectAnimator sets by name. When getSelectable() is false, the bar goes to collapsedHeight
     * and its shadow fades in. When it is true or the presenter is null, the bar shrinks to 0.
     */
    private fun updateShareContainer() {
        val binding = this.binding ?: return

        val hide: Boolean = presenter?.getSelectable() == false
        if (hide) {
            shareAnimator?.cancel()
            shareAnimator = ObjectAnimator.ofInt(
                binding.diskShareContainer,
                "animHeight",
                binding.diskShareContainer.measuredHeight,
                collapsedHeight
            ).apply {
                interpolator = AccelerateInterpolator()
                duration = 200
                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(p0: Animator) {
                        // isActivated is set on start but never cleared in either branch.
                        binding.diskShareContainer.isActivated = true
                        binding.diskShareForward.isActivated = true
                        binding.diskShareButtonShadow.visibility = View.VISIBLE
                        ViewCompat.animate(binding.diskShareButtonShadow).alpha(1f).setDuration(200).start()
                    }

                    override fun onAnimationEnd(p0: Animator) {

                    }

                    override fun onAnimationCancel(p0: Animator) {
                    }

                    override fun onAnimationRepeat(p0: Animator) {
                    }
                })
            }
            shareAnimator?.start()
        } else {
            // Cleared by onAnimationCancel, so a shrink that is cancelled by the next call leaves
            // the shadow visible for the animation that replaces it.
            var hide = true
            shareAnimator?.cancel()
            shareAnimator = ObjectAnimator.ofInt(
                binding.diskShareContainer,
                "animHeight",
                binding.diskShareContainer.measuredHeight,
                0
            ).apply {
                interpolator = AccelerateInterpolator()
                duration = 200
                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(p0: Animator) {
                    }

                    override fun onAnimationEnd(p0: Animator) {
                        if (hide) {
                            binding.diskShareButtonShadow.visibility = View.GONE
                        }
                    }

                    override fun onAnimationCancel(p0: Animator) {
                        hide = false
                    }

                    override fun onAnimationRepeat(p0: Animator) {
                    }
                })
            }
            shareAnimator?.start()
        }
    }

    /**
     * With zero or fewer selected, it hides the action mode. Otherwise it shows the mode.
     * setNumber gets false as its second argument only on the call that enters the mode, and true
     * otherwise; entering also sets the number once inside enterActionMode.
     */
    private fun updateActionMode() {
        var actionModeShowed = true
        val selectedCount = presenter?.getSelectedCount() ?: 0

        actionBar?.let { actionBar ->
            if (selectedCount <= 0) {
                if (actionBar.isActionModeShowed) {
                    actionBar.hideActionMode()
                }
                actionModeShowed = true
            } else {
                if (actionBar.isActionModeShowed.not()) {
                    enterActionMode()
                    actionModeShowed = false
                } else {
                    actionModeShowed = true
                }
            }
        }
        actionModeNumber?.run {
            setNumber(selectedCount, actionModeShowed)
        }
    }

    /**
     * The title follows getMultiSelect: null gives an empty title, true gives the own-disk title
     * with both menu items visible, and false gives the folder's name in the suffix format, or the
     * generic title when there is no name.
     */
    private fun updateTitle() {
        val multiSelect = presenter?.getMultiSelect()
        if (multiSelect == null) {
            actionBar?.setTitle("")
            otherMenuItem?.setVisibility(View.GONE)
            shareMenuItem?.setVisibility(View.GONE)
        } else if (multiSelect) {
            actionBar?.setTitle(LocaleController.getString("disk_my", R.string.disk_my))
            otherMenuItem?.setVisibility(View.VISIBLE)
            shareMenuItem?.setVisibility(View.VISIBLE)
        } else {
            val title = presenter?.getTitle()
            if (title == null) {
                actionBar?.setTitle(LocaleController.getString("disk_other", R.string.disk_other))
            } else {
                actionBar?.setTitle(
                    String.format(
                        LocaleController.getString("disk_folder_suffix", R.string.disk_folder_suffix),
                        title
                    )
                )
            }
            otherMenuItem?.setVisibility(View.GONE)
            shareMenuItem?.setVisibility(View.GONE)
        }
    }


    /**
     * Every value from the model's state is expected to be a Number; any other type makes the cast
     * throw.
     */
    override fun onChanged(value: Any) {
        handleEvent((value as Number).toInt())
    }

    override fun isActive(): Boolean {
        return false
    }

    /**
     * Codes outside 0 to 4 are ignored.
     */
    fun handleEvent(value: Int) {
        when (value) {
            // selection changed
            0 -> {
                updateActionMode()
            }

            // show loading dialog
            1 -> {
                // Only one spinner exists at a time; without a context none is created, and a
                // later code 2 then has nothing to dismiss.
                if (loadingDialog == null) {
                    val context = context
                    if (context != null) {
                        loadingDialog = AlertDialog(context, AlertDialog.ALERT_TYPE_SPINNER).apply {
                            setCanCancel(false)
                            loadingDialog = this
                            show()
                        }
                    }
                }
            }

            // dismiss loading dialog
            2 -> {
                loadingDialog?.let {
                    it.dismiss()
                    loadingDialog = null
                }
            }

            // delete failed
            3 -> {
                // The bulletin is shown only while the container is attached to a window, so a
                // failure that arrives after the screen has closed is dropped.
                if (containerLayout?.isAttachedToWindow == true)
                    BulletinFactory.of(containerLayout, null).createErrorBulletin(
                        LocaleController.getString("disk_delete_error_tips", R.string.disk_delete_error_tips)
                    ).show()
            }

            // folder info updated
            4 -> {
                updateTitle()
                updateShareContainer()
            }
        }
    }

    /**
     * end() rather than cancel() runs the animator's end listener, so the shadow's final
     * visibility is applied before the references are dropped.
     */
    override fun clearViews() {
        super.clearViews()
        binding = null
        recyclerView = null
        actionModeNumber = null
        otherMenuItem = null
        shareMenuItem = null
        shareAnimator?.let {
            if (it.isRunning){
                it.end()
            }
            shareAnimator = null
        }
    }

    /**
     * Menu item 1 opens a new DiskActivity and item 2 opens the share sheet. Item 3 comes from the
     * action mode and calls loadFiles. Back (-1) first clears the selection while the action mode
     * shows, and only otherwise finishes the screen.
     */
    override fun createActionBar(context: Context): ActionBar {
        val actionBar = super.createActionBar(context)
        val otherMenu = actionBar.createMenu()
        // 1: other disk
        otherMenuItem = otherMenu.addItemWithMargin(
            1,
            LocaleController.getString("disk_menu_item_other", R.string.disk_menu_item_other),
            LayoutMargin(0, 0, AndroidUtilities.dp(2f), 0)
        )

        // 2: share
        shareMenuItem = otherMenu.addItem(2, LocaleController.getString("disk_menu_item_share", R.string.disk_menu_item_share))

        actionBar.apply {
            setBackButtonDrawable(BackDrawable(false))
            setCastShadows(false)
            setActionBarMenuOnItemClick(object : ActionBar.ActionBarMenuOnItemClick() {
                override fun onItemClick(id: Int) {
                    when (id) {
                        3 -> {
                            this@FolderActivity.presenter?.loadFiles()
                        }

                        2 -> {
                            this@FolderActivity.showFolderDialog()
                        }

                        1 -> {
                            this@FolderActivity.presentFragment(DiskActivity(Bundle()))
                        }

                        -1 -> {
                            if (this@FolderActivity.actionBar?.isActionModeShowed == true) {
                                this@FolderActivity.presenter?.clearSelection()
                                return
                            }
                            this@FolderActivity.finishFragment()
                        }


                        else -> {}
                    }

                }
            })
        }
        return actionBar
    }

    /**
     * Registers before the superclass setup runs, so the callback can be found by serverName as
     * soon as the screen exists.
     */
    override fun onFragmentCreate(): Boolean {
        ServerBus.getInstance().registerStrong(serverName, folderCallback)
        return super.onFragmentCreate()
    }

    /**
     * Dismisses every share sheet opened from this screen and removes the callback from ServerBus.
     */
    override fun onFragmentDestroy() {
        super.onFragmentDestroy()
        dialogs.forEach {
            it.dismiss()
        }

        ServerBus.getInstance().unregister(serverName)
    }

    /**
     * Gives page fragments a way to present screens, pass a FolderPager2 to the presenter as a
     * listener, and read an int value from this screen.
     */
    interface FolderCallback {
        fun onPresentFragment(fragment: BaseFragment)
        fun onFolderSelected(folderRepository: FolderPager2)
        fun getFolderId(): Int
    }

    private var dialogs = mutableListOf<DiskShareSheet>()

    override fun isSupportEdgeToEdge(): Boolean {
        return true
    }

    private val folderCallback: FolderCallback = object : FolderCallback {
        override fun onPresentFragment(fragment: BaseFragment) {
            this@FolderActivity.presentFragment(fragment)
        }

        override fun onFolderSelected(folderRepository: FolderPager2) {
            presenter?.addListener(folderRepository)
        }

        override fun getFolderId(): Int {
            return insetBottom
        }

    }

    /**
     * Each page is a DiskPagerFragment whose bundle carries its tab type and serverName, the key
     * under which this screen registers folderCallback.
     */
    private inner class FolderPagerAdapter(activity: Activity?) : FragmentStateAdapter(activity as FragmentActivity) {

        override fun getItemCount(): Int {
            return typeList.size
        }

        override fun createFragment(position: Int): Fragment {
            val bundle = Bundle()
            bundle.putInt("type", typeList[position].type)
            bundle.putString("server_name", serverName)

            return DiskPagerFragment(bundle)
        }

    }

    /**
     * Holds the button view and the screen for one checkFolder call, and keeps its own spinner so
     * that it can dismiss it when the result arrives.
     */
    private class ShareStarter(private val view: View, private val folderActivity: FolderActivity) : DataLoader.Callback {
        private var dialog: AlertDialog? = null

        /**
         * Because the return leaves the with block when there is no context, dialog stays null and
         * onError's dismiss does nothing.
         */
        override fun onLoading() {
            with(folderActivity) {
                // If the screen no longer has a context, no spinner is shown.
                val dialog = AlertDialog(context ?: return, AlertDialog.ALERT_TYPE_SPINNER)
                dialog.setCanCancel(false)
                dialog.show()
                this@ShareStarter.dialog = dialog
            }
        }

        // checkFolder reports success as a null error: the folder now stands in the user's disk.
        override fun onError(e: Throwable?) {
            // Dismisses the spinner before either outcome. A null error closes the screen, and any
            // other error shows a bulletin on the container.
            dialog?.dismiss()
            with(folderActivity) {
                if (e == null) {
                    finishFragment()
                } else {
                    BulletinFactory.of(containerLayout, null).createErrorBulletin(
                        LocaleController.getString("disk_error_tips", R.string.disk_error_tips)
                    ).show()
                }
            }
        }
    }

    companion object {
        private const val folderIdKey = "FOLDER_ID"
        private const val folderUserNameKey = "FOLDER_USER_NAME"


        /**
         * Height that the save bar grows to when shown, computed once through AutoSizeEtx.
         */
        private val collapsedHeight = AutoSizeEtx.dp(84f)

        /**
         * Exposes the folder id key so that callers can put the id into the Bundle passed to the
         * constructor.
         */
        fun getFolderIdKey(): String = folderIdKey
    }


}
