/*
 * Makes a skinnable RecyclerView keep each touch gesture from its start: on a down event it asks
 * its parent not to intercept, then lets normal RecyclerView interception decide.
 */
package com.lanmerex.setting.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import skin.androidx.SkinCompatRecyclerView

class AccountCompatRecyclerView(context: Context, attrs: AttributeSet?) :
    SkinCompatRecyclerView(context, attrs) {
    override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
        when (e.actionMasked) {
            // Stops ancestors from taking over the gesture; the request lasts until the gesture
            // ends.
            MotionEvent.ACTION_DOWN -> parent.requestDisallowInterceptTouchEvent(true)
        }
        return super.onInterceptTouchEvent(e)
    }
}
