package account.ui

import androidx.recyclerview.widget.RecyclerView

import com.google.firebase.crashlytics.FirebaseCrashlytics

import app.network.WrappedException

object RecyclerHolderVisitor {
    // Clears the recycled pool, then hands every child's view holder to the callback; failures
    // are only reported.
    fun visitHolders(
        recyclerView: RecyclerView,
        consumeViewHolder: (RecyclerView.ViewHolder) -> Unit
    ) {
        try {
            // The pool is emptied first so pooled holders are dropped rather than left stale.
            recyclerView.recycledViewPool.clear()
            // The served RecyclerView keeps its hidden and attached-scrap views among its children,
            // walked here, and hands out no cached ones.
            for (index in 0 until recyclerView.childCount) {
                val view = recyclerView.getChildAt(index)
                consumeViewHolder(recyclerView.getChildViewHolder(view))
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
