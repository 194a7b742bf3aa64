package account.ui

import androidx.recyclerview.widget.RecyclerView

import com.google.firebase.crashlytics.FirebaseCrashlytics

import app.network.WrappedException

object RecyclerHolderVisitor {
    // Clears the recycled pool, then hands every hidden, cached, attached-scrap and attached
    // child's view holder to the callback; failures are only reported.
    fun visitHolders(
        recyclerView: RecyclerView,
        consumeViewHolder: (RecyclerView.ViewHolder) -> Unit
    ) {
        try {
            // The pool is emptied first so pooled holders are dropped rather than left stale; only
            // live, hidden, cached and scrap holders reach the callback.
            recyclerView.recycledViewPool.clear()
            for (index in 0 until recyclerView.hiddenChildCount) {
                val view = recyclerView.getHiddenChildAt(index)
                // Every view a RecyclerView manages carries RecyclerView.LayoutParams, so the cast
                // holds for these children.
                consumeViewHolder((view.layoutParams as RecyclerView.LayoutParams).mViewHolder)
            }
            for (index in 0 until recyclerView.cachedChildCount) {
                val view = recyclerView.getCachedChildAt(index)
                consumeViewHolder((view.layoutParams as RecyclerView.LayoutParams).mViewHolder)
            }
            for (index in 0 until recyclerView.attachedScrapChildCount) {
                val view = recyclerView.getAttachedScrapChildAt(index)
                consumeViewHolder((view.layoutParams as RecyclerView.LayoutParams).mViewHolder)
            }
            for (index in 0 until recyclerView.childCount) {
                val view = recyclerView.getChildAt(index)
                consumeViewHolder((view.layoutParams as RecyclerView.LayoutParams).mViewHolder)
            }
        } catch (throwable: Throwable) {
            // Any failure, including a cast or a throwing callback, stops the walk and is
            // reported, never rethrown.
            FirebaseCrashlytics.getInstance().recordException(
                WrappedException("theme[${RecyclerHolderVisitor::class.java.name}]-${throwable}", throwable)
            )
        }
    }
}
