/*
 * Turns post list emissions into RecyclerView change notifications for a single video-card row
 * type. Every update, including a whole list passed to submitPosts, goes through onEmission. There
 * the append check runs against the reducer's current list, then the reducer applies the emission,
 * and its result picks between doing nothing, a full rebind, or replaying the delta's range
 * operations. The reducer's itemsView is given to the base adapter after each applied change, and
 * items and countItems read it.
 */
package app.tags

import android.view.ViewGroup
import app.asynclist.ApplyResult
import app.asynclist.ListEmission
import app.asynclist.ListOperation
import app.asynclist.ListReducer
import com.lanmerex.TmExApp.adapter.BaseViewHolder
import com.lanmerex.TmExApp.adapter.ItemViewDelegate
import com.lanmerex.TmExApp.adapter.MultiTypeAdapter
import app.hashtags.ItemDiffCallback
import app.hashtags.Post

// 标签页列表适配器，只注册一种条目类型
class TagAdapter(
    holderServer: WatchItem
) : MultiTypeAdapter(holderServer) {

    private val reducer = ListReducer<Post>()

    init {
        registerHolderFactory(object : ItemViewDelegate(Post::class.java) {
            override fun createHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
                return VideoCardHolder(parent)
            }
        })
        setData(reducer.itemsView)
    }

    /**
     * Replays the delta's operations in their listed order, mapping each to the matching range
     * notification.
     */
    private fun dispatchDelta(delta: ListEmission.ListDelta<Post>) {
        delta.operations.forEach { operation ->
            when (operation) {
                is ListOperation.InsertRangeOperation<Post> -> {
                    notifyItemRangeInserted(operation.position, operation.items.size)
                }

                is ListOperation.ChangeRangeOperation<Post> -> {
                    // Only an Int payload is passed on for a partial rebind; any other payload
                    // falls back to a plain change notification.
                    if (operation.payload is Int) {
                        notifyItemRangeChanged(operation.position, operation.items.size, operation.payload)
                    } else {
                        notifyItemRangeChanged(operation.position, operation.items.size)
                    }
                }

                is ListOperation.RemoveRangeOperation<Post> -> {
                    notifyItemRangeRemoved(operation.position, operation.count)
                }

                is ListOperation.MoveOperation<Post> -> {
                    notifyItemMoved(operation.fromPosition, operation.toPosition)
                }
            }
        }
    }

    // 新数据只是在旧数据末尾追加条目时返回追加数量，否则返回 null
    private fun computeAppendCount(emission: ListEmission<Post>): Int? {
        val oldItems = reducer.itemsView
        if (oldItems.isEmpty()) return null
        val nextItems = when (emission) {
            is ListEmission.ListSnapshot<Post> -> emission.items
            is ListEmission.ListDelta<Post> -> emission.targetSnapshot
        }
        // A list that is not longer cannot be a pure append, and neither can one whose leading
        // items differ in identity or content.
        if (nextItems.size <= oldItems.size) return null
        for (index in oldItems.indices) {
            val oldItem = oldItems[index]
            val nextItem = nextItems[index]
            if (!ItemDiffCallback.hasSameContent(oldItem, nextItem) || !ItemDiffCallback.isSameItem(oldItem, nextItem)) {
                return null
            }
        }
        // E.g. 10 old items and 13 new ones whose first 10 match returns 3.
        return nextItems.size - oldItems.size
    }

    fun onEmission(emission: ListEmission<Post>) {
        // Both values must be read before reducer.onEmission runs, because afterwards itemsView
        // already holds the new list.
        val oldSize = reducer.itemsView.size
        val appendCount = computeAppendCount(emission)
        when (reducer.onEmission(emission)) {
            ApplyResult.NO_OP -> Unit

            ApplyResult.FULL_REFRESH -> {
                setData(reducer.itemsView)
                // A full refresh that only extended the list is narrowed to an insert at the old
                // end, e.g. oldSize 10 and appendCount 3 notify positions 10 to 12.
                if (appendCount != null) {
                    notifyItemRangeInserted(oldSize, appendCount)
                } else {
                    notifyDataSetChanged()
                }
            }

            ApplyResult.DELTA -> {
                setData(reducer.itemsView)
                // The cast relies on the reducer reporting DELTA only for ListDelta emissions.
                dispatchDelta(emission as ListEmission.ListDelta<Post>)
            }
        }
    }

    val items: List<Post>
        get() = reducer.itemsView

    fun clearItems() {
        setData(emptyList<Post>())
    }

    fun countItems(): Int {
        return reducer.itemsView.size
    }

    // The watch-video page hands each state's posts over whole, as a new snapshot.
    private var submitVersion = 0L
    /**
     * Versions count up from 0, so each submitted snapshot gets a new number.
     */
    fun submitPosts(posts: List<Post>) = onEmission(ListEmission.ListSnapshot(submitVersion++, posts, null))
    val posts: List<Post> get() = items
    fun postCount(): Int = countItems()
    fun release() = clearItems()

}
