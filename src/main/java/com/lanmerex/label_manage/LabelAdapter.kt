/*
 * Shows an editable, reorderable list of Bundle rows and passes user actions on to listeners.
 * Assigning data swaps in a new list and redraws every row. onBindViewHolder wires each row's
 * edit, confirm, delete and drag-handle controls, and swapElements keeps the list order, each
 * Bundle's idx and the on-screen move in step during a drag. The first row is special: its mask is
 * shown, its delete button is disabled and its edit clicks are ignored. Edit and delete clicks
 * read the holder's current adapter position, not the one it was bound at.
 */
package com.lanmerex.label_manage

import android.content.Context
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.analytics.AnalyticsTracker
import org.telegram.messenger.AndroidUtilities
import org.telegram.messenger.regular.databinding.ItemLabelBinding
import java.util.Collections

open class LabelAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Stays -1 until an edit click lands on a row other than the first, and only that click sets
     * it.
     */
    var selectedPosition = -1
        private set

    var actionListener: LabelActionListener? = null
    protected var items: MutableList<Bundle> = mutableListOf()

    var dragListener: DragStartListener? = null

    var data: MutableList<Bundle>
        get() = items
        set(datas) {
            items = datas
            notifyDataSetChanged()
        }

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as LabelViewHolder
        val item = items[position]
        viewHolder.binding.mask.isVisible = position == 0

        viewHolder.binding.labelName.text = item.name

        viewHolder.binding.labelEdit.setOnClickListener {
            // Reads the current adapter position so it still matches the row after a drag move.
            val currentPosition = viewHolder.adapterPosition
            if (currentPosition != RecyclerView.NO_POSITION && currentPosition != 0) {
                selectedPosition = currentPosition
                actionListener?.onLabelRenamed(item.name)
            }
        }
        viewHolder.binding.btConfirmLabel.setOnClickListener {

            // Only the in-memory Bundle name changes here, so no listener is told and no row is
            // refreshed.
            renameBundle(item, viewHolder.binding.labelName.text.toString())
            viewHolder.binding.btConfirmLabel.isVisible = false
            AndroidUtilities.hideKeyboard(holder.binding.labelName)

        }

        viewHolder.binding.labelDelete.isEnabled = position != 0
        viewHolder.binding.labelOrder.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_DOWN)
                dragListener?.onStartDrag(viewHolder)
            // Returning false leaves the touch unconsumed, so the view still gets it.
            false
        }
        viewHolder.binding.labelDelete.setOnClickListener {
            val currentPosition = viewHolder.adapterPosition
            if (currentPosition != RecyclerView.NO_POSITION) {
                actionListener?.onItemAction(currentPosition, )
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)
                as LayoutInflater
        val startTime = System.currentTimeMillis()
        val binding = ItemLabelBinding.inflate(inflater, parent, false)
        // Elapsed milliseconds spent inflating one row layout.
        val openTime = System.currentTimeMillis() - startTime
        // report how long inflating the item layout took
        AnalyticsTracker.trackViewInflateTime(openTime, this::class.java.simpleName)
        return LabelViewHolder(binding)
    }

    /**
     * For example, swapping 1 and 3 sets the Bundle at 1 to idx 3 and the one at 3 to idx 1, then
     * exchanges them, so each idx matches its new index. Both positions must be in range.
     */
    fun swapElements(fromPosition: Int, toPosition: Int) {
        val from = items[fromPosition]
        val to = items[toPosition]
        from.idx = toPosition
        to.idx = fromPosition
        Collections.swap(items, fromPosition, toPosition)
        notifyItemMoved(fromPosition, toPosition)
    }

    private fun renameBundle(bundle: Bundle, newName: String) {
        // Skips the assignment when the name is unchanged.
        if (bundle.name == newName) return
        bundle.name = newName
    }

    class LabelViewHolder(val binding: ItemLabelBinding) : RecyclerView.ViewHolder(binding.root)

    interface DragStartListener {
        fun onStartDrag(viewHolder: RecyclerView.ViewHolder)
    }


    interface LabelActionListener {
        fun onItemAction(position: Int, )
        fun onLabelRenamed(name: String)
    }
}
