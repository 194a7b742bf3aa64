/*
 * A NestedScrollView with nested scrolling switched on that can ignore scrolls caused by a
 * descendant taking focus. requestChildFocus raises a flag only while the super call runs, and
 * scrollBy drops any scroll that arrives in that window unless enableScrollWhenFocus is true.
 */
package com.lanmerex.shield

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import androidx.core.widget.NestedScrollView

class ListenerCompatScrollerView(context: Context, attr: AttributeSet?) : NestedScrollView(context, attr) {

    init {
        isNestedScrollingEnabled = true
    }

    override fun onScrollChanged(
        l: Int,
        t: Int,
        oldl: Int,
        oldt: Int,
    ) {
        super.onScrollChanged(l, t, oldl, oldt)
    }
    /**
     * True only during super.requestChildFocus; it is reset right after, so later scrollBy calls
     * pass through.
     */
    private var requestingChildFocus =false
    var enableScrollWhenFocus = false
    override fun requestChildFocus(child: View?, focused: View?) {
        requestingChildFocus = true;
        super.requestChildFocus(child, focused);
        requestingChildFocus = false;
    }

    override fun requestFocus(direction: Int, previouslyFocusedRect: Rect?): Boolean {
        return super.requestFocus(direction, previouslyFocusedRect)
    }

    /**
     * Skips the scroll only when both focus is being requested and enableScrollWhenFocus is false.
     */
    override fun scrollBy(x: Int, y: Int) {
        if (requestingChildFocus && !enableScrollWhenFocus) {
            return
        }
        super.scrollBy(x, y)
    }

    override fun startNestedScroll(axes: Int, type: Int): Boolean {
        return super.startNestedScroll(axes, type)
    }

    fun setOnScrollChangeListenerCompat(listener: ScrollChangeListener) {

    }

    interface ScrollChangeListener {

    }

}
