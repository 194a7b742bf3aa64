/*
 * Shows the user's shield plans in a refreshable list with a header row, and lets the user pick
 * plans in an action mode to delete them or add a new one. createActionBar runs first and builds
 * the PlanSelection helper, which holds the selected set. createView then inflates the layout,
 * wires the adapter and asks the repository for the first page, passing the fragment as its
 * LifecycleListener, so onStart and onEnd update the views. Rows report taps and long presses
 * through selectionListener into PlanSelection, and PlanListDataSource shifts plan positions by
 * one so the header takes position 0.
 */
package com.lanmerex.shield

import android.content.Context
import android.graphics.Rect
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.lanmerex.TmExApp.adapter.BaseViewHolder
import com.lanmerex.TmExApp.adapter.ItemViewDelegate
import com.lanmerex.common.AutoSizeEtx
import com.lanmerex.config.UserConfig
import com.lanmerex.shield.bean.ShieldPlan
import com.lanmerex.widget.CommonDialog
import com.lanmerex.widget.ErrorListener
import com.lanmerex.widget.LayoutParamsFactory
import com.lanmerex.widget.LifecycleListener
import com.lanmerex.widget.SkinSupportHelper
import app.shield.ShieldPlanManager
import app.shield.ui.AdFilterSwitchHolder
import app.shield.ui.SingletonHolder
import app.widget.LayoutMargin
import adapter.concat.ConcatAdapter
import org.telegram.messenger.AndroidUtilities
import org.telegram.messenger.LocaleController
import org.telegram.messenger.R
import org.telegram.messenger.databinding.LayoutFragmentPlanListBinding
import org.telegram.ui.ActionBar.ActionBar
import org.telegram.ui.ActionBar.ActionBarMenu
import org.telegram.ui.ActionBar.ActionBarMenuItem
import org.telegram.ui.ActionBar.BaseFragment
import org.telegram.ui.ActionBar.Theme
import org.telegram.ui.Components.BulletinFactory
import org.telegram.ui.Components.FlickerLoadingView
import org.telegram.ui.Components.LayoutHelper
import org.telegram.ui.Components.NumberTextView
import org.telegram.ui.Components.StickerEmptyView

class PlanListFragment : BaseFragment(), LifecycleListener {
    private var binding: LayoutFragmentPlanListBinding? = null
    private var flickerView: FlickerLoadingView? = null
    private var emptyView: StickerEmptyView? = null
    private var editItem: ActionBarMenuItem? = null
    /**
     * Assigned in setupAdapter; selectAll reads plan items from its data, so selecting does
     * nothing until it is set.
     */
    private var adapter: ConcatAdapter.ChildAdapter? = null
    private var addItem: ActionBarMenuItem? = null
    /**
     * Built in createActionBar, so it is null until the action bar exists; every use goes through
     * a null-safe call.
     */
    private var selection: PlanSelection? = null

    /**
     * Read once from UserConfig.current when the fragment is constructed; all counts, loads,
     * creates and deletes go through this one instance.
     */
    private val planRepository: ShieldPlanManager = UserConfig.current.cloudSync

    /**
     * Bridges row callbacks to the selection helper; while selection is null, the queries answer
     * false and the actions do nothing.
     */
    private val selectionListener = object : PlanViewHolder.PlanActionListener {
        override fun toggleChecked(data: ShieldPlan, adapterPosition: Int) {
            selection?.toggleSelection(data, adapterPosition)
        }

        override fun isPlanSelected(plan: ShieldPlan): Boolean {
            return selection?.isSelected(plan) ?: false
        }

        override fun onPlanLongPress(data: ShieldPlan, adapterPosition: Int) {
            selection?.startSelection(data, adapterPosition)
        }

        override fun isCheckModel(): Boolean {
            return selection?.isActionModeShowing() ?: false
        }
    }

    /**
     * Only the binding and the two placeholder views are dropped here; a later onStart or onEnd
     * then sees a null binding and returns early.
     */
    override fun clearViews() {
        super.clearViews()
        binding = null
        flickerView = null
        emptyView = null

    }

    override fun createActionBar(context: Context): ActionBar {
        val actionBar = super.createActionBar(context)
        actionBar.setCastShadows(false)
        // Must be created here because the menu click handler and the back handling both route
        // through it.
        selection = PlanSelection(actionBar)

        actionBar.setBackButtonImage(R.drawable.ic_ab_back)
        actionBar.setAllowOverlayTitle(true)
        actionBar.setTitle(LocaleController.getString("ShieldPlanListTitle", R.string.ShieldPlanListTitle))
        val actionMenu = actionBar.createMenu()
        val margin = LayoutMargin(0, 0, AutoSizeEtx.dp(16f), 0)
        // Ids 3 and 1 map to the add and edit branches of the click handler below, each item 26dp
        // wide with a 16dp right margin.
        addItem = actionMenu.addItemWithWidthAndMargin(3, R.drawable.menu_add_music, AutoSizeEtx.dp(26f), margin)
        editItem = actionMenu.addItemWithWidthAndMargin(1, R.drawable.ic_music_handler, AutoSizeEtx.dp(26f), margin)
        actionBar.setActionBarMenuOnItemClick(object : ActionBar.ActionBarMenuOnItemClick() {
            override fun onItemClick(id: Int) {
                // Back first tries to leave action mode; exitActionMode returns true only when
                // action mode was showing, so the fragment closes only when no selection is open.
                if (id == -1) {
                    selection?.run {
                        if (exitActionMode()) return
                    }
                    finishFragment()
                } else if (id == 1) {
                    // Edit opens selection mode only when at least one plan exists; with zero
                    // plans the tap is ignored.
                    if (planRepository.getPlanCount() > 0) {
                        selection?.enterSelectionMode()
                    }
                } else if (id == 2) {
                    selection?.deleteSelected()
                } else if (id == 3) {
                    // The add item calls reloadPlans, which asks the repository to create a plan
                    // and then scrolls to it.
                    selection?.reloadPlans()
                }
            }
        })
        return actionBar
    }

    override fun createView(context: Context): View {
        val binding = LayoutFragmentPlanListBinding.inflate(LayoutInflater.from(context))
        this.fragmentView = binding.root

        // View type 3 without animation serves as the progress placeholder that the empty view
        // wraps.
        flickerView = FlickerLoadingView(binding.root.context).apply {
            setViewType(3)
            setRunAnim(false)
        }

        emptyView = StickerEmptyView(binding.root.context, flickerView, 1).apply {
            setStickerType(9)
        }

        binding.root.addView(flickerView, LayoutParamsFactory.createGravityFrameParams(-1, -1, Gravity.CENTER))
        binding.root.addView(emptyView, LayoutParamsFactory.createGravityFrameParams(-1, -1, Gravity.CENTER))

        // The empty view shows progress until the first onStart or onEnd callback hides it.
        emptyView?.visibility = View.VISIBLE
        emptyView?.showProgress(true, false)

        binding.planListRefresh.setEnableClipFooterWhenFixedBehind(true)
        // Each load-more gesture on the refresh layout goes to onRefresh, which asks the
        // repository for more plans.
        binding.planListRefresh.finishLoadMore()
        binding.planListRefresh.setOnLoadMoreListener { onRefresh(it) }
        // Every item, the header included, gets a 12dp gap above it.
        binding.planListContent.addItemDecoration(SpacingItemDecoration())
        binding.planListContent.layoutManager = LinearLayoutManager(binding.root.context, RecyclerView.VERTICAL, false)
        // Change animations are off, so the frequent notifyItemChanged and notifyDataSetChanged
        // calls from selection redraw rows without cross-fades.
        binding.planListContent.itemAnimator = DefaultItemAnimator().apply {
            supportsChangeAnimations = false
            setDelayAnimations(false)
        }
        setupAdapter()
        // Assigned only after the adapter is set up; until then the listener callbacks return
        // early.
        this.binding = binding

        this.emptyView?.title?.text = LocaleController.getString(R.string.PlanEmpty)
        this.emptyView?.subtitle?.visibility = View.GONE

        // The bottom edit bar stays hidden until showActionMode reveals it.
        this.binding?.clBottomEdit?.visibility = View.GONE
        this.binding?.tvSelectAll?.text = LocaleController.getString("SelectAll", R.string.SelectAll)
        this.binding?.tvDelete?.text = LocaleController.getString("LanmerexDelete", R.string.LanmerexDelete)
        this.binding?.flDelete?.let {
            SkinSupportHelper.applyRippleBackground(it, 25f)
        }
        this.binding?.selectBox?.setDrawBackgroundAsArc(14)
        this.binding?.selectBox?.setColor(Theme.key_radioBackgroundChecked, Theme.key_radioBackgroundChecked, Theme.key_windowBackgroundWhite)
        this.binding?.planListContent?.adapter = adapter

        this.binding?.llSelectAll?.setOnClickListener(::onSelectAllClick)

        this.binding?.flDelete?.setOnClickListener(::onDeleteClick)

        // The first page is requested here, with this fragment receiving the start and end
        // callbacks.
        planRepository.loadMore(this)

        return fragmentView
    }


    /**
     * While action mode is showing, returns false to block the default back handling; it also
     * leaves action mode only when back is true.
     */
    override fun onBackPressed(back: Boolean): Boolean {
        val selection = selection
        if (selection != null) {
            val actionBar = selection.getActionBar()
            if (actionBar.isActionModeShowed) {
                if (back) {
                    selection.exitActionMode()
                }
                return false
            }
        }
        return super.onBackPressed(back)
    }

    /**
     * Both branches keep the list visible and hide the placeholder, since the header row is shown
     * even with no plans; only the edit button depends on the count, so 0 plans hides it.
     */
    override fun onEnd() {
        val binding = this.binding ?: return
        // The !! relies on emptyView being set in createView and cleared in clearViews together
        // with the binding.
        val emptyView = emptyView!!
        if (planRepository.getPlanCount() > 0) {
            binding.planListContent.visibility = View.VISIBLE
            binding.planListContent.adapter?.notifyDataSetChanged()
            emptyView.visibility = View.GONE
            emptyView.showProgress(false)
            editItem?.visibility = View.VISIBLE
        } else {
            binding.planListContent.visibility = View.VISIBLE
            binding.planListContent.adapter?.notifyDataSetChanged()
            emptyView.visibility = View.GONE
            emptyView.showProgress(false)
            editItem?.visibility = View.GONE
        }
        val planListRefresh = binding.planListRefresh
        // Ends any load-more still in progress once loading completes, so the spinner does
        // not stay visible.
        when (planListRefresh.state) {
            RefreshState.Loading,
            RefreshState.PullUpToLoad,
            RefreshState.ReleaseToLoad,
            RefreshState.LoadReleased -> {
                planListRefresh.finishLoadMore()
            }

            else -> {

            }
        }
    }

    /**
     * With no plans it only hides the placeholder; with plans it also starts a load-more, unless a
     * pull-down refresh is in one of its states.
     */
    override fun onStart() {
        val binding = this.binding ?: return
        val emptyView = emptyView!!
        if (planRepository.getPlanCount() <= 0) {
            binding.planListContent.visibility = View.VISIBLE
            emptyView.visibility = View.GONE
            emptyView.showProgress(false)
            return
        }
        emptyView.visibility = View.GONE
        emptyView.showProgress(false)
        val planListRefresh = binding.planListRefresh
        when (planListRefresh.state) {
            RefreshState.Refreshing,
            RefreshState.PullDownToRefresh,
            RefreshState.ReleaseToRefresh,
            RefreshState.RefreshReleased -> {
            }

            else -> {
                binding.planListRefresh.autoLoadMore()
            }
        }
    }

    /**
     * The RefreshLayout argument is unused; every load-more gesture maps to the same repository
     * call.
     */
    private fun onRefresh(it: RefreshLayout) {
        planRepository.loadMore(this)
    }


    /**
     * The repository builds the adapter, the mapper inserts the header row, and two holder
     * factories cover the item kinds: SingletonHolder items get the header holder and ShieldPlan
     * items get PlanViewHolder.
     */
    private fun setupAdapter() {
        val adapter = planRepository.createViewHolder(selectionListener)
        this.adapter = adapter

        val dataSource = PlanListDataSource(adapter)
        adapter.mapper = dataSource

        adapter.registerHolderFactory(HeaderHolderFactory(SingletonHolder::class.java))

        val delegate = object : ItemViewDelegate(ShieldPlan::class.java) {
            override fun createHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
                return PlanViewHolder(parent, planRepository, this@PlanListFragment)
            }
        }
        adapter.registerHolderFactory(delegate)
    }

    /**
     * Creates an AdFilterSwitchHolder for items of the given class; setupAdapter registers it for
     * SingletonHolder.
     */
    class HeaderHolderFactory(type: Class<*>) : ItemViewDelegate(type) {
        override fun createHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
            return AdFilterSwitchHolder(parent)
        }
    }

    class SpacingItemDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            outRect.set(0, AutoSizeEtx.dp(12f), 0, 0)
        }
    }

    /**
     * The select box state picks the branch: unchecked selects every plan and checks it, checked
     * clears the selection and unchecks it; the !! throws if the binding is already gone.
     */
    private fun onSelectAllClick(view: View) {
        val isSelected = binding?.selectBox?.isChecked!!
        if (!isSelected) {
            selection?.selectAll()
            binding?.selectBox?.setChecked(true, true)
        } else {
            selection?.clearSelection()
            binding?.selectBox?.setChecked(false, true)
        }
    }

    /**
     * Keeps the selected plans in a map keyed by the plan's localId as a string, so selecting the
     * same plan twice keeps one entry; the action mode views are built once, on first use.
     */
    inner class PlanSelection(private val actionBar: ActionBar) {
        private var actionMenu: ActionBarMenu? = null
        private val selectedPlans = HashMap<String, ShieldPlan>()
        private var countView: NumberTextView? = null

        /**
         * The null check on actionMenu makes repeat calls return without building a second count
         * label.
         */
        private fun ensureActionMode() {
            if (actionMenu != null) return

            val actionMenu = actionBar.createActionMode()
            val countView = NumberTextView(actionMenu.context).apply {
                setNotAnimeEnd()
                setDefaultString(
                    LocaleController.getString(
                        "ManageShieldScheme",
                        R.string.ManageShieldScheme
                    )
                )
                setFormatString(
                    LocaleController.getString(
                        "LanmerexEditSelectFormatTitle",
                        R.string.LanmerexEditSelectFormatTitle
                    )
                )
                setTextSize(18)
                setNumber(0, false)
                setTypeface(AndroidUtilities.bold())
                setTextColor(
                    ContextCompat.getColor(
                        actionMenu.context,
                        R.color.windowBackgroundWhiteBlackText
                    )
                )
            }
            // Returning true consumes every touch on the count label, so taps on it do not reach
            // the views behind it.
            countView.setOnTouchListener(::consumeTouch)
            // A weight of 1 with zero width lets the label fill the remaining menu width, with a
            // 52dp left margin.
            actionMenu.addView(countView, LayoutHelper.createLinear(0, LayoutHelper.MATCH_PARENT, 1.0f, 52, 0, 0, 0))
            this.actionMenu = actionMenu
            this.countView = countView
        }

        private fun showActionMode() : Unit {
            ensureActionMode()
            actionBar.showActionMode()
            binding?.clBottomEdit?.visibility = View.VISIBLE
            binding?.planListContent?.adapter?.notifyDataSetChanged()
            // The delete button is dimmed to 0.5 alpha while nothing is selected.
            binding?.flDelete?.alpha = if (selectedPlans.size == 0) 0.5f else 1f
        }

        fun reloadPlans() {
            // The created plan goes to postScrollToPlan, and any error shows as a bulletin through
            // ApplyErrorCallback.
            planRepository.createPlan(::postScrollToPlan, this@PlanListFragment, ApplyErrorCallback(this@PlanListFragment))
        }

        private fun consumeTouch(view: View, event: MotionEvent): Boolean {
            return true
        }

        /**
         * Scrolling is posted to the UI thread, whatever thread the repository invokes the
         * callback on.
         */
        private fun postScrollToPlan(plan: ShieldPlan) {
            AndroidUtilities.runOnUIThread {
                scrollToPlan(plan)
            }
        }

        /**
         * Adds one for the header row: a plan at repository index 2 sits at adapter position 3; an
         * index of -1 means the plan was not found and nothing scrolls.
         */
        private fun scrollToPlan(plan: ShieldPlan) {
            val position = planRepository.indexOfLocalId(plan.localId)
            if (position == -1) return
            val layoutManager = binding?.planListContent?.layoutManager ?: return
            layoutManager.scrollToPosition(position + 1)
        }

        /**
         * Clears the selection before hiding action mode so rows redraw without checked marks; the
         * return value tells the back handlers whether anything was closed.
         */
        fun exitActionMode(): Boolean {
            if (!actionBar.isActionModeShowed) return false
            clearSelection()
            binding?.planListContent?.adapter?.notifyDataSetChanged()
            actionBar.hideActionMode()
            binding?.clBottomEdit?.visibility = View.GONE
            return true
        }

        /**
         * remove returns null when the plan was not selected, which then adds it, so each call
         * flips the plan's state. The single-item refresh falls back to a full refresh if it
         * throws. The select box ends up checked only when the selected count equals the
         * repository count, for example 3 of 3.
         */
        fun toggleSelection(plan: ShieldPlan, position: Int) {
            val key = plan.localId.toString()
            if (selectedPlans.remove(key) == null) {
                selectedPlans[key] = plan
            }
            val adapter = binding?.planListContent?.adapter
            try {
                adapter?.notifyItemChanged(position, 0)
            } catch (e: Exception) {
                adapter?.notifyDataSetChanged()
            }
            countView?.setNumber(selectedPlans.size, true)
            binding?.flDelete?.alpha = if (selectedPlans.size == 0) 0.5f else 1.0f
            if (selectedPlans.size == planRepository.getPlanCount()) {
                binding?.selectBox?.setChecked(true, true)
            } else {
                binding?.selectBox?.setChecked(false, true)
            }
        }

        /**
         * Adds every ShieldPlan in the adapter data and skips other items such as the header. The
         * counter shows the repository count rather than the map size. The select box is left to
         * the caller.
         */
        fun selectAll() {
            val  adapter = adapter ?: return
            val data = adapter.data
            data?.forEach {
                if (it is ShieldPlan) {
                    selectedPlans[it.localId.toString()] = it
                }
            }
            binding?.flDelete?.alpha = 1f
            countView?.setNumber(planRepository.getPlanCount(), true)
            binding?.planListContent?.adapter?.notifyDataSetChanged()
        }

        fun getSelectedCount(): Int {
            return selectedPlans.size
        }

        /**
         * The confirmation works on a snapshot list of the selected plans taken at this moment.
         */
        fun deleteSelected() {
            showDeleteConfirm(selectedPlans.values.toList())
        }

        fun getActionBar(): ActionBar {
            return actionBar
        }

        fun isActionModeShowing(): Boolean {
            return actionBar.isActionModeShowed
        }

        fun isSelected(plan: ShieldPlan): Boolean {
            return selectedPlans.containsKey(plan.localId.toString())
        }

        /**
         * Opens action mode and resets the counter to 0 without animation; any earlier selection
         * stays in the map.
         */
        fun enterSelectionMode() {
            showActionMode()
            countView?.setNumber(0, false)
        }

        /**
         * A position of -1 only opens action mode and selects nothing.
         */
        fun startSelection(plan: ShieldPlan, position: Int) {
            showActionMode()
            if (position == -1) return
            toggleSelection(plan, position)
        }

        /**
         * With nothing selected it returns at once, skipping the list refresh and counter update.
         */
        fun clearSelection() {
            if (selectedPlans.isEmpty()) return
            selectedPlans.clear()
            binding?.flDelete?.alpha = 0.5f
            binding?.planListContent?.adapter?.notifyDataSetChanged()
            countView?.setNumber(0, true)
        }
    }

    /**
     * The message is formatted with the number of plans. Confirming maps them to their localIds,
     * dropping nulls, and starts the delete. Success closes action mode through exitSelection and
     * errors show a bulletin. The dialog is dismissed right after the call, without waiting for
     * the result.
     */
    fun showDeleteConfirm(data: List<ShieldPlan>) {
        val builder = CommonDialog.Builder(parentActivity, null, String.format(
                    LocaleController.getString("LanmerexDeletePlan", R.string.LanmerexDeletePlan),
                    data.size
                ))
        builder
            .setCancelButton(
                LocaleController.getString(
                    "Cancel",
                    R.string.Cancel
                ), ::onCancelClick
            )
            .setConfirmButton(
                LocaleController.getString(
                    "LanmerexConfirmDelete",
                    R.string.LanmerexConfirmDelete
                )
            ) { dialog, _ ->
                val planIds = data.mapNotNull { it.localId }
                planRepository.deletePlans(planIds, ::exitSelection, this, DeleteErrorCallback(this))
                dialog.dismiss()
            }
            .create().show()
    }

    private fun onCancelClick(dialog: CommonDialog, view: View) {
        dialog.dismiss()
    }

    /**
     * A tap with nothing selected is ignored.
     */
    private fun onDeleteClick(view: View) {
        if (selection?.getSelectedCount() == 0) return
        selection?.deleteSelected()
    }

    /**
     * The deleted list is ignored; success only closes action mode, which also clears the
     * selection.
     */
    private fun exitSelection(it: List<ShieldPlan>) {
        selection?.exitActionMode()
    }


    /**
     * Shows the error's string in a bulletin on the fragment; DeleteErrorCallback below does the
     * same for deletes.
     */
    private class ApplyErrorCallback(
        private val fragment: PlanListFragment
    ) : ErrorListener {
        override fun onError(error: Throwable) {
            BulletinFactory.of(fragment).createErrorBulletin("failure: $error").show()
        }
    }

    private class DeleteErrorCallback(
        private val fragment: PlanListFragment
    ) : ErrorListener {
        override fun onError(error: Throwable) {
            BulletinFactory.of(fragment).createErrorBulletin("failure: $error").show()
        }
    }

    // Shifts the plan list down by one so the header item sits at position 0.
    private class PlanListDataSource(private val childAdapter: ConcatAdapter.ChildAdapter) :
        ConcatAdapter.ChildAdapter.PositionMapper {
        /**
         * Position 0 is always the header singleton; every later position reads plan position - 1 from
         * the parent, so with 3 plans the list shows 4 items.
         */
        override fun getData(position: Int): Any {
            return if (position == 0) {
                SingletonHolder.INSTANCE
            } else {
                childAdapter.parent.getData(position - 1)
            }
        }

        /**
         * Returns an empty list when the parent's data is not a mutable list; callers such as
         * selectAll then find nothing to iterate.
         */
        override fun getData(): List<*> {
            return childAdapter.parent.data as? MutableList<*> ?: emptyList<Any>()
        }

        /**
         * Maps a plan position to its adapter row: plan 0 becomes row 1, below the header.
         */
        override fun positionMoveTo(position: Int): Int {
            return position + 1
        }

        /**
         * One extra for the header, so with 0 plans the count is 1 and the list still shows the
         * header row.
         */
        override fun getItemCount(): Int {
            return childAdapter.parent.itemCount + 1
        }
    }

    companion object

}
