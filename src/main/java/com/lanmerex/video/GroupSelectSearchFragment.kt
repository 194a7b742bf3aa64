/*
 * Runs a local search over the groups that the selection controller holds, and lets the user tick
 * them one at a time or all at once. Each keystroke in the action-bar search field goes to
 * performSearch. That method filters and sorts the controller's list on an IO coroutine, then,
 * back on the UI thread, swaps the results into the observable item list, the divider flags and
 * the selected counter. The tick handlers change selection through the controller and keep the
 * counter in step. Leaving by the back arrow or a back press saves the selection only if a tick or
 * select-all happened here.
 */
package com.lanmerex.video

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.chat.session.ChatSelectManager
import app.video.ChannelSelectHolder
import app.video.ChannelSelectViewModel
import com.lanmerex.TmExApp.adapter.ItemViewDelegate
import com.lanmerex.TmExApp.adapter.MultiTypeAdapter
import com.lanmerex.TmExApp.adapter.ObservableList
import com.lanmerex.explore.bean.ChatSelect
import com.lanmerex.layoutinflate.AsyncInflateFragment
import com.lanmerex.widget.LayoutParamsFactory
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import org.telegram.messenger.AndroidUtilities
import org.telegram.messenger.FileLog
import org.telegram.messenger.LocaleController
import org.telegram.messenger.R
import org.telegram.messenger.databinding.LayoutSelectGroupSearchBinding
import org.telegram.tgnet.TLRPC
import org.telegram.ui.ActionBar.ActionBar
import org.telegram.ui.ActionBar.ActionBarMenuItem
import org.telegram.ui.ActionBar.Theme
import org.telegram.ui.Components.FlickerLoadingView
import org.telegram.ui.Components.StickerEmptyView
import java.util.LinkedList
import java.util.concurrent.CancellationException

class GroupSelectSearchFragment : AsyncInflateFragment(R.layout.layout_select_group_search) {
    private var binding: LayoutSelectGroupSearchBinding? = null
    private var selectController: ChannelSelectViewModel? = null

    private var emptyView: StickerEmptyView? = null
    private var loadingView: FlickerLoadingView? = null

    private var searchItem: ActionBarMenuItem? = null

    // selection flags of the search results, read by the divider decoration
    private val resultList = LinkedList<Boolean>()
    /**
     * Bound to the adapter in onViewInflated; setData and the notify calls go through it, so rows
     * refresh without touching the adapter directly.
     */
    private var items = ObservableList<ChatSelect>()
    /**
     * Number of ticked entries in items, set from each search result and then moved by one for
     * every flag that actually flips, never recounted.
     */
    private var selectedCount = 0

    private var searchQuery: String? = null
    /**
     * Set by any tick or select-all; commitSelectionAndRefresh saves through the controller only
     * when this is true.
     */
    private var selectAllRequested = false

    /**
     * The running search, or null once its completion has been handled; updateEmptyState reads
     * isActive from it to decide whether to show progress.
     */
    private var searchJob: Job? = null
    /**
     * SupervisorJob keeps one failed search from cancelling the scope, so later searches can still
     * launch.
     */
    private val searchScope = CoroutineScope(SupervisorJob())
    /**
     * Searches run on the IO dispatcher, with uncaught failures passed to the logging handler
     * below.
     */
    private val coroutineContext = Dispatchers.IO + SearchExceptionHandler(CoroutineExceptionHandler)

    /**
     * Registered under the CoroutineExceptionHandler key, so the search coroutine hands uncaught
     * exceptions to it; it only logs them.
     */
    class SearchExceptionHandler(key: CoroutineExceptionHandler.Key)
        : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            FileLog.e(exception)
        }
    }

    /**
     * Delegate for ChatSelect rows; every row it creates is a ChannelSelectHolder.
     */
    class ChatSelectHolderFactory : ItemViewDelegate {
        constructor(cls: Class<ChatSelect>) : super(cls)

        override fun createHolder(parent: ViewGroup, viewType: Int): ChannelSelectHolder {
            return ChannelSelectHolder(parent)
        }
    }

    /**
     * Re-runs a pending non-empty query, because performSearch only clears results and returns
     * while no controller is set.
     */
    fun setSelectController(controller: ChannelSelectViewModel?) {
        selectController = controller
        if (!searchQuery.isNullOrEmpty()) {
            performSearch(searchQuery)
        }
    }

    /**
     * Picks one of four states: no query hides both the empty view and the select-all row; a live
     * search shows progress; a finished search with no hits shows the empty view without progress;
     * hits hide the empty view and show select-all.
     */
    private fun updateEmptyState() {
        val hasQuery = !searchQuery.isNullOrEmpty()
        if (!hasQuery) {
            emptyView?.visibility = View.GONE
            binding?.selectGroupAllRoot?.visibility = View.GONE
            return
        }
        val loading = searchJob?.isActive == true
        if (loading) {
            emptyView?.visibility = View.VISIBLE
            emptyView?.showProgress(true)
            binding?.selectGroupAllRoot?.visibility = View.GONE
            return
        }
        if (items.isEmpty()) {
            emptyView?.visibility = View.VISIBLE
            emptyView?.showProgress(false)
            binding?.selectGroupAllRoot?.visibility = View.GONE
        } else {
            emptyView?.visibility = View.GONE
            binding?.selectGroupAllRoot?.visibility = View.VISIBLE
        }
    }

    private fun performSearch(query: String?) {
        // Cancelling the old job makes its completion skip applying results, so a slow earlier
        // search cannot overwrite a newer one.
        searchJob?.cancel()
        searchQuery = query
        // An empty query, or a missing controller below, resets results, counter and title instead
        // of searching.
        if (query.isNullOrEmpty()) {
            resultList.clear()
            items.clear()
            selectedCount = 0
            updateSelectionTitle(binding)
            updateEmptyState()
            return
        }
        val controller = selectController
        if (controller == null) {
            resultList.clear()
            items.clear()
            selectedCount = 0
            updateSelectionTitle(binding)
            updateEmptyState()
            return
        }
        // Runs before searchJob points at the new job, so it still sees the previous one.
        updateEmptyState()
        // The source list is taken here and only iterated inside the coroutine; results go into
        // bufferItems, list and the counter, which the completion handler reads after the job
        // ends.
        val sourceList = controller.getSelectList()
        val bufferItems = LinkedList<Boolean>()
        val list = LinkedList<ChatSelect>()
        val currentSelectedCount = Ref.IntRef()

        val search = query
        val job = searchScope.launch(coroutineContext) {
            val tempList = LinkedList<ChatSelect>()
            for (item in sourceList) {
                // Entries without a chat object are skipped; a match is a case-insensitive
                // substring of the title or the username, e.g. "dev" matches the title "Android
                // Devs".
                val chat: TLRPC.Chat = item.tlObject ?: continue
                if (AndroidUtilities.containsIgnoreCase(chat.title, search) ||
                    AndroidUtilities.containsIgnoreCase(chat.username, search)) {
                    tempList.add(item)
                }
            }

            list.addAll(tempList.sortedWith(ChatSelectManager.createComparator()))

            // bufferItems keeps one select flag per sorted result in the same order, for the
            // divider decoration; e.g. 5 hits with 2 ticked give a count of 2.
            for (item in list) {
                bufferItems.add(item.select)
                if (item.select) currentSelectedCount.element++
            }
        }

        // Runs on success, cancellation or failure; the work moves to the UI thread because it
        // touches views and the adapter list.
        job.invokeOnCompletion { throwable ->
            AndroidUtilities.runOnUIThread {
                // Clears searchJob only if no newer search has replaced it.
                if (searchJob === job) searchJob = null
                // A cancelled search applies nothing; a failure other than cancellation, already
                // logged, still applies whatever the buffers hold.
                if (throwable !is CancellationException) {
                    if (resultList.isNotEmpty()) {
                        resultList.clear()
                    }
                    resultList.addAll(bufferItems)
                    items.setData(list)
                    selectedCount = currentSelectedCount.element
                    updateSelectionTitle(binding)
                }
                // Runs in every case, so the progress state ends once the job finishes.
                updateEmptyState()
            }
        }
        searchJob = job
    }

    private fun onSelectAllClick(view: View?) {
        selectAllRequested = true
        // Selects all unless every row is already ticked: with 3 rows and 1 ticked everything is
        // selected, and with 3 of 3 ticked everything is cleared.
        val shouldSelectAll = selectedCount != items.size
        selectController?.let { controller ->
            for (currentItem in items) {
                val previousSelect = currentItem.select
                controller.setSelected(currentItem, shouldSelectAll)
                // Counts only flags that actually changed, so an entry the controller leaves as it
                // was does not move the counter.
                if (currentItem.select != previousSelect) {
                    if (currentItem.select) {
                        selectedCount++
                    } else {
                        selectedCount--
                    }
                }
            }
            items.notifyChanged()
            updateSelectionTitle(binding)
        }
    }

    /**
     * Saves only after a tick or select-all on this screen; called from both the back arrow and
     * onBackPressed.
     */
    private fun commitSelectionAndRefresh() {
        if (selectAllRequested) {
            selectController?.saveSelection()
        }
    }

    private fun updateSelectionTitle(binding: LayoutSelectGroupSearchBinding?) {
        binding?.apply {
            selectedGroupTitle.text = LocaleController.formatString("channel_selected", R.string.channel_selected, selectedCount)
            // The all icon is lit only when there is at least one row and every row is ticked; 0
            // of 0 stays unlit.
            selectedGroupTitleAllIcon.isSelected = selectedCount != 0 && selectedCount == items.size
        }
    }

    override fun createActionBar(context: Context): ActionBar {
        val actionBar = super.createActionBar(context)
        actionBar.setBackButtonImage(R.drawable.ic_ab_back)
        // Every text change runs performSearch; canCollapseSearch returning false keeps the field
        // open, and expanding hides the menu item itself.
        val searchItemToggle = actionBar.createMenu().addItem(0, 0).setIsSearchField(true)
            .setActionBarMenuItemSearchListener(object : ActionBarMenuItem.ActionBarMenuItemSearchListener() {
                override fun onSearchExpand() {
                    searchItem?.visibility = View.GONE
                }

                override fun onTextChanged(editText: EditText) {
                    val query = editText.text?.toString()
                    performSearch(query)
                }

                override fun canCollapseSearch(): Boolean {
                    return false
                }
            })
        searchItemToggle.setSearchFieldHint(LocaleController.getString("GroupSelectSearchHint", R.string.GroupSelectSearchHint))
        val editText = searchItemToggle.searchField
        editText.setTextColor(Theme.getColor(Theme.key_windowBackgroundWhiteBlackText))
        editText.setHintTextColor(Theme.getColor(Theme.key_player_time))
        editText.setCursorColor(Theme.getColor(Theme.key_chat_messagePanelCursor))
        searchItemToggle.setContentDescription(LocaleController.getString("Search", R.string.Search))

        actionBar.setActionBarMenuOnItemClick(object : ActionBar.ActionBarMenuOnItemClick() {
            override fun onItemClick(id: Int) {
                // -1 is the back arrow's id; the selection is saved before the fragment closes.
                if (id == -1) {
                    commitSelectionAndRefresh()
                    finishFragment()
                }
            }
        })
        searchItem = searchItemToggle
        // Opens the search field shortly after the bar is built; searchItem is assigned just
        // above, so the delayed call finds it.
        actionBar.postDelayed({ searchItem?.openSearch(true) }, 100L)
        return actionBar
    }

    override fun onBackPressed(invoked: Boolean): Boolean {
        val ret: Boolean = super.onBackPressed(invoked)
        // Saves only when the back press is actually invoked, and returns the base class's answer
        // unchanged.
        if (invoked) {
            commitSelectionAndRefresh()
        }
        return ret
    }

    override fun onFragmentDestroy() {
        super.onFragmentDestroy()
        // After cancelling, the completion handler skips applying results but still posts
        // updateEmptyState.
        searchJob?.cancel()
    }

    override fun onViewInflated(view: View) {
        val binding = LayoutSelectGroupSearchBinding.bind(view)
        
        loadingView = FlickerLoadingView(context).apply {
            setViewType(1)
        }
        
        // The loading view becomes the first child of the empty view, which fills the content root
        // (-1 for both sizes).
        emptyView = StickerEmptyView(context, loadingView, 1).apply {
            addView(loadingView, 0)
        }
        
        binding.selectGroupContentRoot.addView(emptyView, LayoutParamsFactory.createFrameParams(-1, -1f))

        binding.selectedGroupTitle.text = LocaleController.formatString("channel_selected", R.string.channel_selected, 0)
        binding.selectedGroupTitleAll.text = LocaleController.getString("All", R.string.All)
        binding.selectedGroupTitleAllIcon.isSelected = false
        binding.selectGroupContent.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        // The decoration gets the resultList instance itself, which is why performSearch clears
        // and refills that list instead of replacing it.
        binding.selectGroupContent.addItemDecoration(
            GroupSelectFragment.GroupDividerDecoration(context, resultList)
        )
        binding.selectGroupContent.adapter = MultiTypeAdapter(object : ChannelSelectHolder.ChannelSelectCallback {
            override fun onSelectClick(data: ChatSelect) {
                // Marks the selection as changed even if the controller leaves the flag as it was.
                selectAllRequested = true
                val originSelect = data.select
                selectController?.toggleSelect(data)

                if (data.select != originSelect) {
                    if (data.select) {
                        selectedCount++
                    } else {
                        selectedCount--
                    }
                    // Once its flag has flipped, only the tapped row is refreshed, with payload 0.
                    val index = items.indexOf(data)
                    if (index >= 0 && index < items.size) {
                         items.notifyRangeChangedWithPayload(index, index, 0)
                    }
                    updateSelectionTitle(binding)
                }
            }

            override fun isMuted(item: ChatSelect): Boolean {
                val chat = item.tlObject
                if (chat != null) {
                    // The mute check uses the negated chat id, with 0 as the second argument.
                    return messagesController.isDialogMuted(-chat.id, 0L)
                }
                return false
            }
        }).apply {
            items.setAdapter(this)
            registerHolderFactory(ChatSelectHolderFactory(ChatSelect::class.java))
        }
        
        binding.selectedGroupTitleAllRoot.setOnClickListener { onSelectAllClick(it) }
        // Stored last, so calls made before this point skip the view updates that go through the
        // binding field.
        this.binding = binding
        updateEmptyState()
    }

    /**
     * Refuses the slide gesture for this fragment.
     */
    override fun canBeginSlide(): Boolean {
        return false
    }
}
