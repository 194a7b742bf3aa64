/*
 * Stand-in for the swipe-back library's layout (package swipeback, not served): a drag that starts
 * at the edge of the set direction (1 from the left, 2 from the right) moves the content with the
 * finger; let go past a third of the width, it calls the swipe listener, else the content slides back.
 */
package swipeback

import android.content.Context
import android.graphics.Canvas
import android.view.MotionEvent
import android.widget.FrameLayout
import swipedrawer.SwipeDrawer
import kotlin.math.abs

class SwipeBackLayout(context: Context) : FrameLayout(context) {
    private var direction = 1
    private var drawer: SwipeDrawer? = null
    private var listener: (() -> Unit)? = null
    private val edge = 24 * resources.displayMetrics.density
    private var downX = -1f
    private var offset = 0f

    fun setDirection(direction: Int) { this.direction = direction }
    fun setDrawer(drawer: SwipeDrawer) { this.drawer = drawer }
    fun setSwipeListener(listener: () -> Unit) { this.listener = listener }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        if (ev.actionMasked == MotionEvent.ACTION_DOWN) {
            val fromEdge = if (direction == 2) width - ev.x else ev.x
            downX = if (fromEdge <= edge) ev.x else -1f
        }
        return downX >= 0 && ev.actionMasked == MotionEvent.ACTION_MOVE && abs(ev.x - downX) > edge / 3
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        if (downX < 0) return super.onTouchEvent(ev)
        val dx = if (direction == 2) downX - ev.x else ev.x - downX
        when (ev.actionMasked) {
            MotionEvent.ACTION_MOVE -> moveTo(dx.coerceAtLeast(0f))
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                downX = -1f
                if (ev.actionMasked == MotionEvent.ACTION_UP && dx > width / 3f) listener?.invoke() else moveTo(0f)
            }
        }
        return true
    }

    private fun moveTo(dx: Float) {
        offset = dx
        getChildAt(0)?.translationX = if (direction == 2) -dx else dx
        invalidate()
    }

    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
        if (offset > 0f && width > 0) drawer?.draw(canvas, offset / width)
    }
}
