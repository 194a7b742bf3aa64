/*
 * Adds a RecyclerView extension that reaches view holders in the view's internal lists, not only
 * the attached children.
 */
package app.ui.feed

import androidx.recyclerview.widget.RecyclerView

// Clears the recycled pool, then passes every hidden, cached, scrapped and attached view holder to function.
fun RecyclerView.forEachViewHolder(
    function: (RecyclerView.ViewHolder) -> Unit
) {
    // Any Throwable stops the walk silently, so holders not yet visited are skipped. Clearing the
    // pool first means pooled holders are dropped rather than passed to function.
    try {
        recycledViewPool.clear()
        for (i in 0 until hiddenChildCount) {
            val childAt = getHiddenChildAt(i)
            function(
                (childAt.layoutParams as RecyclerView.LayoutParams).mViewHolder
            )
        }
        for (i in 0 until cachedChildCount) {
            val childAt = getCachedChildAt(i)
            function(
                (childAt.layoutParams as RecyclerView.LayoutParams).mViewHolder
            )
        }
        for (i in 0 until attachedScrapChildCount) {
            val childAt = getAttachedScrapChildAt(i)
            function(
                (childAt.layoutParams as RecyclerView.LayoutParams).mViewHolder
            )
        }
        // This loop covers the views currently attached to the RecyclerView as a ViewGroup.
        for (i in 0 until childCount) {
            val childAt = getChildAt(i)
            function(
                (childAt.layoutParams as RecyclerView.LayoutParams).mViewHolder
            )
        }
    } catch (_: Throwable) {
    }
}
