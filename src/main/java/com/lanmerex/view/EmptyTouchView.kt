/*
 * Transparent overlay that turns horizontal drags into SeekbarView touches and replays taps the
 * seekbar ignores onto a video info group. A down records x and is consumed so later events
 * arrive. The first move beyond 10 px is rewritten in place as a down, so the seekbar starts
 * dragging there. Every non-down event then goes to handleTouch. With no seekbar, nothing is
 * consumed.
 */
package com.lanmerex.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewGroup
import android.widget.FrameLayout
import kotlin.math.abs

class EmptyTouchView @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attributeSet, defStyleAttr) {
    var seekbarView: SeekbarView? = null
    var videoInfoViewGroup: ViewGroup? = null
    private var dragging = false
    private var downX = 0f

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (seekbarView == null) {
            return false
        }

        if (event?.action == MotionEvent.ACTION_DOWN) {
            downX = event.x
            dragging = false
            return true
        } else if (event?.action == MotionEvent.ACTION_MOVE){
            // Example: down at x=100; a move to 108 passes as a move, and a move to 111 exceeds 10
            // and becomes a down.
            if (!dragging && abs(event.x - downX) > 10f) {
                event.action = MotionEvent.ACTION_DOWN
                dragging = true
            }
        }
        if (event?.action == MotionEvent.ACTION_UP) {
            downX = 0f
        }
        seekbarView?.apply {
            // Inside apply, height is the seekbar's. A claimed event stops the parent from
            // intercepting the rest of the gesture.
            if (handleTouch(event?.action ?: 0, event?.x ?: 0f, height)) {
                this@EmptyTouchView.parent.requestDisallowInterceptTouchEvent(true)
                seekbarView?.invalidate()
                return true
            }
        }
        // A tap the seekbar did not take is replayed on the video info views as a down/up pair
        if (event?.action == MotionEvent.ACTION_UP) {
            event.action = MotionEvent.ACTION_DOWN
            videoInfoViewGroup?.dispatchTouchEvent(event)

            event.action = MotionEvent.ACTION_UP
            videoInfoViewGroup?.dispatchTouchEvent(event)
        }

        return false
    }

    interface TouchListener {
        fun onTouch(event: MotionEvent)
    }
}
