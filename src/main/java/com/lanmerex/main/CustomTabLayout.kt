/*
 * Tab layout that copies every non-null touch event, both intercepted and direct, to an optional
 * listener before normal tab handling runs, so the listener only observes and never consumes
 * events.
 */
package com.lanmerex.main

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import com.google.android.material.tabs.TabLayout
import com.lanmerex.view.EmptyTouchView

class CustomTabLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    TabLayout(context, attrs, defStyleAttr) {

    private var horizontalListener: EmptyTouchView.TouchListener? = null

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        ev?.let { horizontalListener?.onTouch(it) }
        // The super call's result is returned unchanged, so observing never alters dispatch.
        return super.onInterceptTouchEvent(ev)
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        event?.let { horizontalListener?.onTouch(it) }
        return super.onTouchEvent(event)
    }

    fun setHorizontalListener(listener: EmptyTouchView.TouchListener?) {
        this.horizontalListener = listener
    }
}
