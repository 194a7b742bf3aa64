/*
 * Shows a per-account screen of search-service entries (bots), split into active and recoverable
 * items, where the user can add, remove or restore entries and drag active ones into a new order.
 * Data flows from labelManager's stateFlow into labelStore.submit, and labelStore feeds the
 * MultiTypeAdapter. labelStore's own flow is passed back to its onEmission. A drag moves rows only
 * inside labelStore until clearView, which compares the visible order with the manager's state and
 * persists it only when they differ. Every successful change just sets reloadGeneration, and
 * serviceStore.clearAll runs at most once per pending change, when the fragment is destroyed.
 */
package com.lanmerex.search.manage

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.search.bot.AddResult
import app.search.bot.ManageThemeDelegate
import app.search.bot.AddSearchServiceDialog
import app.search.bot.SearchBotManageItem
import app.search.bot.SearchBotManageState
import app.search.bot.SearchEntriesManager
import app.search2.SearchCoordinator
import com.lanmerex.TmExApp.adapter.BaseViewHolder
import com.lanmerex.TmExApp.adapter.DefaultDomainContext
import com.lanmerex.TmExApp.adapter.ItemViewDelegate
import com.lanmerex.TmExApp.adapter.MultiTypeAdapter
import com.lanmerex.TmExApp.maze.life.LifeCompatFragment
import com.lanmerex.widget.LayoutParamsFactory
import shield.AccountHub
import skin.DividerProvider
import app.skin2.LayoutInflaterHelper
import app.ui.feed.Dimens
import app.dialog.sync.IssueManager
import org.telegram.messenger.LocaleController
import org.telegram.messenger.regular.databinding.ItemSearchServiceManageBinding
import org.telegram.messenger.regular.databinding.ItemSearchServiceManageBlockDividerBinding
import org.telegram.messenger.regular.databinding.LayoutLabelManageBinding
import org.telegram.ui.ActionBar.ActionBar
import org.telegram.ui.ActionBar.Theme
import org.telegram.ui.ActionBar.ThemeDescription
import org.telegram.ui.Components.BulletinFactory
import org.telegram.ui.Components.FlickerLoadingView
import org.telegram.ui.Components.StickerEmptyView
import org.lanmerex.im.R

/**
 * View references below are nulled in onFragmentDestroy, so each method that reads them
 * null-checks first and quietly does nothing after destruction.
 */
class SearchServiceManageFragment : LifeCompatFragment() {
    private var binding: LayoutLabelManageBinding? = null
    private var loadingView: FlickerLoadingView? = null
    private var dragHelper: ItemTouchHelper? = null
    private var emptyView: StickerEmptyView? = null

    /**
     * Guards registerItemFactory so the holder factory is added to the adapter once, even if
     * setupList runs again for a new view.
     */
    private var adapterRegistered = false
    /**
     * Null while no drag is in progress; set on a gesture's first onMove to whether the dragged
     * entry was active, and read in clearView to decide whether the order is persisted.
     */
    private var dragActive: Boolean? = null
    /**
     * True while a change has been made that has not yet led to serviceStore.clearAll; set by
     * requestReload, cleared by flushPendingReload.
     */
    private var reloadGeneration = false

    private val labelStore by lazy { createLabelStore() }

    private var destroyed = false

    /**
     * Resolved from AccountHub for currentAccount on first use, so that first access fixes which
     * account's objects this fragment uses for its lifetime.
     */
    private val labelManager by lazy { loadLabelManager() }
    private val serviceStore by lazy { loadServiceStore() }

    private val adapter = MultiTypeAdapter(DefaultDomainContext())
    /**
     * -1 means no drag has started; set on the first onMove of a gesture and reset in clearView.
     */
    private var dragFromPosition = -1
    /**
     * Shared by AlphaDividerDecoration and applyThemeColors, so a theme change recolours dividers
     * on the next draw.
     */
    private val dividerPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    override fun createActionBar(context: Context): ActionBar {
        return super.createActionBar(context).apply {
            setAllowOverlayTitle(true)
            setBackButtonImage(R.drawable.ic_ab_back)
            setCastShadows(false)
            setTitle(LocaleController.getString(R.string.search_service_manage_title))
            setActionBarMenuOnItemClick(object : ActionBar.ActionBarMenuOnItemClick() {
                override fun onItemClick(id: Int) {
                    if (id == -1) finishFragment()
                }
            })
        }
    }

    override fun createView(context: Context): View {
        val binding = LayoutLabelManageBinding.inflate(LayoutInflater.from(context))
        this.binding = binding
        fragmentView = binding.root
        binding.editLabelTitle.setText(LocaleController.getString(R.string.search_service_add_title))

        // The add-button background is multiplied with chat_inFileBackground and registered with
        // LayoutInflaterHelper for that colour; if the drawable can't be loaded the group keeps
        // its layout background.
        val group = ContextCompat.getDrawable(context, R.drawable.bg_add_label)
        if (group != null) {
            group.colorFilter = PorterDuffColorFilter(
                ContextCompat.getColor(context, R.color.chat_inFileBackground),
                PorterDuff.Mode.MULTIPLY
            )
            binding.editLabelGroup.background = group
            LayoutInflaterHelper.registerTint(LayoutInflater.from(context), group, R.color.chat_inFileBackground)
        }

        // Must run before the collectors start: it creates emptyView, which updateLoadState needs,
        // and hands the adapter to labelStore.
        setupList()

        collectFlow(labelStore.asFlow()) { update ->
            labelStore.onEmission(update)
        }
        // For each manager state the add button is dimmed to half alpha once the active count
        // reaches the limit (5 active of max 5 gives 0.5, 4 of 5 gives 1), the store gets both
        // lists with the generation, and the loading views are updated.
        collectFlow(labelManager.stateFlow) { state ->
            val b = this@SearchServiceManageFragment.binding ?: return@collectFlow
            b.editLabelGroup.alpha = if (state.activeItemCount >= state.searchEntriesData.maxActiveCount) 0.5f else 1f
            labelStore.submit(state.activeItems, state.recoverableItems, state.authoritativeListGeneration)
            updateLoadState(state)
        }
        // A load failure arrives at showUnknownErrorBulletin, which shows the error's message or
        // the generic UnknownError text.
        labelManager.loadEntries(onDone = ::showUnknownErrorBulletin)
        return binding.root
    }

    /**
     * With items, the list shows and the empty container hides; without, the list hides and the
     * empty view shows, with its shimmer progress only while isLoading.
     */
    private fun updateLoadState(state: SearchBotManageState) {
        val binding = this.binding ?: return
        val emptyView = this.emptyView ?: return
        if (state.hasItems()) {
            binding.rvLabelData.visibility = View.VISIBLE
            binding.loadingContainer.visibility = View.GONE
            emptyView.showProgress(false)
            emptyView.visibility = View.GONE
            return
        }
        binding.rvLabelData.visibility = View.GONE
        binding.loadingContainer.visibility = View.VISIBLE
        emptyView.visibility = View.VISIBLE
        if (state.isLoading) {
            emptyView.showProgress(true, false)
        } else {
            emptyView.showProgress(false)
        }
    }

    private fun setupList() {
        val binding = this.binding ?: return

        binding.root.setBackgroundColor(Theme.getColor(Theme.key_windowBackgroundWhite))
        ensureLoadingView()
        registerItemFactory()

        binding.rvLabelData.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        binding.rvLabelData.adapter = adapter
        binding.rvLabelData.addItemDecoration(AlphaDividerDecoration())

        labelStore.setAdapter(adapter)

        binding.editLabelGroup.setOnClickListener { onEditLabelClicked() }

        // Long-press drag and swipe are off, so drags start only from the handle's startDrag, and
        // only active entries report UP/DOWN flags; recoverable rows and the separator can't be
        // picked up.
        val itemTouchHelper = ItemTouchHelper(object : ItemTouchHelper.Callback() {
            override fun isLongPressDragEnabled(): Boolean = false

            override fun isItemViewSwipeEnabled(): Boolean = false

            override fun getMovementFlags(
                recyclerView: RecyclerView,
                viewHolder: RecyclerView.ViewHolder
            ): Int {
                // NO_POSITION occurs while a holder is being removed or awaits layout; such a
                // holder gets no movement flags.
                val position = viewHolder.adapterPosition
                if (position == RecyclerView.NO_POSITION) {
                    return makeMovementFlags(0, 0)
                }
                if (!labelStore.isActiveAt(position)) {
                    return makeMovementFlags(0, 0)
                }
                return makeMovementFlags(ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0)
            }

            override fun onMove(
                recyclerView: RecyclerView,
                viewHolder: RecyclerView.ViewHolder,
                target: RecyclerView.ViewHolder
            ): Boolean {
                // Each move is first tried in labelStore; only a non-null result is mirrored with
                // notifyItemMoved, using the positions tryMove returns rather than from/to.
                // Returning false tells ItemTouchHelper no swap happened.
                val from = viewHolder.adapterPosition
                val to = target.adapterPosition
                if (from == RecyclerView.NO_POSITION || to == RecyclerView.NO_POSITION) {
                    return false
                }
                if (dragFromPosition == -1) {
                    dragFromPosition = from
                    dragActive = labelStore.entryAt(from)?.isActive
                }
                val moved = labelStore.tryMove(from, to)
                if (moved != null) {
                    adapter.notifyItemMoved(moved.fromAdapterPosition, moved.toAdapterPosition)
                    return true
                }
                return false
            }

            override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) = Unit

            override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
                super.clearView(recyclerView, viewHolder)
                val currentPosition = viewHolder.adapterPosition
                // Persists only when the drag began on an active entry and the holder still has a
                // position. Comparing entryId lists means a drag that ends where it started, such
                // as [a,b,c] back to [a,b,c], skips the update and just flushes the store.
                if (dragActive == true && dragFromPosition != -1 && currentPosition != RecyclerView.NO_POSITION) {
                    val visibleOrder = labelStore.activeItems.map { it.entryId }
                    val persistedOrder = labelManager.currentState.activeItems.map { it.entryId }
                    if (visibleOrder != persistedOrder) {
                        // On success onServiceChanged marks a reload; on failure the error is
                        // shown, the store is flushed and the manager is asked to reload entries.
                        labelManager.updateEntriesAsync(visibleOrder, ::onServiceChanged) { error ->
                            BulletinFactory.of(this@SearchServiceManageFragment)
                                .createErrorBulletin(error.message ?: LocaleController.getString(R.string.UnknownError))
                                .show()
                            labelStore.flush()
                            labelManager.reloadEntries()
                        }
                    } else {
                        labelStore.flush()
                    }
                }
                // Reset after every gesture, persisted or not, so the next drag records a fresh
                // start; this also clears the pressed state set in onSelectedChanged.
                viewHolder.itemView.isPressed = false
                dragFromPosition = -1
                dragActive = null
            }

            override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
                // Highlights the row while it is held; when the drag ends the state is idle and
                // the holder may be null.
                if (actionState != ItemTouchHelper.ACTION_STATE_IDLE && viewHolder != null) {
                    viewHolder.itemView.isPressed = true
                }
                super.onSelectedChanged(viewHolder, actionState)
            }
        })
        itemTouchHelper.attachToRecyclerView(binding.rvLabelData)
        dragHelper = itemTouchHelper
    }

    /**
     * One delegate accepts all LabelItem data; the separator maps to the divider view type,
     * entries to the label type, and any other view type falls back to a label holder.
     */
    private fun registerItemFactory() {
        if (adapterRegistered) {
            return
        }
        adapterRegistered = true
        adapter.registerHolderFactory(object : ItemViewDelegate(LabelItemTypeMatcher()) {
            private val dividerViewType = registerSubViewTypeSelection { it == LabelStore.LabelItem.Separator }
            private val labelViewType = registerSubViewTypeSelection { it is LabelStore.LabelItem.Entry }

            override fun createHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
                return when (viewType) {
                    dividerViewType -> createDividerViewHolder(parent)
                    labelViewType -> createLabelViewHolder(parent)
                    else -> createLabelViewHolder(parent)
                }
            }
        })
    }

    private fun createDividerViewHolder(parent: ViewGroup): BaseViewHolder {
        val binding = ItemSearchServiceManageBlockDividerBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return DividerViewHolder(binding.root)
    }

    private fun createLabelViewHolder(parent: ViewGroup): BaseViewHolder {
        val binding = ItemSearchServiceManageBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        // The skin callback tints the action icon now and again whenever LayoutInflaterHelper
        // reapplies skins.
        val skinRegister = DividerProvider {
            tintActionIcon(binding)
        }
        skinRegister.applySkin()
        LayoutInflaterHelper.registerSkin(LayoutInflater.from(binding.actionIcon.context), skinRegister)
        binding.root.minHeight = Dimens.dp(48)

        // onBindData and onUpdate both rebind, so partial updates refresh content too; the cast
        // holds because the delegate's matcher only accepts LabelItem.
        return object : BaseViewHolder(binding.root) {
            override fun onBindData(data: Any) {
                super.onBindData(data)
                bindItemContent(binding, data as LabelStore.LabelItem, this)
            }

            override fun onUpdate(data: Any, index: Int) {
                super.onUpdate(data, index)
                bindItemContent(binding, data as LabelStore.LabelItem, this)
            }
        }
    }

    private fun tintActionIcon(binding: ItemSearchServiceManageBinding) {
        // The value-text colour at alpha 0x1A is blended halfway with the background; with an
        // opaque background the resulting alpha is (255 + 26) / 2, about 140.
        val tint = ColorUtils.blendARGB(
            Theme.getColor(Theme.key_windowBackgroundWhite),
            ColorUtils.setAlphaComponent(Theme.getColor(Theme.key_windowBackgroundWhiteValueText), 0x1A),
            0.5f
        )
        binding.actionIcon.colorFilter = PorterDuffColorFilter(tint, PorterDuff.Mode.SRC_IN)
    }

    private fun bindItemContent(
        binding: ItemSearchServiceManageBinding,
        data: LabelStore.LabelItem,
        holder: RecyclerView.ViewHolder
    ) {
        // Separator items have no content to bind and return here.
        val label = data as? LabelStore.LabelItem.Entry ?: return
        val item = label.item
        binding.name.text = item.name
        binding.username.text = "@${item.botUsername}"
        binding.actionIcon.setImageResource(
            if (label.isActive) R.drawable.ic_label_delete else R.drawable.ic_label_add2
        )
        // The listener captures the label of this bind and is replaced on each rebind; active
        // entries are removed, inactive ones re-added.
        binding.actionIcon.setOnClickListener {
            if (label.isActive) {
                removeLabel(label.item)
            } else {
                addLabel(label.item)
            }
        }
        // Recoverable (inactive) rows are drawn at half alpha.
        val inactiveAlpha = if (label.isActive) 1f else 0.5f
        binding.name.alpha = inactiveAlpha
        binding.dragHandle.alpha = inactiveAlpha
        binding.username.alpha = inactiveAlpha
        binding.dragHandle.alpha = inactiveAlpha

        // ACTION_DOWN on the handle starts the drag at once and is consumed so the touch stream
        // goes to ItemTouchHelper; inactive rows clear the listener because a recycled holder
        // could still carry one from an active row.
        if (label.isActive) {
            binding.dragHandle.setOnTouchListener { _, event ->
                if (event.action == MotionEvent.ACTION_DOWN) {
                    dragHelper?.startDrag(holder)
                    true
                } else {
                    false
                }
            }
        } else {
            binding.dragHandle.setOnTouchListener(null)
        }
    }

    /**
     * Returns early when both views exist and the empty view still sits in the current
     * loadingContainer; otherwise new views are built, as after createView inflates a fresh
     * binding. The empty view consumes every touch so taps don't reach views under it.
     */
    private fun ensureLoadingView() {
        val binding = this.binding ?: return
        if (loadingView != null && emptyView != null && emptyView?.parent === binding.loadingContainer) {
            return
        }
        val flickerLoadingView = FlickerLoadingView(binding.root.context).apply {
            setViewType(29)
        }
        val stickerEmptyView = StickerEmptyView(binding.root.context, flickerLoadingView, 1).apply {
            setBackgroundColor(Theme.getColor(Theme.key_windowBackgroundWhite))
            setOnTouchListener { _, _ -> true }
            title.visibility = View.GONE
            subtitle.visibility = View.GONE
            visibility = View.GONE
            showProgress(false)
            addView(flickerLoadingView, 0)
        }
        loadingView = flickerLoadingView
        emptyView = stickerEmptyView
        binding.loadingContainer.addView(
            stickerEmptyView,
            LayoutParamsFactory.createFrameParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, -1f)
        )
    }

    /**
     * Uses the same limit test as the alpha dimming, so a dimmed button shows the limit message
     * instead of the dialog.
     */
    private fun onEditLabelClicked() {
        val state = labelManager.currentState
        if (state.activeItemCount >= state.searchEntriesData.maxActiveCount) {
            BulletinFactory.of(this)
                .createErrorBulletin(LocaleController.getString(R.string.search_service_limit_reached))
                .show()
            return
        }
        openEditDialog()
    }

    private fun openEditDialog() {
        val activity = parentActivity ?: return
        // When the dialog adds a service, refreshStoreAfterDialog marks a reload.
        AddSearchServiceDialog(
            activity,
            this,
            currentAccount,
            labelManager,
            onAdded = ::refreshStoreAfterDialog
        ).show()
    }

    /**
     * ADDED and RESTORED mark a reload, LIMIT_REACHED shows the limit message, DUPLICATE_ACTIVE is
     * ignored, and errors passed to onDone appear as a bulletin.
     */
    private fun addLabel(item: SearchBotManageItem) {
        labelManager.addEntry(
            name = item.name,
            botUsername = item.botUsername,
            botUserId = item.botUserId,
            onResult = { result ->
                when (result.kind) {
                    AddResult.ADDED,
                    AddResult.RESTORED -> {
                        onServiceChanged()
                    }

                    AddResult.LIMIT_REACHED -> {
                        BulletinFactory.of(this)
                            .createErrorBulletin(LocaleController.getString(R.string.search_service_limit_reached))
                            .show()
                    }

                    AddResult.DUPLICATE_ACTIVE -> {
                        Unit
                    }
                }
            },
            onDone = ::showAddErrorBulletin
        )
    }

    /**
     * Draws a 0.5dp divider under a row only when entryAt reports no entry at the next position,
     * from the name text's left edge to the list's right edge; active rows use full alpha and
     * inactive ones 127, about half.
     */
    private inner class AlphaDividerDecoration : RecyclerView.ItemDecoration() {
        private val dividerHeight = Dimens.dpFloat(0.5f)

        /**
         * Sets the colour once on creation; applyThemeColors updates it later.
         */
        init {
            dividerPaint.color = Theme.getColor(Theme.key_divider)
        }

        override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
            super.onDrawOver(c, parent, state)
            // Tracks the alpha already on the paint so setAlpha runs only when it changes, and the
            // paint is reset to 255 after the loop because it is shared.
            var currentAlpha = 255
            for (index in 0 until parent.childCount) {
                val child = parent.getChildAt(index)
                val adapterPosition = parent.getChildAdapterPosition(child)
                if (adapterPosition == RecyclerView.NO_POSITION) {
                    continue
                }
                val nextLabel = labelStore.entryAt(adapterPosition + 1)
                if (nextLabel != null) {
                    continue
                }
                val label = labelStore.entryAt(adapterPosition) ?: continue
                // Rows without a name view fall back to the row itself, so the divider then starts
                // at the row's left edge.
                val textView = child.findViewById<View>(R.id.name) ?: child
                val left = textView.left.toFloat()
                val right = parent.width.toFloat()
                val bottom = child.bottom.toFloat()
                if (label.isActive) {
                    if (currentAlpha != 255) {
                        dividerPaint.alpha = 255
                        currentAlpha = 255
                    }
                    c.drawRect(left, bottom - dividerHeight, right, bottom, dividerPaint)
                } else {
                    if (currentAlpha != 127) {
                        dividerPaint.alpha = 127
                        currentAlpha = 127
                    }
                    c.drawRect(left, bottom - dividerHeight, right, bottom, dividerPaint)
                }
            }
            if (currentAlpha != 255) {
                dividerPaint.alpha = 255
            }
        }
    }

    private class LabelItemTypeMatcher : ItemViewDelegate.Matcher2 {
        override fun matches(data: Any): Boolean = data is LabelStore.LabelItem
    }

    private class DividerViewHolder(view: View) : BaseViewHolder(view)

    override fun getThemeDescriptions(): ArrayList<ThemeDescription> {
        val desc = ArrayList<ThemeDescription>()
        /**
         * The ManageThemeDelegate is the only theme entry; recolouring goes through updateColors
         * below.
         */
        desc.add(ThemeDescription(null, 0, null, null, null, ManageThemeDelegate(this), 0))
        return desc
    }

    companion object {
        /** Recolours the screen by the current theme (its theme delegate calls this). */
        @JvmStatic
        fun updateColors(fragment: SearchServiceManageFragment) = fragment.applyThemeColors()
    }

    /**
     * Invalidating the list makes the decoration redraw with the new paint colour.
     */
    private fun applyThemeColors() {
        binding?.root?.setBackgroundColor(Theme.getColor(Theme.key_windowBackgroundWhite))
        dividerPaint.color = Theme.getColor(Theme.key_divider)
        binding?.rvLabelData?.invalidate()
    }

    override fun onFragmentCreate(): Boolean {
        return super.onFragmentCreate()
    }

    override fun onFragmentDestroy() {
        // Set before flushing so a reload requested later by an async callback that finishes after
        // destruction flushes at once in requestReload.
        destroyed = true
        flushPendingReload()
        super.onFragmentDestroy()
        // After the pending reload is flushed, the store is closed, the drag helper is detached
        // and view references are dropped.
        labelStore.close()
        dragHelper?.attachToRecyclerView(null)
        dragHelper = null
        loadingView = null
        emptyView = null
        binding = null
    }

    // Changes are only marked here; the coordinator is refreshed once the screen is destroyed.
    private fun requestReload() {
        // Once destroyed, no later destroy will flush, so the change is applied right away.
        reloadGeneration = true
        if (destroyed) {
            flushPendingReload()
        }
    }

    private fun flushPendingReload() {
        if (!reloadGeneration) return
        // The flag is cleared before clearAll, so repeated calls do nothing until a new change is
        // marked.
        reloadGeneration = false
        serviceStore.clearAll()
    }

    private fun showUnknownErrorBulletin(error: Throwable) {
        BulletinFactory.of(this)
            .createErrorBulletin(error.message ?: LocaleController.getString(R.string.UnknownError))
            .show()
    }

    private fun showRemoveErrorBulletin(error: Throwable) {
        BulletinFactory.of(this)
            .createErrorBulletin(error.message ?: LocaleController.getString(R.string.UnknownError))
            .show()
    }

    private fun loadLabelManager(): SearchEntriesManager {
        return AccountHub.get(currentAccount).worker
    }

    private fun loadServiceStore(): SearchCoordinator {
        return AccountHub.get(currentAccount).getSyncManager()
    }

    private fun createLabelStore(): LabelStore {
        return LabelStore(IssueManager.options)
    }

    private fun onLabelsLoaded(state: SearchBotManageState) {
        onServiceChanged(state)
    }

    /**
     * Every successful change ends here (add, restore, removal, reorder, dialog add) and only
     * marks a pending reload.
     */
    private fun onServiceChanged(state: SearchBotManageState? = null) {
        requestReload()
    }

    private fun removeLabel(item: SearchBotManageItem) {
        // Removes by entryId; the resulting state goes to onLabelsLoaded, and a failure appears as
        // a bulletin.
        labelManager.removeEntryAsync(item.entryId, ::onLabelsLoaded, ::showRemoveErrorBulletin)
    }

    private fun showAddErrorBulletin(error: Throwable) {
        BulletinFactory.of(this)
            .createErrorBulletin(error.message ?: LocaleController.getString(R.string.UnknownError))
            .show()
    }

    private fun refreshStoreAfterDialog() {
        onServiceChanged()
    }
}
