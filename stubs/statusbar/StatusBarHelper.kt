/*
 * Stand-in for the status-bar and page-slide helper library (package statusbar, not served): per
 * activity it keeps a page's settings (start and end ratio of the slide, enabled, linked to the page
 * below) from onCreate to onDestroy, and lays the activity's content under a transparent status bar.
 */
package statusbar

import android.app.Activity
import android.graphics.Color
import android.view.View

object StatusBarHelper {
    class Page {
        var startRatio = 0f
        var endRatio = 0f
        var enabled = false
        var linked = false
        fun setStartRatio(ratio: Float) = apply { startRatio = ratio }
        fun setEndRatio(ratio: Float) = apply { endRatio = ratio }
        fun setEnabled(enabled: Boolean) = apply { this.enabled = enabled }
        fun setLinked(linked: Boolean) = apply { this.linked = linked }
    }

    private val pages = HashMap<Activity, Page>()

    @JvmStatic
    fun onCreate(activity: Activity) {
        pages[activity] = Page()
        activity.window.statusBarColor = Color.TRANSPARENT
        activity.window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
    }

    @JvmStatic
    fun getPage(activity: Activity): Page = pages.getOrPut(activity) { Page() }

    @JvmStatic
    fun onPostCreate(activity: Activity) {
        activity.window.decorView.requestApplyInsets()
    }

    @JvmStatic
    fun onDestroy(activity: Activity) {
        pages.remove(activity)
    }
}
