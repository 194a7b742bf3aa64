/*
 * Ends the footer's loading indicator when a refresh finishes. An animatable drawable is stopped
 * if it is running; otherwise the view's rotation is snapped back to zero at once. The view is
 * then hidden.
 */
package com.lanmerex.view

import android.content.Context
import android.graphics.drawable.Animatable
import android.util.AttributeSet
import android.view.View
import com.scwang.smart.refresh.layout.api.RefreshLayout

class LoadingFooter(context: Context, attrs: AttributeSet?) : ThemableRefreshFooter(context, attrs) {
    override fun onFinish(layout: RefreshLayout, success: Boolean): Int {
        mProgressView.apply {
            val d = drawable
            if (d is Animatable) {
                if ((d as Animatable).isRunning) {
                    (d as Animatable).stop()
                }
            } else {
                // A zero duration makes the rotation reset immediate rather than animated.
                animate()
                    .rotation(0F)
                    .setDuration(0)
            }
            visibility = View.GONE
        }
        return 0
    }
}
