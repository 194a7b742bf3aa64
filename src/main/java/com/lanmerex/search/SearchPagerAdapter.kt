/*
 * Drives a ViewPager2 of per-service search result pages from emissions of an async list. Each
 * emission is applied to a ListReducer first. The adapter then either refreshes everything or
 * replays the delta's inserts, removes, changes and moves as notify calls. The items list reads
 * straight from the reducer. Page ids come from an executionId#serviceId key, so a page keeps its
 * fragment across moves. Ids for keys no longer present are dropped after each emission.
 */
package com.lanmerex.search

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.asynclist.ApplyResult
import app.asynclist.ListEmission
import app.asynclist.ListOperation
import app.asynclist.ListReducer
import app.explore.search.SearchServicePagerItem

class SearchPagerAdapter(
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle
) : FragmentStateAdapter(fragmentManager, lifecycle) {
    private val mapper = ListReducer<SearchServicePagerItem>()
    private val items: List<SearchServicePagerItem> = mapper.itemsView
    // 用稳定键映射 FragmentStateAdapter 需要的 itemId，避免重排后错绑页面
    private val itemIds = linkedMapOf<String, Long>()
    private var nextItemId = 1L

    /**
     * Ids grow from a counter. With keys A and B seen first, A gets 1 and B gets 2. If A is pruned
     * and later returns, it receives a fresh id such as 3.
     */
    private fun stableId(item: SearchServicePagerItem): Long {
        val key = "${item.executionId}#${item.serviceId}"
        return itemIds.getOrPut(key) { nextItemId++ }
    }

    private fun pruneStaleIds() {
        val validKeys = HashSet<String>(items.size)
        items.forEach { validKeys.add("${it.executionId}#${it.serviceId}") }
        itemIds.keys.retainAll(validKeys)
    }

    fun applyEmission(emission: ListEmission<SearchServicePagerItem>) {
        // The reducer updates the items before any notify call, so positions in the notifications
        // match the new list.
        when (mapper.onEmission(emission)) {
            ApplyResult.FULL_REFRESH -> notifyDataSetChanged()
            ApplyResult.DELTA -> {
                // The cast relies on DELTA being reported only for ListDelta emissions.
                val delta = emission as ListEmission.ListDelta
                delta.operations.forEach { op ->
                    when (op) {
                        is ListOperation.InsertRangeOperation ->
                            notifyItemRangeInserted(op.position, op.items.size)
                        is ListOperation.RemoveRangeOperation ->
                            notifyItemRangeRemoved(op.position, op.count)
                        is ListOperation.ChangeRangeOperation -> {
                            // A payload, when present, is forwarded so a partial change can be
                            // told apart from a full rebind.
                            val payload = op.payload
                            if (payload == null) {
                                notifyItemRangeChanged(op.position, op.items.size)
                            } else {
                                notifyItemRangeChanged(op.position, op.items.size, payload)
                            }
                        }
                        is ListOperation.MoveOperation ->
                            notifyItemMoved(op.fromPosition, op.toPosition)
                    }
                }
            }
            ApplyResult.NO_OP -> Unit
        }
        // Pruning runs after every result, including NO_OP, using the updated items.
        pruneStaleIds()
    }

    override fun getItemCount(): Int = items.size

    override fun createFragment(position: Int): Fragment {
        val item = items[position]
        return SearchServiceResultFragment.newInstance(
            serverName = item.serverName,
            executionId = item.executionId,
            serviceId = item.serviceId,
            currentAccount = item.currentAccount
        )
    }

    override fun getItemId(position: Int): Long = stableId(items[position])

    /**
     * This scans all items. Because stableId uses getOrPut, it can also assign ids to items not
     * yet seen.
     */
    override fun containsItem(itemId: Long): Boolean {
        return items.any { stableId(it) == itemId }
    }
}
