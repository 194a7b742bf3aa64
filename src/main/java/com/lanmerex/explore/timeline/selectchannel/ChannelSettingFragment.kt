/*
 * Shows a settings screen with the channels that are subscribed in the timeline, and a button that
 * gives their count. After the view is inflated, the layout is bound first, then every channel is
 * loaded on a background dispatcher and sorted. The subscribed channels are then posted to the
 * selection group on the main thread. If none are subscribed, a single placeholder made of two
 * theme-tinted drawables is shown instead. Tapping the root row opens SelectChannelFragment, and
 * each refreshChannelSelectCount notification reruns the load so the list and count stay current.
 */
package com.lanmerex.explore.timeline.selectchannel

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.LayerDrawable
import android.os.Bundle
import android.view.View
import app.analytics2.StatsReporter
import androidx.core.content.ContextCompat
import com.lanmerex.explore.bean.ChannelData
import com.lanmerex.explore.bean.ChatSelect
import com.lanmerex.layoutinflate.AsyncInflateFragment
import com.lanmerex.widget.SkinSupportHelper
import disposable.Disposables
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.telegram.messenger.LocaleController
import org.telegram.messenger.NotificationCenter
import org.telegram.messenger.databinding.LayoutChannelSettingBinding
import org.telegram.messenger.timeline.TimeLineTgDbHelper
import org.telegram.ui.ActionBar.ActionBar
import org.telegram.ui.ActionBar.Theme
import org.lanmerex.im.R
import app.navigation.ViewScopeHelper.getViewScope

class ChannelSettingFragment @JvmOverloads constructor(
    bundle: Bundle? = null
) : AsyncInflateFragment(R.layout.layout_channel_setting, bundle), NotificationCenter.NotificationCenterDelegate {

    /**
     * Null until onViewInflated binds the layout, and every use goes through safe calls, so work
     * started before inflation does nothing.
     */
    private var binding: LayoutChannelSettingBinding? = null

    private var selectDisposable: Disposables.Disposable? = null

    private var flowDisposable: Disposables.Disposable? = null

    /**
     * Built on first use, which is inside initData's background coroutine, so building it stays
     * off the main thread.
     */
    private val dbHelper: TimeLineTgDbHelper by lazy {
        getMessagesStorage().let { dbs ->
            TimeLineTgDbHelper(dbs, getMessagesController())
        }
    }

    /**
     * Written from the Default dispatcher with copy() of each sorted entry, separate from the list
     * handed to the view.
     */
    private var channels: List<ChannelData> = emptyList()

    // Joined channels newest first, then the others by title with A-Z initials first
    private fun sortChannels(channels: List<ChannelData>): List<ChannelData> {
        // A joinDate of -1 marks a channel as not joined. For example, join dates 5, 9 and -1 give
        // the order 9, 5, then the unjoined channel in title order.
        val joinedChannels = channels.filter { it.joinDate != -1L }.sortedWith(compareByDescending { it.joinDate })
        val notJoinedChannels = channels.filter { it.joinDate == -1L }.sortedWith { o1, o2 ->
            compareByTitle(o1, o2)
        }
        return joinedChannels.plus(notJoinedChannels)
    }

    /**
     * Titles starting with an ASCII uppercase letter sort before all other titles, and each group
     * uses case-sensitive String.compareTo. For example, "Zed" comes before "apple" through the
     * check at the next-but-two line. An empty title has no first char, so it falls into the
     * second group.
     */
    private fun compareByTitle(data0: ChannelData, data1: ChannelData): Int {
        val title0 = data0.chat.title
        val title1 = data1.chat.title
        if (title0.firstOrNull() in 'A'..'Z' && title1.firstOrNull() in 'A'..'Z') {
            return title0.compareTo(title1)
        }
        if (title0.firstOrNull() in 'A'..'Z') return -1
        if (title1.firstOrNull() in 'A'..'Z') return 1
        return title0.compareTo(title1)
    }

    private fun initData() {
        // If the view scope is null, nothing loads and the list stays as it was.
        binding?.root?.getViewScope()?.launch(Dispatchers.Default) {
            val channelData = dbHelper.getAllChannelAndUpdateSettings()
            val orders = sortChannels(channelData)
            channels = orders.map { it.copy() }
            withContext(Dispatchers.Main) {
                // Shadows the field, and keeps only entries whose flag is exactly true, so a null
                // flag counts as not subscribed.
                val channels = orders.filter { it.isSubscribedInTimeline == true }
                val clist = mutableListOf<Any>()
                if (channels.isEmpty()) {
                    val bg = ContextCompat.getDrawable(context, R.drawable.bg_oval)
                    val icon = ContextCompat.getDrawable(context, R.drawable.ic_video_setting_add_warp)
                    // If either drawable cannot be loaded, a ChatSelect built with its defaults is
                    // shown as the placeholder instead.
                    if (bg != null && icon != null) {
                        binding?.selectSettingGroup?.let {
                            SkinSupportHelper.applySkinSupport(it) {
                                val bgColor =
                                    Theme.getColor(Theme.key_chats_unreadCounterText)
                                // SRC_IN keeps each drawable's shape and alpha but replaces its
                                // colours with the theme colour.
                                bg.colorFilter =
                                    PorterDuffColorFilter(bgColor, PorterDuff.Mode.SRC_IN)
                                val intColor = Theme.getColor(Theme.key_windowBackgroundWhiteValueText)
                                icon.colorFilter =
                                    PorterDuffColorFilter(intColor, PorterDuff.Mode.SRC_IN)
                            }
                        }
                        // The LayerDrawable draws the oval background first and the tinted icon on
                        // top of it.
                        clist.add(ChatSelect(image = LayerDrawable(arrayOf(bg, icon))))
                    } else {
                        clist.add(ChatSelect())
                    }
                } else {
                    clist.addAll(channels)
                }
                // Both branches give channels.size, which is 0 when the list is empty.
                updateSelectButton(if (channels.isEmpty()) 0 else channels.size)
                binding?.selectSettingGroup?.setData(clist)
            }
        }
    }

    private fun initView(view: View) {
        binding = LayoutChannelSettingBinding.bind(view).also {
            val color = Theme.getColor(Theme.key_windowBackgroundWhite)
            it.selectSettingTitle.setBackgroundColor(color)
            it.selectSettingRoot.setBackgroundColor(color)
            // The bound root becomes the fragment's view.
            fragmentView = it.root
            it.selectSettingTitle.setText(
                LocaleController.getString("ChannelSettingSelectTitle", R.string.ChannelSettingSelectTitle))
            it.selectSettingBtn.text =
                LocaleController.formatString("VideoSettingSelectBtn", R.string.VideoSettingSelectBtn, 0)
            // The flow-setting views are hidden, though their texts are still filled in below.
            it.channelFlowSettingTitle.visibility = View.GONE
            it.channelFlowSetting.visibility = View.GONE
            it.channelFlowSettingBtnDes.text = LocaleController.getString("ChannelFlowUpdatDesc", R.string.ChannelFlowUpdatDesc)
            it.channelFlowSettingBtn.text = LocaleController.getString("RefreshVideoFlowUpdateLocation", R.string.RefreshVideoFlowUpdateLocation)
            // The button starts at a count of 0 until initData sets the real count.
            it.selectSettingRoot.setOnClickListener { openSelectChannel(it) }
        }
    }

    private fun openSelectChannel(view: View) {
        presentFragment(SelectChannelFragment())
    }

    private fun updateSelectButton(selectCount: Int) {
        binding?.selectSettingBtn?.text = LocaleController.formatString("VideoSettingSelectBtn", R.string.VideoSettingSelectBtn, selectCount)
    }

    override fun clearViews() {
        super.clearViews()
        selectDisposable?.destroy()
        flowDisposable?.destroy()
    }

    override fun createActionBar(context: Context): ActionBar {
        val createActionBar = super.createActionBar(context)
        createActionBar.setBackButtonImage(R.drawable.ic_ab_back)
        createActionBar.setTitle(LocaleController.getString("ChannelFlowSetting", R.string.ChannelFlowSetting))
        createActionBar.setActionBarMenuOnItemClick(object : ActionBar.ActionBarMenuOnItemClick() {
            override fun onItemClick(id: Int) {
                // Only id -1 closes the fragment; any other menu id is ignored.
                if (id == -1) {
                    finishFragment()
                }
            }
        })
        return createActionBar
    }

    override fun didReceivedNotification(id: Int, account: Int, vararg args: Any?) {
        if (id == NotificationCenter.refreshChannelSelectCount) {
            initData()
        }
    }

    override fun onFragmentCreate(): Boolean {
        // Registered here and removed in onFragmentDestroy, so the reload only runs while the
        // fragment is alive.
        NotificationCenter.getInstance(currentAccount).addObserver(this, NotificationCenter.refreshChannelSelectCount)
        return super.onFragmentCreate()
    }

    override fun onFragmentDestroy() {
        super.onFragmentDestroy()
        selectDisposable?.destroy()
        flowDisposable?.destroy()
        // Preferences are reported once, each time the fragment is destroyed.
        StatsReporter.reportVideoPreferences()
        NotificationCenter.getInstance(currentAccount).removeObserver(this, NotificationCenter.refreshChannelSelectCount)
    }

    override fun onViewInflated(view: View) {
        initView(view)
        // Must follow initView, because initData launches on the scope of the bound root view;
        // with binding still null, no load would start.
        initData()
    }

}
