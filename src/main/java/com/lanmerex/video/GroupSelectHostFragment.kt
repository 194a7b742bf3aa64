/*
 * Shows a selectable list of chats for a host that is looked up in ServerBus under the
 * "server_name" argument; that host supplies a ChannelSelectViewModel, which owns the selection,
 * the list state and the adapter updates. onCreate resolves the controller and subscribes to
 * selected-count and state changes, onViewCreated builds the search row, the empty/loading view
 * and the RecyclerView adapter, and onDestroy removes the subscriptions. Count changes rewrite the
 * "selected" title and the all-icon, while state changes drive the empty view. Search opens
 * GroupSelectSearchFragment through the host with the same controller, so both screens act on one
 * selection.
 */
package com.lanmerex.video

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics.AnalyticsTracker
import app.video.ChannelSelectHolder
import app.video.ChannelSelectViewModel
import app.video.SelectionManager
import com.lanmerex.TmExApp.adapter.MultiTypeAdapter
import com.lanmerex.common.AutoSizeEtx
import com.lanmerex.explore.bean.ChatSelect
import com.lanmerex.life.ServerBus
import com.lanmerex.widget.LayoutParamsFactory
import resolver.AttachResolver
import org.telegram.messenger.LocaleController
import org.telegram.messenger.R
import org.telegram.messenger.databinding.FragmentTgGroupBinding
import org.telegram.ui.ActionBar.BaseFragment
import org.telegram.ui.Components.FlickerLoadingView
import org.telegram.ui.Components.StickerEmptyView

class GroupSelectHostFragment() : Fragment() {
    /**
     * Assigned only at the end of onViewCreated; until then updateSelectCount does nothing.
     */
    private var binding: FragmentTgGroupBinding? = null

    private var loadingView: FlickerLoadingView? = null
    private var emptyView: StickerEmptyView? = null
    /**
     * Its value is cast to GroupSelectHost in onCreate and openSearch, so a non-null value of
     * another type throws ClassCastException there.
     */
    private var serverHolder: ServerBus.ValueRef? = null
    private var selectController: ChannelSelectViewModel? = null

    /**
     * Without a "server_name" entry in args, serverHolder and selectController stay null and every
     * controller-driven action becomes a no-op.
     */
    constructor(args: Bundle?) : this() {
        arguments = args
    }

    /**
     * Contract for the ServerBus value: open displays a fragment for the search flow, and
     * getSelectController supplies the shared selection view model.
     */
    interface GroupSelectHost {

        fun open(fragment: BaseFragment)

        fun getDataSource(): SelectionManager

        fun getSelectController(): ChannelSelectViewModel

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.getString("server_name", null)?.let {
            serverHolder = ServerBus.getInstance()[it]
        }
        // A null holder or a null value yields a null controller through the nullable cast.
        selectController = (serverHolder?.value as GroupSelectHost?)?.getSelectController()
        // Registering in onCreate means callbacks can arrive before any view exists; both handlers
        // tolerate that through the null binding and emptyView.
        selectController?.apply {
            observeSelectedCount(selectCountObserver)
            addStateListener(selectCountHandler)
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        return inflater.inflate(R.layout.fragment_tg_group, container, false)
    }

    override fun onDestroy() {
        super.onDestroy()
        // These are the same val instances that were registered in onCreate, so removal matches by
        // identity.
        selectController?.apply {
            removeSelectedCountObserver(selectCountObserver)
            removeStateListener(selectCountHandler)
        }
    }

    private fun updateEmptyState() {
        // state 1 shows the progress; state 0 hides the view once the list has items
        when (selectController?.getState() ?: 0) {
            0 -> {
                if (selectController == null || selectController?.isListEmpty() == true) {
                    emptyView?.apply {
                        visibility = View.VISIBLE
                        showProgress(false)
                    }
                } else {
                    emptyView?.visibility = View.GONE
                }
            }

            1 -> {
                emptyView?.apply {
                    visibility = View.VISIBLE
                    showProgress(true)
                }
            }

            else -> {
                emptyView?.apply {
                    visibility = View.VISIBLE
                    showProgress(false)
                }
            }
        }
    }

    /**
     * Property initializers run at construction, so this listener and the one below exist before
     * onCreate registers them.
     */
    private val selectCountObserver = Observer<Int> {
        updateSelectCount(it)
    }

    private val selectCountHandler = AttachResolver {
        updateEmptyState()
    }

    private fun updateSelectCount(count: Int) {
        binding?.apply {
            selectedGroupTitle.text = LocaleController.formatString("channel_selected", R.string.channel_selected, count)
            // Re-read on every count change, so the all-icon follows isAllSelected as items are
            // toggled one by one.
            selectedGroupTitleAllIcon.isSelected = selectController?.isAllSelected() == true
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        // Start time for the inflate/setup duration reported to analytics below.
        val inflateInt = System.currentTimeMillis()
        val binding = FragmentTgGroupBinding.bind(view)
        val context = binding.root.context

        val searchBackground = GradientDrawable().apply {
            setColor(ContextCompat.getColor(context, R.color.groupcreate_spanBackground))
            cornerRadius = AutoSizeEtx.dpf2(8f)
        }

        binding.selectGroupSearchTouchRoot.background = searchBackground

        ContextCompat.getDrawable(context, R.drawable.ic_explore_search)?.apply {
            val topOffset = AutoSizeEtx.dp(1f)
            // The icon is shifted up by one dp; for example, with a 24 px intrinsic height and a 3
            // px offset, the bounds become top -3 and bottom 21, and setCompoundDrawables uses
            // these bounds as set.
            setBounds(0, -topOffset, intrinsicWidth, intrinsicHeight - topOffset)
            colorFilter = PorterDuffColorFilter(binding.selectGroupSearch.currentTextColor, PorterDuff.Mode.SRC_IN)
            binding.selectGroupSearch.setCompoundDrawables(
                this,
                null,
                null,
                null,
            )
        }

        binding.selectGroupSearch.text = LocaleController.getString("Search", R.string.Search)
        binding.selectGroupCancel.text = LocaleController.getString("Cancel", R.string.Cancel)
        loadingView = FlickerLoadingView(context).also {
            it.setViewType(1)
        }
        // Created hidden with progress on, and the loading view is inserted first;
        // updateEmptyState at the end of this method decides the visible state.
        emptyView = StickerEmptyView(context, loadingView, 1).also {
            it.showProgress(true)
            it.visibility = View.GONE
            it.addView(loadingView, 0)
            binding.selectGroupContentRoot.addView(it, LayoutParamsFactory.createFrameParams(ViewGroup.LayoutParams.MATCH_PARENT, -1f))
        }

        // These placeholders are overwritten later in this method with the controller's real count
        // and all-selected flag.
        binding.selectedGroupTitle.text = LocaleController.formatString("channel_selected", R.string.channel_selected, 0)
        binding.selectedGroupTitleAll.text = LocaleController.getString("All", R.string.All)
        binding.selectedGroupTitleAllIcon.isSelected = false

        binding.selectGroupSearchTouchRoot.setOnClickListener {
            openSearch(it)
        }
        binding.selectedGroupTitleAllRoot.setOnClickListener {
            toggleSelectAll(it)
        }

        binding.selectGroupContent.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        binding.selectGroupContent.addItemDecoration(
            GroupSelectFragment.GroupDividerDecoration(
                context, selectController?.getSelectionHistory() ?: emptyList<Boolean>()
            )
        )

        binding.selectGroupContent.adapter = MultiTypeAdapter(
            object : ChannelSelectHolder.ChannelSelectCallback {

                override fun onSelectClick(data: ChatSelect) {
                    selectController?.toggleSelect(data)
                }

                // Treats the negated chat id as the dialog id (chat 123 → dialog -123); returns
                // false when the controller or the chat object is missing.
                override fun isMuted(data: ChatSelect): Boolean {
                    val messagesController = selectController?.messagesController ?: return false
                    val chat = data.tlObject ?: return false
                    return messagesController.isDialogMuted(-chat.id, 0L)
                }

            }
        ).also {
            // The controller receives the adapter as a listener before the holder factory for
            // ChatSelect rows is registered.
            selectController?.addAdapterListener(it)
        }.registerHolderFactory(ChatSelectAdapter(ChatSelect::class.java))

        binding.selectedGroupTitle.text = LocaleController.formatString("channel_selected", R.string.channel_selected, selectController?.getSelectedCount() ?: 0)
        binding.selectedGroupTitleAllIcon.isSelected = selectController?.isAllSelected() == true

        // Only from this point do count callbacks update the title and icon; the values set just
        // above cover the time before it.
        this.binding = binding

        // Elapsed milliseconds since the start of onViewCreated, reported under the class's simple
        // name.
        val rtt = System.currentTimeMillis() - inflateInt
        val id = GroupSelectHostFragment::class.java.simpleName

        AnalyticsTracker.trackViewInflateTime(rtt, id)

        updateEmptyState()

    }

    /**
     * If everything is selected, this deselects all; otherwise it selects all. It does nothing
     * without a controller.
     */
    private fun toggleSelectAll(it: View) {
        val selectController = selectController ?: return
        selectController.selectAll(selectController.isAllSelected().not())
    }

    /**
     * Needs both a controller and a host; the search fragment gets the same controller, so any
     * selection made there shows here.
     */
    private fun openSearch(it: View) {
        val selectController = selectController ?: return
        val activity = serverHolder?.value as GroupSelectHost? ?: return
        val fragment: BaseFragment = GroupSelectSearchFragment().also { f ->
            f.setSelectController(selectController)
        }
        activity.open(fragment)
    }

}
