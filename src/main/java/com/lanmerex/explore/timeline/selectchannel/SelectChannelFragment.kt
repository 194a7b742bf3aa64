/*
 * Shows a list of channels so the user can choose which ones feed the timeline. When the view is
 * inflated, it binds the layout, sets up the action bar, the recycler and the select-all box, and
 * then loads channels on the IO dispatcher. It sorts them, keeps the objects from copy() as a
 * baseline, and hands the sorted list to the adapter on the main thread. Row clicks and the
 * select-all box change the adapter's items in place. computeChanges compares those items by index
 * with the baseline, and saving writes only the subscriptions that differ.
 */
package com.lanmerex.explore.timeline.selectchannel

import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.channel.room.ChannelRepository
import app.channelselect.ChannelSelectAdapter
import app.navigation.ViewScopeHelper.getViewScope
import app.recentplay.ItemClickListener
import app.search.resources.ViewUtils
import android.view.View
import com.lanmerex.channel.ChannelSettingData
import com.lanmerex.explore.bean.ChannelData
import com.lanmerex.recentplay.BaseLoadingFragment
import com.lanmerex.widget.SkinSupportHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.telegram.messenger.AndroidUtilities
import org.telegram.messenger.LocaleController
import org.telegram.messenger.MessagesController
import org.telegram.messenger.NotificationCenter
import org.telegram.messenger.UserConfig
import org.telegram.messenger.regular.databinding.LayoutFragmentSelectChannelsBinding
import org.telegram.messenger.timeline.TimeLineTgDbHelper
import org.telegram.ui.ActionBar.ActionBar
import org.telegram.ui.ActionBar.AlertDialog
import org.lanmerex.im.R

class SelectChannelFragment : BaseLoadingFragment(
    layoutId = R.layout.layout_fragment_select_channels
) {
    /**
     * Lazy, so the helper is first built when initData reads it, from this fragment's
     * messagesStorage and messagesController.
     */
    private val timeLineDbHelper by lazy {
        createDbHelper()
    }

    private lateinit var viewBinding: LayoutFragmentSelectChannelsBinding

    /**
     * Holds the results of copy() taken in initData, in the same order as the adapter's items, so
     * computeChanges can pair them by index.
     */
    private var channels: List<ChannelData> = emptyList()

    private var adapter: ChannelSelectAdapter? = null

    /**
     * Builds one entry for each index whose subscription flag differs between baseline and
     * adapter, carrying the new flag. For example, baseline [A on, B off] and adapter [A on, B on]
     * give a single entry for B with isSubscribed true. It returns empty when nothing has loaded
     * or nothing changed.
     */
    private fun computeChanges(): List<ChannelSettingData> {
        val changes = channels.mapIndexed { index, oldItem ->
            val newItem = adapter?.getItems()?.getOrNull(index) as ChannelData?
            if (newItem == null || oldItem.isSubscribedInTimeline == newItem.isSubscribedInTimeline) {
                return@mapIndexed null
            }
            ChannelSettingData(
                channelId = oldItem.chatId,
                isSubscribed = newItem.isSubscribedInTimeline
            )
        }.filterNotNull()
        return changes
    }

    private fun countSelectedChannels() {
        // Counts only ChannelData items that are subscribed, and falls back to 0 while the adapter
        // is null.
        val count = adapter?.getItems()?.filterIsInstance<ChannelData>()?.filter { it.isSubscribedInTimeline }?.size ?: 0
        updateSelectedCount(count)
    }

    private fun setupViews() {
        setupActionBar()
        setupRecycler()

        viewBinding.all.setText(LocaleController.getString(R.string.All))
        viewBinding.tvConfirm.setText(LocaleController.getString(R.string.AutoDeleteConfirm))

        // Reads the box state before flipping it and sets every item to the opposite. A fully
        // selected list becomes fully cleared, and any partial list becomes fully selected. The
        // recount then resets the box from the real count, and notifyDataSetChanged redraws all
        // rows because the items were changed in place.
        viewBinding.selectBoxGroup.setOnClickListener {
            val isSelected = viewBinding.selectBox.isSelected
            viewBinding.selectBox.isSelected = !isSelected
            val items = adapter?.getItems()?.filterIsInstance<ChannelData>()
            items?.let {
                it.forEach { item ->
                    item.isSubscribedInTimeline = !isSelected
                }
            }
            countSelectedChannels()
            adapter?.notifyDataSetChanged()
        }

        SkinSupportHelper.applyRippleBackground(viewBinding.tvConfirm)
        viewBinding.tvConfirm.setOnClickListener {
            saveSelection()
        }
    }

    private fun setupActionBar() {
        actionBar.setBackButtonImage(R.drawable.ic_ab_back)
        actionBar.setAllowOverlayTitle(true)
        actionBar.setTitle(LocaleController.getString("select_channel", R.string.select_channel))
        actionBar.setActionBarMenuOnItemClick(object : ActionBar.ActionBarMenuOnItemClick() {
            override fun onItemClick(id: Int) {
                // For id -1, the confirm dialog appears only when computeChanges finds unsaved
                // differences; otherwise the fragment closes at once.
                if (id == -1) {
                    if (computeChanges().isNotEmpty()) {
                        showConfirmDialog()
                    } else {
                        finishFragment()
                    }
                }
            }
        })
        actionBar.setCastShadows(false)
    }

    private fun setupRecycler() {
        adapter = ChannelSelectAdapter()
        val manager = LinearLayoutManager(context)
        viewBinding.channelRecycler.apply {
            itemAnimator = null
            adapter = this@SelectChannelFragment.adapter
            layoutManager = manager
        }
        // After each row click, the selected-count text and the select-all box are recomputed from
        // the adapter's items.
        adapter?.setItemClickListener(object : ItemClickListener {
            override fun onItemClick(position: Int) {
                countSelectedChannels()
            }
        })
    }

    private fun saveSelection() {
        val changes = computeChanges()
        if (changes.isNotEmpty()) {
            // The repository merge and update run in the view's scope on IO, and finishFragment
            // below is called without waiting for them.
            viewBinding.root.getViewScope().launch(Dispatchers.IO) {
                ChannelRepository.mergeChannelList(changes)
                ChannelRepository.postUpdate(true)
            }
        }
        val isSelected = viewBinding.selectBox.isSelected
        // commit() writes the preference synchronously. The box state is stored even when there
        // are no subscription changes.
        MessagesController.getMainSettings(UserConfig.selectedAccount).edit()
            .putBoolean("select_all_channel", isSelected).commit()
        // 监听是否通知刷新界面
        NotificationCenter.getInstance(currentAccount)
            .postNotificationName(NotificationCenter.refreshChannelSelectCount)

        finishFragment()
    }

    private fun showConfirmDialog() {
        val builder = AlertDialog.Builder(parentActivity)
        builder.apply {
            setMessage(
                AndroidUtilities.replaceTags(
                        LocaleController.getString(
                        "channel_select_ask_content",
                        R.string.channel_select_ask_content
                    )
                )
            )
            // Discard closes without writing anything. Save goes through saveSelection, which
            // closes the fragment itself.
            setNegativeButton(LocaleController.getString("PassportDiscard", R.string.PassportDiscard)) { _, _ ->
                finishFragment()
            }
            setPositiveButton(LocaleController.getString("Save", R.string.Save)) { _, _ ->
                saveSelection()
            }
        }
        val alertDialog = builder.create()
        showDialog(alertDialog)
    }

    override fun getContainerView(): ViewGroup = viewBinding.container

    /**
     * joinDate -1 marks channels without a join date. Channels with a join date come first, newest
     * join first. The rest are sorted by title, with titles starting with an uppercase ASCII
     * letter placed ahead of the others, and each group sorted lexicographically. For example,
     * "beta", "Zed", "Alpha" become Alpha, Zed, beta.
     */
    private fun sortChannels(data: List<ChannelData>): List<ChannelData> {
        val joinedChannels = data
            .filter { it.joinDate != -1L }
            .sortedWith(JoinDateComparator())

        val publishOnlyChannels = data
            .filter { it.joinDate == -1L }
            .sortedWith { a, b ->
                val handleA = a.chat.title
                val handleB = b.chat.title
                when {
                    handleA.firstOrNull() in 'A'..'Z' &&
                            handleB.firstOrNull() in 'A'..'Z' ->
                        handleA.compareTo(handleB)

                    handleA.firstOrNull() in 'A'..'Z' -> -1
                    handleB.firstOrNull() in 'A'..'Z' -> 1
                    else -> handleA.compareTo(handleB)
                }
            }

        return joinedChannels + publishOnlyChannels
    }

    private fun createDbHelper(): TimeLineTgDbHelper {
        return TimeLineTgDbHelper(messagesStorage, messagesController)
    }

    private fun updateSelectedCount(count: Int) {
        viewBinding.selectedCount.text =
            String.format(ViewUtils.getStringRes(context, R.string.channel_selected), count)
        // The box is checked only when every loaded channel is selected. With zero channels, 0
        // equals 0, so it is checked.
        viewBinding.selectBox.isSelected = count == channels.size
    }

    private class JoinDateComparator : Comparator<ChannelData> {
        override fun compare(a: ChannelData?, b: ChannelData?): Int {
            // The arguments are swapped to give descending order, so a joinDate of 300 sorts
            // before 100, and a null value sorts last.
            return compareValues(b?.joinDate, a?.joinDate)
        }
    }

    private fun initData() {
        viewBinding.root.getViewScope().launch(Dispatchers.IO) {
            val list = timeLineDbHelper.getAllChannelAndUpdateSettings()
            val sortedChannels = sortChannels(list)
            channels = sortedChannels.map {
                it.copy()
            }
            withContext(Dispatchers.Main) {
                // Ends the loading state and passes the empty flag when no channels came back.
                changeLoadingState(false, sortedChannels.isEmpty())
                adapter?.setData(sortedChannels)
                countSelectedChannels()
            }
        }
    }

    /**
     * The binding must be set before setupViews, which reads it everywhere. initData runs after it
     * so the adapter already exists for setData.
     */
    override fun onViewInflated(view: View) {
        viewBinding = LayoutFragmentSelectChannelsBinding.bind(view)
        setupViews()
        initData()
    }
}
