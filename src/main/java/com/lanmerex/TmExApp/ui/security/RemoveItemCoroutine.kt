/*
 * Slides one batch item off screen after a delay set by its batch index, notifies the adapter, and
 * on the last item reports success.
 */
package com.lanmerex.TmExApp.ui.security

import app.util2.ResultCallback
import kotlinx.coroutines.delay

suspend fun PrivacyDetectionActivity.removeItem(index: Int, position: Int, position1: List<Int>, callback: ResultCallback) {
    // Items slide out one after another
    delay((200L * index).toLong())
    // Without a view holder bound at this position, no animation or removal notice happens for
    // this item.
    val viewHolder: PrivacyDetectionActivity.PrivacyItemAdapter.ItemViewHolder? = binding.recyclerView.findViewHolderForAdapterPosition(position) as? PrivacyDetectionActivity.PrivacyItemAdapter.ItemViewHolder
    if (viewHolder != null) {
        val view = viewHolder.itemView
        val finalTranslationXValue = -view.width.toFloat()
        // Moves the row left by its own width and fades it out over 500 ms; the removal notice
        // follows 500 ms later.
        view.animate().translationX(finalTranslationXValue).alpha(0f).setDuration(500).withEndAction(object : Runnable {
            override fun run() {
                view.postDelayed(object : Runnable {
                    override fun run() {
                        notifyItemRemovedIfIdle()
                    }

                    private fun notifyItemRemovedIfIdle() {
                        if (binding.recyclerView.layoutManager != null && !binding.recyclerView.isComputingLayout && !binding.recyclerView.canScrollVertically(
                                0
                            )
                        ) {
                            if (index >= 0 && index < position1.size) {
                                val positions = position
                                adapter.notifyItemRemoved(positions)
                            }
                        }
                    }
                }, 500)
            }
        })
    }
    // Only the last index reports success; with three positions, index 2 waits 400 ms, then 600 ms
    // more before calling success(true).
    if (index == position1.size - 1) {
        delay(300L * index)
        callback.success(true)
    }
}
