/*
 * Hosts a TimelineView as the full-screen content of a fragment and gives its action bar a
 * translate toggle and a filter item that opens ChannelSettingFragment. The translate item starts
 * hidden and appears only when the timeline reports visibility through onVisibilityChanged; until
 * createActionBar assigns translateItem, those reports are ignored by the safe call. The toggle's
 * selected state mirrors isAutoTimeline on the selected TranslationController instance and writes
 * it back on each tap. Lifecycle calls are forwarded to the view: onResume shows it, onPause hides
 * it, and clearViews and onFragmentDestroy release it and drop the reference.
 */
package com.lanmerex.explore.fragment

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat

import com.lanmerex.common.AutoSizeEtx
import org.telegram.ui.ActionBar.ActionBarMenu.ItemFactory
import com.lanmerex.explore.timeline.selectchannel.ChannelSettingFragment
import com.lanmerex.language.TranslationController

import app.explore.ui.TimelineView
import app.explore.ui.VisibilityListener

import app.widget.LayoutMargin

import app.skin2.LayoutInflaterHelper

import org.telegram.messenger.LocaleController
import org.telegram.ui.ActionBar.ActionBar
import org.telegram.ui.ActionBar.ActionBarMenu
import org.telegram.ui.ActionBar.ActionBarMenuItem
import org.telegram.ui.ActionBar.BaseFragment
import org.telegram.ui.ActionBar.Theme
import org.lanmerex.im.R

class TimelineViewFragment2 : BaseFragment(), VisibilityListener {

    companion object {
        // Menu item ids
        private const val FilterItem = 0
        /**
         * These ids are passed to addItemWithWidthAndMargin and matched again in onItemClick.
         */
        private const val Translate = 1
    }

    private var timelineView: TimelineView? = null
    private var translateItem: ActionBarMenuItem? = null

    override fun isSupportEdgeToEdge(): Boolean {
        return true
    }

    override fun onVisibilityChanged(visible: Boolean) {
        // GONE takes the item out of layout instead of leaving an empty slot in the menu.
        translateItem?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun clearViews() {
        super.clearViews()
        // Releasing and then nulling means that when onFragmentDestroy repeats this, the safe call
        // makes the second release a no-op.
        timelineView?.release()
        timelineView = null
    }

    override fun createActionBar(context: Context): ActionBar {
        val actionBar = super.createActionBar(context)
        actionBar.setBackButtonImage(R.drawable.ic_ab_back)
        actionBar.setTitle(LocaleController.getString("timeline_name", R.string.timeline_name))
        val menu = actionBar.createMenu()
        menu.setDefaultItemFactory(MenuItemFactory())
        translateItem = menu.addItemWithWidthAndMargin(
            Translate, ContextCompat.getDrawable(context, R.drawable.ic_translate_selector),
            AutoSizeEtx.dp(24.0f),
            LayoutMargin(0, 0, AutoSizeEtx.dp(12.0f), 0)
        )
        // Stays hidden until the timeline calls onVisibilityChanged(true).
        translateItem?.setVisibility(View.GONE)
        // Starts from the controller's current flag, so the icon reflects the setting when the bar
        // is built.
        translateItem?.isSelected = TranslationController.getSelectedInstance().isAutoTimeline
        menu.addItemWithWidthAndMargin(
            FilterItem,
            R.drawable.ic_timeline_filter,
            AutoSizeEtx.dp(24.0f),
            LayoutMargin(0, 0, AutoSizeEtx.dp(12.0f), 0)
        )
        actionBar.setActionBarMenuOnItemClick(object : ActionBar.ActionBarMenuOnItemClick() {
            override fun onItemClick(id: Int) {
                when (id) {
                    -1 -> finishFragment()
                    FilterItem -> {
                        presentFragment(ChannelSettingFragment())
                    }

                    Translate -> {
                        translateItem?.let {
                            // Example: if the icon is selected (flag true), a tap writes false to
                            // the controller and then deselects the icon, keeping the two in step.
                            val nextSelected = !it.isSelected
                            TranslationController.getSelectedInstance().isAutoTimeline = nextSelected
                            it.isSelected = nextSelected
                        }
                    }
                }
            }
        })
        return actionBar
    }

    override fun createView(context: Context): View {
        timelineView = TimelineView(this, context)
        // Inflates the layout into the already-constructed TimelineView as its parent.
        LayoutInflaterHelper.inflateInto(LayoutInflater.from(context), timelineView!!)
        timelineView!!.setTimeLineViewFace(this)
        // -1 for both dimensions is MATCH_PARENT, so the view fills the fragment.
        timelineView!!.layoutParams = ViewGroup.LayoutParams(-1, -1)
        timelineView!!.id = R.id.holder_root
        fragmentView = timelineView
        // The view starts hidden; onResume calls onShown once the fragment becomes active.
        timelineView?.onHidden()
        return timelineView!!
    }

    override fun onFragmentDestroy() {
        super.onFragmentDestroy()
        timelineView?.release()
        timelineView = null
    }

    override fun onInsets(left: Int, top: Int, right: Int, bottom: Int) {
        // The top inset is not passed on; only left, right and bottom reach the view.
        timelineView?.setBottomPadding(left, right, bottom)
    }

    override fun onPause() {
        super.onPause()
        timelineView?.onHidden()
    }

    override fun onResume() {
        super.onResume()
        timelineView?.onShown()
    }

    private class MenuItemFactory : ItemFactory {
        override fun createMenuItem(
            id: Int,
            context: Context?,
            actionBarMenu: ActionBarMenu?,
            width: Int,
            height: Int,
            subMenu: Boolean,
            resourcesProvider: Theme.ResourcesProvider?
        ): ActionBarMenuItem {
            // Every call is delegated unchanged to DEFAULT_ITEM_FACTORY, so items are built
            // exactly as by the default factory.
            val item = ActionBarMenu.DEFAULT_ITEM_FACTORY.createMenuItem(
                id,
                context,
                actionBarMenu,
                width,
                height,
                subMenu,
                resourcesProvider
            )
            return item
        }
    }
}
