/*
 * Stand-in for the swipe-back library (package swipeback, not served): attach puts a SwipeBackLayout
 * between the activity's window and its content, detach takes it out again.
 */
package swipeback

import android.app.Activity
import android.view.ViewGroup

object SwipeBackHelper {
    @JvmStatic
    fun attach(activity: Activity): SwipeBackLayout? {
        val decor = activity.window.decorView as? ViewGroup ?: return null
        (decor.getChildAt(0) as? SwipeBackLayout)?.let { return it }
        val layout = SwipeBackLayout(activity)
        val content = decor.getChildAt(0)
        if (content != null) {
            decor.removeView(content)
            layout.addView(content)
        }
        decor.addView(layout, 0, ViewGroup.LayoutParams(-1, -1))
        return layout
    }

    @JvmStatic
    fun detach(activity: Activity) {
        val decor = activity.window.decorView as? ViewGroup ?: return
        val layout = decor.getChildAt(0) as? SwipeBackLayout ?: return
        val content = layout.getChildAt(0)
        decor.removeView(layout)
        if (content != null) {
            layout.removeView(content)
            decor.addView(content, 0)
        }
    }
}
