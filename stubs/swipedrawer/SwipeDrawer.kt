/*
 * Stand-in for the swipe-back library's drawer (package swipedrawer, not served): while a page is
 * swiped away it dims the uncovered part, the less the further the swipe has gone.
 */
package swipedrawer

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color

class SwipeDrawer(context: Context) {
    fun draw(canvas: Canvas, progress: Float) {
        canvas.save()
        canvas.clipRect(0f, 0f, canvas.width * progress, canvas.height.toFloat())
        canvas.drawColor(Color.argb((0x66 * (1f - progress)).toInt().coerceIn(0, 0x66), 0, 0, 0))
        canvas.restore()
    }
}
