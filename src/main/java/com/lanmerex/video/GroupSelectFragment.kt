/*
 * Screen for picking groups that owns two selection holders, a ChannelSelectViewModel and a
 * SelectionManager, and publishes them on ServerBus under a per-instance name through
 * GroupSelectHost callbacks. Each pager page receives that name in its bundle under server_name.
 * Listeners wired in init recompute the combined selected-count label whenever either holder
 * reports a change. Confirm, or Sure in the back dialog, saves whichever holder changed, reports
 * both, posts refreshFeedVideo and closes. onFragmentCreate registers the callbacks and reads
 * init_index, onFragmentDestroy unregisters them, and the view can be inflated again between the
 * two.
 */
package com.lanmerex.video

import action.CustomAction
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.lanmerex.common.AutoSizeEtx
import com.lanmerex.layoutinflate.AsyncInflateFragment
import com.lanmerex.life.ServerBus
import com.lanmerex.widget.SkinSupportHelper
import java.util.ArrayList
import prefs.PreferenceStore
import report.GroupSelectReporter
import app.video.ChannelSelectViewModel
import app.video.SelectionManager
import tabconfig.TabConfig
import tabconfig.TabIndicatorStyle
import tabadapter.TabAdapter
import org.telegram.messenger.AndroidUtilities
import org.telegram.messenger.LocaleController
import org.telegram.messenger.NotificationCenter
import org.telegram.messenger.R
import org.telegram.tgnet.ConnectionsManager
import org.telegram.messenger.databinding.LayoutSelectGroupBinding
import org.telegram.ui.ActionBar.ActionBar
import org.telegram.ui.ActionBar.AlertDialog
import org.telegram.ui.ActionBar.BaseFragment

class GroupSelectFragment(
    bundle: Bundle? = null,
) : AsyncInflateFragment(R.layout.layout_select_group, bundle) {


    private var viewBinding: LayoutSelectGroupBinding? = null
    /**
     * Unique per instance because it comes from generateClassGuid, so two open screens register
     * under different ServerBus keys.
     */
    private val serverName = ConnectionsManager.generateClassGuid().toString()

    //selectState
    private val selectionState = ChannelSelectViewModel()
    private val groupSelector = SelectionManager()

    /**
     * Registered on ServerBus in onFragmentCreate; open pushes onto this fragment's navigation
     * stack, and the getters hand out the same holders that save() persists.
     */
    private val callbacks = object : GroupSelectHostFragment.GroupSelectHost {
        override fun open(fragment: BaseFragment) {
            presentFragment(fragment)
        }

        override fun getDataSource(): SelectionManager {
            return groupSelector
        }

        override fun getSelectController(): ChannelSelectViewModel {
            return selectionState
        }

    }

    /**
     * Unregisters the ServerBus key and detaches the pager adapter so its pages are released
     * together with this screen.
     */
    override fun onFragmentDestroy() {
        super.onFragmentDestroy()
        ServerBus.getInstance().unregister(serverName)
        viewBinding?.selectTabPager?.adapter = null
    }

    override fun onViewInflated(view: View) {
        // Drops any adapter left from an earlier inflation before a fresh binding replaces it.
        viewBinding?.selectTabPager?.adapter = null
        val currentBinding = LayoutSelectGroupBinding.bind(view)

        // Holds one title, so the pager and the title adapter each report a single page.
        val listData = arrayListOf(LocaleController.getString("CroupSelectTabMy", R.string.CroupSelectTabMy))
        currentBinding.tvConfirm.text = LocaleController.getString("Confirm", R.string.Confirm)

        SkinSupportHelper.applyRippleBackground(currentBinding.tvConfirm)

        val fragmentActivity = parentActivity as? FragmentActivity

        // The adapter is set only when parentActivity is a FragmentActivity; otherwise the pager
        // stays empty.
        fragmentActivity?.let {
            currentBinding.selectTabPager.adapter = GroupPagerAdapter(
                it.supportFragmentManager, listData, this, it.lifecycle
            )
        }
        // Uses initIndex once: an out-of-range value falls back to 0 (init_index 3 with one tab
        // gives 0), and the reset to -1 makes later inflations start at tab 0.
        val currentIndex = if (initIndex != -1) {
            val current = if (initIndex in 0..<listData.size) {
                initIndex
            } else {
                0
            }
            initIndex = -1
            current
        } else {
            0
        }

        val tabBuilder = TabConfig.Builder()
            .setSelectedColor(ContextCompat.getColor(context, R.color.windowBackgroundWhiteBlackText))
            .setUnselectedColor(ContextCompat.getColor(context, R.color.windowBackgroundWhiteHintText))
            .setViewPager(currentBinding.selectTabPager)
            .setDefaultPosition(currentIndex)
            .setTextViewId(R.id.explore_title)

        // The indicator is sized in dp: a 28 by 3 bar with a 1.5 corner radius, 13 above the
        // bottom.
        currentBinding.selectTabLayout.setIndicator(
            TabIndicatorStyle().apply {
                color = ContextCompat.getColor(context, R.color.windowBackgroundWhiteBlackText)
                width = AutoSizeEtx.dp(28.0f)
                height = AutoSizeEtx.dp(3.0f)
                radius = AutoSizeEtx.dp(1.5f)
                bottomMargin = AutoSizeEtx.dp(13.0f)
                type = 0
            }
        )

        currentBinding.selectTabLayout.setupInfo(tabBuilder, TabTitleAdapter(listData, R.layout.view_explore_name))

        currentBinding.selectTabLayout.setCusAction(CustomAction())

        // The tab strip is configured but hidden, so pages can only be reached through the pager
        // itself.
        currentBinding.selectTabLayout.visibility = View.GONE

        // Confirm saves without asking and then closes.
        currentBinding.tvConfirm.setOnClickListener {
            save()
            finishFragment()
        }

        updateSelectCount(currentBinding)


        viewBinding = currentBinding
    }

    /**
     * Sums both holders, but each one counts only while its getState() is 0; with counts 2 and 3
     * the label shows 5, and if groupSelector's state is nonzero it shows 3. A null binding,
     * before inflation or after clearViews, makes this a no-op.
     */
    private fun updateSelectCount(binding: LayoutSelectGroupBinding?) {
        val currentSelectCount =
            if (groupSelector.getState() == 0) groupSelector.getSelectedCount() else 0
        val savedSelectCount =
            if (selectionState.getState() == 0) selectionState.getSelectedCount() else 0

        binding?.tvSelectCount?.text = LocaleController.formatString(
            "CroupSelectCount", R.string.CroupSelectCount, currentSelectCount + savedSelectCount
        )
    }

    /**
     * Feeds the title list to the tab layout and writes each title into its TextView.
     */
    private class TabTitleAdapter(private val list: ArrayList<String>, layoutId: Int) : TabAdapter(layoutId, list) {
        override fun bindView(itemView: View?, data: Any?, position: Int) {
            bindText(itemView, data as String?, position)
        }

        override fun getCount(): Int {
            return list.size
        }

        fun bindText(itemView: View?, data: String?, position: Int) {
            if (data != null) {
                (itemView as? TextView)?.apply {
                    // Sets the size in pixels converted from 14 dp, so it does not depend on the
                    // user's font scale.
                    setTextSize(TypedValue.COMPLEX_UNIT_PX, AutoSizeEtx.dpf2(14f))
                    text = data

                }
            }
        }

        override fun getData(): MutableList<*>? {
            return list
        }

    }


    /**
     * Keeps the outer fragment only to read its serverName when building pages.
     */
    private class GroupPagerAdapter(
        fm: FragmentManager,
        private val list: ArrayList<String>,
        private val fragment: GroupSelectFragment,
        lifecycle: Lifecycle,
    ) : FragmentStateAdapter(fm, lifecycle) {

        override fun createFragment(position: Int): Fragment {
            val bundle = Bundle().apply { putString("server_name", fragment.serverName) }
            // Position 1 builds RemoteTgGroupFragment; every other position builds
            // GroupSelectHostFragment. Both receive the same server_name bundle.
            return if (position == 1) {
                RemoteTgGroupFragment(bundle)
            } else {
                GroupSelectHostFragment(bundle)
            }
        }

        override fun getItemCount(): Int {
            return list.size
        }

        /**
         * Gives each position its own view type, so page holders are never shared between
         * positions.
         */
        override fun getItemViewType(position: Int): Int {
            return position
        }
    }

    /**
     * Clearing viewBinding turns later count refreshes into no-ops until the next inflation.
     */
    override fun clearViews() {
        super.clearViews()
        viewBinding?.selectTabPager?.adapter = null
        viewBinding = null
    }

    override fun createActionBar(context: Context?): ActionBar {
        return super.createActionBar(context).apply {
            setBackButtonImage(R.drawable.ic_ab_back)
            setTitle(LocaleController.getString("VideoSettingSelectTitle", R.string.VideoSettingSelectTitle))
            setCastShadows(false)
            setActionBarMenuOnItemClick(object : ActionBar.ActionBarMenuOnItemClick() {
                override fun onItemClick(id: Int) {
                    // Only id -1 is handled, and it takes the same path as a confirmed back press.
                    if (id == -1) {
                        handleBack(this@GroupSelectFragment)
                    }
                }
            })
        }
    }



    /**
     * Returns true, letting the back press close the screen, only when confirm is false and
     * neither holder has changed. With confirm true it returns false and leaves closing to
     * confirmExit.
     */
    override fun onBackPressed(confirm: Boolean): Boolean {
        var isClean = true
        if (selectionState.hasChangedSelection() || groupSelector.isSelectionChanged()) {
            isClean = false
        }

        if (confirm) {
            confirmExit()
            return false
        }

        return isClean
    }


    /**
     * When something changed, both dialog buttons close the screen: Sure, set as the negative
     * button, saves first, while Cancel, set as the positive button, closes without saving. With
     * no change, finishing is posted to the UI thread.
     */
    private fun confirmExit() {
        if (selectionState.hasChangedSelection() || groupSelector.isSelectionChanged()) {
            val builder = AlertDialog.Builder(context)
            builder.setMessage(
                AndroidUtilities.replaceTags(
                    LocaleController.getString("SelectChangeDialogContent", R.string.SelectChangeDialogContent)
                )
            )
            builder.setNegativeButton(LocaleController.getString("Sure", R.string.Sure)) { dialog, which ->
                save()
                finishFragment()
            }
            builder.setPositiveButton(LocaleController.getString("Cancel", R.string.Cancel)) { dialog, which ->
                dialog.dismiss()
                finishFragment()
            }
            builder.create().show()
        } else {
            AndroidUtilities.runOnUIThread {
                finishSelf(this)
            }
        }

    }

    /**
     * Each holder is saved only if it reports a change; the report and the feed refresh happen
     * even when neither did.
     */
    private fun save() {
        if (selectionState.hasChangedSelection()) {
            selectionState.saveSelection()
        }

        if (groupSelector.isSelectionChanged()) {
            groupSelector.saveSelection()
        }

        GroupSelectReporter.reportGroupSelect(selectionState, groupSelector)
        notificationCenter.postNotificationName(NotificationCenter.refreshFeedVideo)

    }

    /**
     * Registration has to happen here, before the pager builds pages that need the server_name
     * key.
     */
    override fun onFragmentCreate(): Boolean {
        ServerBus.getInstance().register(serverName, callbacks, true)

        // Sets is_start_up_show to true every time the screen is created.
        PreferenceStore.MultiSelectState().edit().putBoolean("is_start_up_show", true).apply()

        arguments?.let {
            initIndex = it.getInt("init_index", -1)
        }

        return super.onFragmentCreate()
    }

    /**
     * Swipe-back is disabled, so leaving the screen always goes through the back-press logic and
     * its dialog.
     */
    override fun canBeginSlide(): Boolean {
        return false
    }

    /**
     * selectShowList runs parallel to the adapter positions and must hold Booleans; the item after
     * a true entry that is itself false gets an 8 dp gap above it.
     */
    class GroupDividerDecoration(
        context: Context,
        private val selectShowList: List<*>,
    ) : RecyclerView.ItemDecoration() {

        private val dividerPaint = Paint().apply {
            color = ContextCompat.getColor(context, R.color.divider)
        }

        override fun getItemOffsets(outRect: Rect, position: Int, parent: RecyclerView) {
            // Position 0 and positions past the list end get no offset.
            if (position != 0 && position < selectShowList.size) {
                val previousIsVideo = selectShowList[position - 1] as Boolean
                val currentIsVideo = selectShowList[position] as Boolean
                if (previousIsVideo && !currentIsVideo) {
                    outRect.set(0, AutoSizeEtx.dp(8.0f), 0, 0)
                    return
                }
            }

            outRect.set(0, 0, 0, 0)
        }

        /**
         * Fills each child's top decoration gap with the divider colour, from child.top minus the
         * gap height up to child.top.
         */
        override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
            super.onDraw(c, parent, state)
            val childCount = parent.childCount

            for (index in 0 until childCount) {
                val childView = parent.getChildAt(index)
                val lp = childView.layoutParams as RecyclerView.LayoutParams
                val top = parent.layoutManager?.getTopDecorationHeight(childView) ?: 0
                if (top != 0) {
                    val child = childView
                    val rect = AndroidUtilities.rectTmp2
                    // The indexed set writes left, top, right and bottom into the shared temporary
                    // rect.
                    rect[child.left, child.top - top, child.right] = child.top
                    c.drawRect(rect, dividerPaint)
                }
            }
        }
    }

    /**
     * Ignores the id it receives and posts a count refresh to the UI thread.
     */
    private val tabFactory: (Int) -> Unit = {
        onSelectionRequested(this, it)
    }

    /**
     * Refreshes the count synchronously on whatever thread delivers the value.
     */
    private val countObserver = Observer<Int> {
        onSelectionChanged(this, it)
    }

    /**
     * Must stay below tabFactory and countObserver, because property initializers run in order and
     * those two would otherwise still be null here.
     */
    init {
        selectionState.addStateListener { tabFactory(it as Int) }
        selectionState.observeSelectedCount(countObserver)
        groupSelector.addListener(tabFactory)
        groupSelector.observeCount(countObserver)
    }

    /**
     * -1 means no requested tab; onFragmentCreate overwrites it from init_index.
     */
    private var initIndex = -1

    companion object {
        private fun handleBack(fragment: GroupSelectFragment) {
            fragment.confirmExit()
        }

        private fun finishSelf(fragment: GroupSelectFragment) {
            fragment.finishFragment()
        }

        private fun onSelectionChanged(
            fragment: GroupSelectFragment,
            controllerId: Int,
        ) {
            fragment.updateSelectCount(fragment.viewBinding)
        }

        /**
         * Unlike onSelectionChanged, this posts the refresh to the UI thread instead of running it
         * immediately.
         */
        private fun onSelectionRequested(fragment: GroupSelectFragment, controllerId: Int) {
            AndroidUtilities.runOnUIThread {
                fragment.updateSelectCount(fragment.viewBinding)
            }
        }

    }

}
