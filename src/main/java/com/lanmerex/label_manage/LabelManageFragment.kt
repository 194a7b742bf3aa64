/*
 * Shows the label list for one peer type and lets the user add, rename, delete and drag-reorder
 * labels before saving them. The fragment hands itself to LabelManagePresenter as the LabelHost,
 * so the presenter reports back through the overrides here: setLabels fills the adapter,
 * refreshBans shows the loading dialog, and refreshLabels hides it and closes the screen.
 * onViewInflated must assign the binding before initViews wires the views, and only then does
 * initData ask for labels. Add and delete change the adapter's list in place, and rename goes to
 * the presenter, while saveLabels sends the whole list.
 */
package com.lanmerex.label_manage

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.label.AddLabelDialog
import app.label.LabelHost
import app.label.LabelManagePresenter
import app.label.PeerType
import app.login.LoginCallback
import app.navigation.ViewScopeHelper
import app.search.resources.ViewUtils
import app.skin2.LayoutInflaterHelper
import app.widget.StopLoadingDialog

import com.lanmerex.recentplay.BaseLoadingFragment

import kotlinx.coroutines.CoroutineScope

import org.telegram.messenger.AndroidUtilities
import org.telegram.messenger.LocaleController
import org.telegram.messenger.regular.databinding.LayoutLabelManageBinding
import org.telegram.ui.ActionBar.ActionBar
import org.telegram.ui.ActionBar.AlertDialog
import org.lanmerex.im.R

/**
 * bundleType is only returned through getLabelInfo, for the presenter to read.
 */
open class LabelManageFragment(private val bundleType: PeerType) :
    BaseLoadingFragment(layoutId = R.layout.layout_label_manage), LabelHost {

    /**
     * Assigned in onViewInflated, and every setup method reads it, so touching it earlier throws.
     */
    private lateinit var binding: LayoutLabelManageBinding

    private var labelAdapter = LabelAdapter()

    private var itemTouchHelper: ItemTouchHelper? = null

    /**
     * Created on first use with this fragment as its host, so its callbacks land in the overrides
     * below.
     */
    protected val viewModel: LabelManagePresenter by lazy {
        LabelManagePresenter(this)
    }

    companion object {
    }

    /**
     * Built lazily, so the fragment's context must exist when it is first shown or given a
     * listener.
     */
    private val loadingDialog: AlertDialog by lazy {
        AlertDialog(context, 3)
    }

    private fun setupActionBar() {
        actionBar.apply {
            setAllowOverlayTitle(true)
            setBackButtonImage(R.drawable.ic_ab_back)
            setCastShadows(false)
            setTitle(LocaleController.getString(R.string.label_manage))
            setActionBarMenuOnItemClick(object : ActionBar.ActionBarMenuOnItemClick() {
                override fun onItemClick(id: Int) {
                    // The back arrow reports id -1, so leaving through it saves the labels.
                    when (id) {
                        -1 -> saveLabels()
                    }
                }
            })
        }
    }

    private fun setupCancelListener() {
        // Cancelling the loading dialog leaves the screen rather than just hiding the dialog.
        loadingDialog.setOnCancelListener {
            finishFragment()
        }
    }

    private fun setupRecyclerView() {
        binding.rvLabelData.apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            adapter = provideAdapter()
        }
    }

    private fun setupListeners() {
        binding.editLabelGroup.setOnClickListener {
            showAddLabelDialog()
        }

        // A rename passes the current name, which is non-empty, so showAddLabelDialog opens in
        // edit mode.
        provideAdapter().actionListener = object : LabelAdapter.LabelActionListener {
            override fun onItemAction(position: Int) {
                showDeleteLabelDialog(position)
            }

            override fun onLabelRenamed(curLabelName: String) {
                showAddLabelDialog(curLabelName)
            }
        }
    }

    private fun setupItemTouchHelper() {
        // Subclasses that return false get no touch helper and no drag listener, so drag requests
        // from rows do nothing.
        if (!isDragEnabled()) return

        itemTouchHelper = ItemTouchHelper(DragCallback()).apply {
            attachToRecyclerView(binding.rvLabelData)
        }

        provideAdapter().dragListener = object : LabelAdapter.DragStartListener {
            override fun onStartDrag(viewHolder: RecyclerView.ViewHolder) {
                // Lets a row start a drag on request, in addition to the long press that
                // isLongPressDragEnabled allows.
                itemTouchHelper?.startDrag(viewHolder)
            }
        }
    }

    private fun initViews() {
        setupActionBar()
        binding.editLabelTitle.text = LocaleController.getString(R.string.add_label)
        setupListeners()
        setupRecyclerView()
        setupItemTouchHelper()
        setupCancelListener()
    }

    inner class DragCallback : ItemTouchHelper.Callback() {

        /**
         * Swipe flags are 0, so rows only move up and down and onSwiped is never reached.
         */
        override fun getMovementFlags(
            recyclerView: RecyclerView,
            viewHolder: RecyclerView.ViewHolder
        ) = makeMovementFlags(ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0)

        override fun onMove(
            recyclerView: RecyclerView,
            source: RecyclerView.ViewHolder,
            target: RecyclerView.ViewHolder
        ): Boolean {
            // Rows are swapped one step at a time as the drag crosses each neighbour, and
            // returning true accepts the move.
            labelAdapter.swapElements(source.adapterPosition, target.adapterPosition)
            return true
        }

        override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {}

        override fun isLongPressDragEnabled() = true

        override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
            super.clearView(recyclerView, viewHolder)
            // Undoes the pressed state set in onSelectedChanged once the drag is over.
            viewHolder.itemView.isPressed = false
        }

        override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
            if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
                viewHolder?.itemView?.isPressed = true
            } else {
                // When the drag ends, resetDefaultPosition runs on the UI thread 320 ms later,
                // after the drop has settled.
                AndroidUtilities.cancelRunOnUIThread { resetDefaultPosition() }
                AndroidUtilities.runOnUIThread({ resetDefaultPosition() }, 320)
            }
            super.onSelectedChanged(viewHolder, actionState)
        }

        // Keeps the default label at the top of the list after a drag.
        private fun resetDefaultPosition() {
            // For example, if the default label sits at index 2, swapElements(2, 0) moves it to
            // the top and moves the old first row to index 2.
            provideAdapter().data.forEachIndexed { index, bundle ->
                if (bundle.isDefault && (bundle.idx != 0 || index != 0)) {
                    labelAdapter.swapElements(index, 0)
                }
            }
        }
    }

    /**
     * An empty name means a new label, and a non-empty name opens the dialog as an edit with a new
     * title and the name filled in.
     */
    private fun showAddLabelDialog(name: String = "") {
        val isEditing = name.isNotEmpty()
        val dialog = AddLabelDialog(parentActivity, viewModel).apply {
            if (isEditing) {
                setDialogTitle(ViewUtils.getString(this@LabelManageFragment.context, R.string.EditBundle))
                setInitialName(name)
            }
            setListener(object : LoginCallback {
                override fun onCancel() {
                    dismiss()
                }

                override fun onConfirm() {
                    // The name is read from the dialog when Confirm is pressed, not when the
                    // dialog opens.
                    val newName = labelName
                    if (isEditing) {
                        // The rename uses the adapter's selectedPosition rather than a passed
                        // position, and only that row is redrawn.
                        viewModel.renameLabel(newName, provideAdapter().selectedPosition)
                        provideAdapter().notifyItemChanged(provideAdapter().selectedPosition)
                    } else {
                        viewModel.createLabel(newName)
                    }
                    dismiss()
                }
            })

        }
        dialog.show()
    }

    private fun showDeleteLabelDialog(position: Int) {
        val dialog = StopLoadingDialog.Builder(parentActivity)
            .setTitle(ViewUtils.getString(context, R.string.delete_label_title))
            .setDescription(ViewUtils.getString(context, R.string.delete_label_desc))
            .setExitText(ViewUtils.getString(context, R.string.Cancel))
            .setConfirmText(ViewUtils.getString(context, R.string.confirm_delete))
            .build()

        dialog.setDialogListener(object : LoginCallback {
            override fun onCancel() {
                dialog.dismiss()
            }

            override fun onConfirm() {
                // position is the value captured when the dialog opened, and the removal only
                // touches the local list until saveLabels sends it.
                provideAdapter().data.removeAt(position)
                // The whole list is rebound, so later rows pick up their shifted positions.
                provideAdapter().notifyDataSetChanged()
                dialog.dismiss()
            }
        })
        dialog.show()
    }

    override fun getLifecycleScope(): CoroutineScope? {
        val activity = parentActivity
        // Returns null when the hosting activity is not a LifecycleOwner.
        return if (activity is LifecycleOwner) (activity as LifecycleOwner).lifecycleScope else null
    }

    override fun refreshLabels() {
        loadingDialog.dismiss()
        finishFragment()
    }

    override fun refreshBans() {
        // The check stops a second show call while the dialog is already visible.
        if (!loadingDialog.isShowing) {
            loadingDialog.show()
        }
    }

    override fun setLabels(labelList: MutableList<Bundle>) {
        changeLoadingState(false, false)
        // Replaces the adapter's list with the presenter's list after turning off the loading
        // state.
        provideAdapter().data = labelList
    }

    override fun refreshUnits() {
        changeLoadingState(false, false)
    }

    override fun getLabelInfo(): PeerType {
        return bundleType
    }

    override fun getContainerView(): ViewGroup {
        return binding.loadingContainer
    }

    open fun saveLabels() {
        // Sends labelAdapter's list in its current order, including local deletions.
        viewModel.updateLabels(labelAdapter.data)
    }

    open fun isDragEnabled() = true

    open fun provideAdapter(): LabelAdapter = labelAdapter

    override fun getViewScope(): CoroutineScope? = ViewScopeHelper.run { binding.root.getViewScope() }

    /**
     * Turns on the loading state first, and setLabels or refreshUnits turns it off when the
     * presenter replies.
     */
    open fun initData() {
        changeLoadingState(true)
        viewModel.loadLabels()
    }

    override fun onViewInflated(view: View) {
        binding = LayoutLabelManageBinding.bind(view)
        // Tints the add-label background by multiplying it with the chat file background colour.
        val labelDrawable = ContextCompat.getDrawable(context, R.drawable.bg_add_label)
        labelDrawable?.apply {
            setColorFilter(
                PorterDuffColorFilter(
                    ContextCompat.getColor(context, R.color.chat_inFileBackground),
                    PorterDuff.Mode.MULTIPLY
                )
            )
            binding.editLabelGroup.background = this
            LayoutInflaterHelper.applyTint(LayoutInflater.from(context), this, R.color.chat_inFileBackground)
        }
        initViews()
        initData()
    }

    override fun onBackPressed(save: Boolean): Boolean {
        // Saves only when the caller passes save as true.
        if (save) {
            saveLabels()
        }
        return false
    }
}
