/*
 * Keeps the rows of a label list as active entries, an optional separator and recoverable entries,
 * and drives a MultiTypeAdapter from them. submit builds the combined list and hands it to the
 * emitter with a version, and the emitter uses the diff callback below. The caller collects asFlow
 * and passes each emission back to onEmission. That applies the emission to the reorderable list
 * first, then sends matching adapter notifications. tryMove reorders active entries locally, and
 * flush tells the adapter to refresh only when the reorderable list reports a pending reorder.
 */
package com.lanmerex.search.manage

import app.asynclist.ApplyResult
import app.asynclist.DiffCallback
import app.asynclist.ListEmission
import app.asynclist.ListEmitter
import app.asynclist.ListOperation
import app.asynclist.ReorderableList
import app.dispatch.DispatcherSet
import app.search.bot.SearchBotManageItem
import com.lanmerex.TmExApp.adapter.MultiTypeAdapter
import com.lanmerex.TmExApp.adapter.ObservableList

class LabelStore(dispatchers: DispatcherSet) {

    sealed class LabelItem {
        data class Entry(
            val item: SearchBotManageItem,
            val isActive: Boolean,
        ) : LabelItem()

        object Separator : LabelItem()
    }

    private val reorderable = ReorderableList<LabelItem>()
    private val observable = ObservableList(reorderable.itemsView)
    private val emitter: ListEmitter<LabelItem> = ListEmitter(
        dispatchers = dispatchers,
        callback = object : DiffCallback<LabelItem> {
            // The isActive flag is part of identity, so an entry that switches between the active
            // and recoverable groups is never matched as the same item.
            override fun areItemsTheSame(oldItem: LabelItem, newItem: LabelItem): Boolean = when {
                oldItem is LabelItem.Entry && newItem is LabelItem.Entry ->
                    oldItem.item.entryId == newItem.item.entryId && oldItem.isActive == newItem.isActive
                oldItem === LabelItem.Separator && newItem === LabelItem.Separator -> true
                else -> false
            }

            override fun areContentsTheSame(oldItem: LabelItem, newItem: LabelItem): Boolean = oldItem == newItem

            // Returning null means a diff never supplies a payload from here.
            override fun getChangePayload(oldItem: LabelItem, newItem: LabelItem): Any? = null
        },
    )
    /**
     * Starts as null, so the first submit always goes through.
     */
    private var lastVersion: Long? = null

    /**
     * Walks the current view in display order and skips the separator and every recoverable entry.
     */
    val activeItems: List<SearchBotManageItem>
        get() {
            val result = mutableListOf<SearchBotManageItem>()
            for (item in reorderable.itemsView) {
                if (item is LabelItem.Entry && item.isActive) result.add(item.item)
            }
            return result
        }

    fun asFlow() = emitter.asFlow()

    fun onEmission(emission: ListEmission<LabelItem>) {
        // The reorderable list takes the emission before any notification, so the adapter reads
        // positions that already match the new contents.
        when (reorderable.onEmission(emission)) {
            ApplyResult.FULL_REFRESH -> observable.notifyChanged()
            ApplyResult.NO_OP -> Unit
            ApplyResult.DELTA -> {
                // The cast holds only while DELTA is reported solely for ListDelta emissions.
                val delta = emission as ListEmission.ListDelta
                for (op in delta.operations) {
                    when (op) {
                        is ListOperation.InsertRangeOperation ->
                            observable.adapter?.notifyItemRangeInserted(op.position, op.items.size)
                        is ListOperation.RemoveRangeOperation ->
                            observable.adapter?.notifyItemRangeRemoved(op.position, op.count)
                        is ListOperation.ChangeRangeOperation -> applyChange(op)
                        is ListOperation.MoveOperation ->
                            observable.adapter?.notifyItemMoved(op.fromPosition, op.toPosition)
                    }
                }
            }
        }
    }

    fun isActiveAt(position: Int): Boolean {
        val item = entryAt(position) ?: return false
        return item.isActive
    }

    fun close() {
        emitter.close()
    }

    fun separatorAt(position: Int): LabelItem.Separator? {
        return reorderable.itemsView.getOrNull(position) as? LabelItem.Separator
    }

    fun entryAt(position: Int): LabelItem.Entry? {
        return reorderable.itemsView.getOrNull(position) as? LabelItem.Entry
    }

    fun flush() {
        if (reorderable.flushPendingReorder()) observable.notifyChanged()
    }

    fun setAdapter(adapter: MultiTypeAdapter) = observable.setAdapter(adapter)

    fun submit(activeItems: List<SearchBotManageItem>, recoverableItems: List<SearchBotManageItem>, version: Long) {
        // A repeated version is dropped, so calling submit twice with version 5 sends only one
        // list to the emitter.
        if (lastVersion == version) return
        lastVersion = version
        emitter.submit(combine(activeItems, recoverableItems), version)
    }

    fun tryMove(fromPos: Int, toPos: Int): MoveResult? {
        val fromItem = entryAt(fromPos) ?: return null
        val toItem = entryAt(toPos) ?: return null
        // Only active-to-active moves are allowed, so a drag onto the separator or a recoverable
        // row returns null.
        if (!fromItem.isActive || !toItem.isActive) return null
        if (!reorderable.moveItem(fromPos, toPos)) return null
        return MoveResult(fromPos, toPos)
    }

    private fun applyChange(op: ListOperation.ChangeRangeOperation<LabelItem>) {
        val payload = op.payload
        if (payload is Int) {
            // The end index is inclusive: a change at position 3 with 2 items covers 3..4.
            observable.notifyRangeChangedWithPayload(op.position, op.position + op.items.lastIndex, payload)
        } else {
            observable.notifyRangeChanged(op.position, op.position + op.items.lastIndex)
        }
    }

    // Active entries first, then a separator (only when both groups exist), then recoverable entries.
    private fun combine(
        active: List<SearchBotManageItem>,
        recoverable: List<SearchBotManageItem>,
    ): List<LabelItem> {
        // The extra slot leaves room for the separator.
        val result = ArrayList<LabelItem>(active.size + recoverable.size + 1)
        active.forEach { result.add(LabelItem.Entry(it, true)) }
        // For example, 2 active and 0 recoverable items give two rows and no separator.
        if (active.isNotEmpty() && recoverable.isNotEmpty()) result.add(LabelItem.Separator)
        recoverable.forEach { result.add(LabelItem.Entry(it, false)) }
        return result
    }

    data class MoveResult(val fromAdapterPosition: Int, val toAdapterPosition: Int)
}
